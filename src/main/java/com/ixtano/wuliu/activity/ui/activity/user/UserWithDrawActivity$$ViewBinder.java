/*
 * Binds the withdrawal screen. It fills the activity's bank icon, bank name, card number, no-card
 * hint, commit button and amount fields from the layout. Clicks on commit, back, the bank card row
 * and the withdrawal list button all go to the activity's click method. unbind clears the six
 * field references.
 */
package com.ixtano.wuliu.activity.ui.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtano.wuliu.activity.R;

public class UserWithDrawActivity$$ViewBinder<T extends UserWithDrawActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_bank_icon, "field 'ivBankIcon'");
    target.ivBankIcon = finder.castView(view, R.id.user_bank_icon, "field 'ivBankIcon'");
    view = finder.findRequiredView(source, R.id.user_bank_name, "field 'tvBankName'");
    target.tvBankName = finder.castView(view, R.id.user_bank_name, "field 'tvBankName'");
    view = finder.findRequiredView(source, R.id.user_bank_cardno, "field 'tvCardNo'");
    target.tvCardNo = finder.castView(view, R.id.user_bank_cardno, "field 'tvCardNo'");
    view = finder.findRequiredView(source, R.id.tv_no_card, "field 'tvNoCard'");
    target.tvNoCard = finder.castView(view, R.id.tv_no_card, "field 'tvNoCard'");
    // The commit view is both stored as btnCommit and given a listener, so one lookup serves the
    // field and the click.
    view = finder.findRequiredView(source, R.id.commit_btn, "field 'btnCommit' and method 'click'");
    target.btnCommit = finder.castView(view, R.id.commit_btn, "field 'btnCommit'");
    // The debouncing listener ignores a second click arriving before the first is handled, so a
    // fast double tap on commit reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_withdraw_price, "field 'tvPrice'");
    // castView casts to the field's declared type, EditText, so the view at this id must be an
    // EditText or binding throws.
    target.etPrice = finder.castView(view, R.id.user_withdraw_price, "field 'etPrice'");
    view = finder.findRequiredView(source, R.id.back_btn, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_withdraw_bankcard_rellay, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.withdraw_list_btn, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.ivBankIcon = null;
    target.tvBankName = null;
    target.tvCardNo = null;
    target.tvNoCard = null;
    target.btnCommit = null;
    target.etPrice = null;
  }
}
