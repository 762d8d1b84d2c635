/*
 * Binds the grade name, current price, market price and pay views of an OilPriceListHolder by id,
 * and nulls them on unbind.
 */
package com.ixtano.wuliu.activity.ui.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtano.wuliu.activity.R;

public class OilPriceListHolder$$ViewBinder<T extends com.ixtano.wuliu.activity.ui.holder.OilPriceListHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_price_title, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_price_title, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_price_now, "field 'tvPriceNow'");
    target.tvPriceNow = finder.castView(view, R.id.tv_price_now, "field 'tvPriceNow'");
    view = finder.findRequiredView(source, R.id.tv_price_old, "field 'tvPriceOld'");
    target.tvPriceOld = finder.castView(view, R.id.tv_price_old, "field 'tvPriceOld'");
    // btnPay is stored as a TextView. A Button in the layout also passes this cast, because Button
    // extends TextView.
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'btnPay'");
    target.btnPay = finder.castView(view, R.id.btn_pay, "field 'btnPay'");
  }

  /**
   * Clears all four fields, so a later setData would hit null views.
   */
  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvPriceNow = null;
    target.tvPriceOld = null;
    target.btnPay = null;
  }
}
