/*
 * Binds OilTotalListActivity's views. bind finds the account list, the refresh layout, the title
 * and the empty-state text by id, casts them and stores them on the target. It also sends
 * back-button clicks through a debouncing listener to target.click. unbind nulls the four view
 * fields again.
 */
package com.ixtano.wuliu.activity.ui.activity.oil;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ixtano.wuliu.activity.R;

public class OilTotalListActivity$$ViewBinder<T extends OilTotalListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_account_listview, "field 'lvUserAccount'");
    target.lvUserAccount = finder.castView(view, R.id.user_account_listview, "field 'lvUserAccount'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
    // The back button is not kept in a field; it only gets the listener.
    view = finder.findRequiredView(source, R.id.back_btn, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.lvUserAccount = null;
    target.refreshLayout = null;
    target.tvTitle = null;
    target.tvEmpty = null;
  }
}
