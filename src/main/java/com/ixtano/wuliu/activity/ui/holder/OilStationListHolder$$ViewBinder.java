/*
 * Connects an OilStationListHolder to the station image, name, phone, address and closed-label
 * views of its row, and sets them to null on unbind.
 */
package com.ixtano.wuliu.activity.ui.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtano.wuliu.activity.R;

public class OilStationListHolder$$ViewBinder<T extends com.ixtano.wuliu.activity.ui.holder.OilStationListHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ivIcon is cast to SimpleDraweeView, so the iv_icon view in the layout must be a
    // SimpleDraweeView or a subclass.
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_stop, "field 'tvStop'");
    target.tvStop = finder.castView(view, R.id.tv_stop, "field 'tvStop'");
  }

  /**
   * Drops all five references, so the holder no longer keeps the row's views.
   */
  @Override public void unbind(T target) {
    target.ivIcon = null;
    target.tvTitle = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.tvStop = null;
  }
}
