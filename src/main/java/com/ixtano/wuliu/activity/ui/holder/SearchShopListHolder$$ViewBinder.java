/*
 * Connects a SearchShopListHolder to its row views: bind looks up five views by id in source and
 * stores them in the holder's fields, and unbind clears the same five fields. bind must run before
 * setData, which uses all five fields.
 */
package com.ixtano.wuliu.activity.ui.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtano.wuliu.activity.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class SearchShopListHolder$$ViewBinder<T extends com.ixtano.wuliu.activity.ui.holder.SearchShopListHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps: findRequiredView fetches the view with that id, and castView
   * converts it to the field's type. The quoted text names the field in the error raised when the
   * id is absent or the type does not match.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rellay_item, "field 'rellayItem'");
    target.rellayItem = finder.castView(view, R.id.rellay_item, "field 'rellayItem'");
    view = finder.findRequiredView(source, R.id.search_shop_list_icon, "field 'ivShopIcon'");
    target.ivShopIcon = finder.castView(view, R.id.search_shop_list_icon, "field 'ivShopIcon'");
    view = finder.findRequiredView(source, R.id.search_shop_list_name, "field 'tvShopName'");
    target.tvShopName = finder.castView(view, R.id.search_shop_list_name, "field 'tvShopName'");
    view = finder.findRequiredView(source, R.id.search_shop_list_address, "field 'tvShopAddress'");
    target.tvShopAddress = finder.castView(view, R.id.search_shop_list_address, "field 'tvShopAddress'");
    view = finder.findRequiredView(source, R.id.search_shop_list_distance, "field 'tvShopDistance'");
    target.tvShopDistance = finder.castView(view, R.id.search_shop_list_distance, "field 'tvShopDistance'");
  }

  /**
   * Nulling each field drops the holder's references to the row views.
   */
  @Override public void unbind(T target) {
    target.rellayItem = null;
    target.ivShopIcon = null;
    target.tvShopName = null;
    target.tvShopAddress = null;
    target.tvShopDistance = null;
  }
}
