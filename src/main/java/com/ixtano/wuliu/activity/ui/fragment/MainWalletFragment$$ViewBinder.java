/*
 * Connects a MainWalletFragment to the views of its inflated layout. bind looks up each view by
 * resource id and stores the text, image and layout views the fragment reads into its fields. It
 * also routes the clicks of twelve views to the fragment's single btnClicked handler, which tells
 * them apart by view id. unbind clears the seventeen stored fields once the views are no longer
 * used, and bind must run before the fragment touches any of those fields, since until then they
 * are null.
 */
package com.ixtano.wuliu.activity.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtano.wuliu.activity.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class MainWalletFragment$$ViewBinder<T extends MainWalletFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Views are looked up under source, the root the finder searches. Every lookup is required, so a
   * layout lacking any of these ids makes bind fail with the quoted description naming the field
   * or method that wanted it, rather than leaving a null field behind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same local view is reused for every lookup. Each pair finds the view and then casts it
    // to the field's declared type, so a view of the wrong class fails here at bind time.
    view = finder.findRequiredView(source, R.id.tv_amount_payed, "field 'tvPayed'");
    target.tvPayed = finder.castView(view, R.id.tv_amount_payed, "field 'tvPayed'");
    view = finder.findRequiredView(source, R.id.tv_amount_pending, "field 'tvPaying'");
    target.tvPaying = finder.castView(view, R.id.tv_amount_pending, "field 'tvPaying'");
    view = finder.findRequiredView(source, R.id.tv_balance, "field 'tvBalance'");
    target.tvBalance = finder.castView(view, R.id.tv_balance, "field 'tvBalance'");
    view = finder.findRequiredView(source, R.id.tv_recommand_authed, "field 'tvAuthed'");
    target.tvAuthed = finder.castView(view, R.id.tv_recommand_authed, "field 'tvAuthed'");
    view = finder.findRequiredView(source, R.id.tv_recommand_unauth, "field 'tvUnauth'");
    target.tvUnauth = finder.castView(view, R.id.tv_recommand_unauth, "field 'tvUnauth'");
    view = finder.findRequiredView(source, R.id.tv_week, "field 'tvWeek'");
    target.tvWeek = finder.castView(view, R.id.tv_week, "field 'tvWeek'");
    view = finder.findRequiredView(source, R.id.iv_arrow, "field 'ivArrow'");
    target.ivArrow = finder.castView(view, R.id.iv_arrow, "field 'ivArrow'");
    view = finder.findRequiredView(source, R.id.tv_recommand, "field 'tvRecommand'");
    target.tvRecommand = finder.castView(view, R.id.tv_recommand, "field 'tvRecommand'");
    // This view both fills a field and gets a click listener, so its description names both uses;
    // the cast for the field happens before the listener is set on the same object.
    view = finder.findRequiredView(source, R.id.btn_recommand_gift, "field 'ivRecommand' and method 'btnClicked'");
    target.ivRecommand = finder.castView(view, R.id.btn_recommand_gift, "field 'ivRecommand'");
    // Every listener forwards the clicked view to btnClicked. The debouncing base class drops
    // further clicks that arrive before it re-enables itself, so a fast double tap opens one
    // screen rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_week2, "field 'tvWeek2'");
    target.tvWeek2 = finder.castView(view, R.id.tv_week2, "field 'tvWeek2'");
    view = finder.findRequiredView(source, R.id.iv_arrow2, "field 'ivArrow2'");
    target.ivArrow2 = finder.castView(view, R.id.iv_arrow2, "field 'ivArrow2'");
    view = finder.findRequiredView(source, R.id.btn_tab, "field 'btnTab' and method 'btnClicked'");
    target.btnTab = finder.castView(view, R.id.btn_tab, "field 'btnTab'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_tab1, "field 'llTab1'");
    target.llTab1 = finder.castView(view, R.id.ll_tab1, "field 'llTab1'");
    view = finder.findRequiredView(source, R.id.ll_tab2, "field 'llTab2'");
    target.llTab2 = finder.castView(view, R.id.ll_tab2, "field 'llTab2'");
    view = finder.findRequiredView(source, R.id.rl_bill_detail, "field 'rlBillDetail' and method 'btnClicked'");
    target.rlBillDetail = finder.castView(view, R.id.rl_bill_detail, "field 'rlBillDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_recommand_detail, "field 'rlRecommandDetail' and method 'btnClicked'");
    target.rlRecommandDetail = finder.castView(view, R.id.rl_recommand_detail, "field 'rlRecommandDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_order_list, "field 'rlOrderList' and method 'btnClicked'");
    target.rlOrderList = finder.castView(view, R.id.rl_order_list, "field 'rlOrderList'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnClicked(p0);
      }
    });
    // From here on the views are needed only for their clicks, so no field is stored and nothing
    // for them is cleared in unbind; their listeners still point at the fragment.
    view = finder.findRequiredView(source, R.id.rl_bank_card, "method 'btnClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_pending, "method 'btnClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_detail, "method 'btnClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_chargeout, "method 'btnClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_recommand, "method 'btnClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_payed, "method 'btnClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_paying, "method 'btnClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnClicked(p0);
      }
    });
  }

  /**
   * Only the fields are reset; the click listeners set in bind stay on the views and go away with
   * them.
   */
  @Override public void unbind(T target) {
    target.tvPayed = null;
    target.tvPaying = null;
    target.tvBalance = null;
    target.tvAuthed = null;
    target.tvUnauth = null;
    target.tvWeek = null;
    target.ivArrow = null;
    target.tvRecommand = null;
    target.ivRecommand = null;
    target.tvWeek2 = null;
    target.ivArrow2 = null;
    target.btnTab = null;
    target.llTab1 = null;
    target.llTab2 = null;
    target.rlBillDetail = null;
    target.rlRecommandDetail = null;
    target.rlOrderList = null;
  }
}
