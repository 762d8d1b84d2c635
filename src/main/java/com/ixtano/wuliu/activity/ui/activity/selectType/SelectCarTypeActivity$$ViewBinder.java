/*
 * Looks up the selection screen's two lists, its keyword box and its two price boxes in the source
 * by id, and casts each into the matching field of the target activity. It also routes taps on the
 * back and commit buttons to target.click. findRequiredView fails during bind if any of these ids
 * is absent from the layout. unbind clears only the five view fields; the click listeners stay on
 * the views.
 */
package com.ixtano.wuliu.activity.ui.activity.selectType;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtano.wuliu.activity.R;

public class SelectCarTypeActivity$$ViewBinder<T extends SelectCarTypeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.select_goods_type_listview, "field 'rvGoodsType'");
    target.rvGoodsType = finder.castView(view, R.id.select_goods_type_listview, "field 'rvGoodsType'");
    view = finder.findRequiredView(source, R.id.select_price_listview, "field 'rvPrice'");
    target.rvPrice = finder.castView(view, R.id.select_price_listview, "field 'rvPrice'");
    view = finder.findRequiredView(source, R.id.et_keywords, "field 'etKeywords'");
    target.etKeywords = finder.castView(view, R.id.et_keywords, "field 'etKeywords'");
    view = finder.findRequiredView(source, R.id.et_price1, "field 'etPrice1'");
    target.etPrice1 = finder.castView(view, R.id.et_price1, "field 'etPrice1'");
    view = finder.findRequiredView(source, R.id.et_price2, "field 'etPrice2'");
    target.etPrice2 = finder.castView(view, R.id.et_price2, "field 'etPrice2'");
    view = finder.findRequiredView(source, R.id.back_btn, "method 'click'");
    // DebouncingOnClickListener drops a second tap that arrives before the first has been handled,
    // so a quick double tap on commit calls click once. Both buttons share the one click method,
    // which switches on the view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.commit_btn, "method 'click'");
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
    target.rvGoodsType = null;
    target.rvPrice = null;
    target.etKeywords = null;
    target.etPrice1 = null;
    target.etPrice2 = null;
  }
}
