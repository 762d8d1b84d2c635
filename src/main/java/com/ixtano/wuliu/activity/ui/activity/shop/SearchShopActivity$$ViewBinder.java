/*
 * Binds the search screen's refresh layout, shop list and search box from the source into the
 * target activity's fields, failing during bind if any id is missing. Taps on the two tab buttons
 * and the back button are routed to target.click. unbind nulls the three view fields and leaves
 * the listeners in place.
 */
package com.ixtano.wuliu.activity.ui.activity.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ixtano.wuliu.activity.R;

public class SearchShopActivity$$ViewBinder<T extends SearchShopActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_shop_refreshlayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.search_shop_refreshlayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.search_shop_listview, "field 'lvShopList'");
    target.lvShopList = finder.castView(view, R.id.search_shop_listview, "field 'lvShopList'");
    view = finder.findRequiredView(source, R.id.shop_search_edittext, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.shop_search_edittext, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.search_shop_tab1_btn, "method 'click'");
    // Each button gets its own debouncing listener, so a repeat tap that arrives before the first
    // is handled is dropped. click then tells the buttons apart by view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.search_shop_tab2_btn, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.back_btn, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.refreshLayout = null;
    target.lvShopList = null;
    target.etSearch = null;
  }
}
