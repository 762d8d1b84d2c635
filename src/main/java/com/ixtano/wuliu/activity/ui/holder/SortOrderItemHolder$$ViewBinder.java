/*
 * Binds the one TextView of a SortOrderItemHolder from source by id and casts it to its field
 * type, then clears it on unbind. A missing tv_value view makes bind fail with an error naming
 * tvValue.
 */
package com.ixtano.wuliu.activity.ui.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtano.wuliu.activity.R;

public class SortOrderItemHolder$$ViewBinder<T extends com.ixtano.wuliu.activity.ui.holder.SortOrderItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_value, "field 'tvValue'");
    target.tvValue = finder.castView(view, R.id.tv_value, "field 'tvValue'");
  }

  @Override public void unbind(T target) {
    target.tvValue = null;
  }
}
