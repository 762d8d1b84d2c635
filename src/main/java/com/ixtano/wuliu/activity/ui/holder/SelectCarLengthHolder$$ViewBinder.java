/*
 * Binds the two views a SelectCarLengthHolder uses, rellayItem and tvCarType, from source by id
 * and casts each to its field type. unbind nulls both fields, so the holder keeps no reference to
 * the row views.
 */
package com.ixtano.wuliu.activity.ui.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtano.wuliu.activity.R;

public class SelectCarLengthHolder$$ViewBinder<T extends com.ixtano.wuliu.activity.ui.holder.SelectCarLengthHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id or a view of the wrong type makes the finder fail with an error naming the quoted
   * field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rellay_item, "field 'rellayItem'");
    target.rellayItem = finder.castView(view, R.id.rellay_item, "field 'rellayItem'");
    view = finder.findRequiredView(source, R.id.select_car_type_item, "field 'tvCarType'");
    target.tvCarType = finder.castView(view, R.id.select_car_type_item, "field 'tvCarType'");
  }

  @Override public void unbind(T target) {
    target.rellayItem = null;
    target.tvCarType = null;
  }
}
