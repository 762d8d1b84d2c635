/*
 * Attaches an OilAccountListHolder to the five views of a record row and clears them on unbind.
 * The holder's setData reads all five.
 */
package com.ixtano.wuliu.activity.ui.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtano.wuliu.activity.R;

public class OilAccountListHolder$$ViewBinder<T extends com.ixtano.wuliu.activity.ui.holder.OilAccountListHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // vDot is declared as a plain View, so the found view is stored directly with no castView
    // step. The other views are cast to RelativeLayout or TextView.
    view = finder.findRequiredView(source, R.id.v_dot, "field 'vDot'");
    target.vDot = view;
    view = finder.findRequiredView(source, R.id.rellay_item, "field 'rellayItem'");
    target.rellayItem = finder.castView(view, R.id.rellay_item, "field 'rellayItem'");
    view = finder.findRequiredView(source, R.id.user_account_list_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.user_account_list_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.user_account_list_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.user_account_list_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.user_account_list_createtime, "field 'tvCreateTime'");
    target.tvCreateTime = finder.castView(view, R.id.user_account_list_createtime, "field 'tvCreateTime'");
  }

  /**
   * Sets the same five fields to null, so the holder no longer holds the row's views.
   */
  @Override public void unbind(T target) {
    target.vDot = null;
    target.rellayItem = null;
    target.tvType = null;
    target.tvPrice = null;
    target.tvCreateTime = null;
  }
}
