/*
 * Binds a SelectCarnoTypeHolder's tvCarnoType and rellayItem from source by id, casting each to
 * its field type. unbind nulls both fields, so the holder stops referencing the row views.
 */
package com.ixtano.wuliu.activity.ui.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtano.wuliu.activity.R;

public class SelectCarnoTypeHolder$$ViewBinder<T extends com.ixtano.wuliu.activity.ui.holder.SelectCarnoTypeHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * If either id is missing or the view's type does not match, the finder fails with an error
   * naming the quoted field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.verify_driver_detail_carno_type, "field 'tvCarnoType'");
    target.tvCarnoType = finder.castView(view, R.id.verify_driver_detail_carno_type, "field 'tvCarnoType'");
    view = finder.findRequiredView(source, R.id.rellay_item, "field 'rellayItem'");
    target.rellayItem = finder.castView(view, R.id.rellay_item, "field 'rellayItem'");
  }

  @Override public void unbind(T target) {
    target.tvCarnoType = null;
    target.rellayItem = null;
  }
}
