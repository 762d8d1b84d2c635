/*
 * Binds the four views of a ShopDetailFileListHolder. bind finds rellayItem, ivIcon, tvFileName
 * and tvFilePrice in source by id and casts each to its field type, and unbind nulls the same four
 * fields.
 */
package com.ixtano.wuliu.activity.ui.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtano.wuliu.activity.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ShopDetailFileListHolder$$ViewBinder<T extends com.ixtano.wuliu.activity.ui.holder.ShopDetailFileListHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is required: a missing view, or one of the wrong type, makes the finder fail with an
   * error quoting the field description passed with it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rellay_item, "field 'rellayItem'");
    target.rellayItem = finder.castView(view, R.id.rellay_item, "field 'rellayItem'");
    view = finder.findRequiredView(source, R.id.shop_detail_file_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.shop_detail_file_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.shop_detail_file_name, "field 'tvFileName'");
    target.tvFileName = finder.castView(view, R.id.shop_detail_file_name, "field 'tvFileName'");
    view = finder.findRequiredView(source, R.id.shop_detail_file_price, "field 'tvFilePrice'");
    target.tvFilePrice = finder.castView(view, R.id.shop_detail_file_price, "field 'tvFilePrice'");
  }

  /**
   * After this, the holder holds no view references until bind runs again.
   */
  @Override public void unbind(T target) {
    target.rellayItem = null;
    target.ivIcon = null;
    target.tvFileName = null;
    target.tvFilePrice = null;
  }
}
