/*
 * Connects the receipt-confirmation screen's views to the activity's fields and sends every
 * tappable view to the activity's one click(View) handler. bind finds each view by id in the
 * source, casts it to the field's type and assigns it. Views that are both fields and click
 * targets get a DebouncingOnClickListener right after the assignment. unbind clears only the
 * fields, and the listeners stay on the views.
 */
package com.ixtano.wuliu.activity.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtano.wuliu.activity.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.gcacace.signaturepad.views.SignaturePad;

/**
 * Generic over T so that a subclass of UserSignActivity binds through the same code, with every
 * field typed as the activity declares it.
 */
public class UserSignActivity$$ViewBinder<T extends com.ixtano.wuliu.activity.ui.activity.UserSignActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * finder hides whether source is an activity or a view. findRequiredView fails on an absent id,
   * so a layout lacking any id stops binding at that point, and the fields after it stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used only to name the field in the error raised when the id is not
    // in the layout.
    view = finder.findRequiredView(source, R.id.user_sign_agree_checkbox, "field 'cbAgree'");
    target.cbAgree = finder.castView(view, R.id.user_sign_agree_checkbox, "field 'cbAgree'");
    view = finder.findRequiredView(source, R.id.signature_pad, "field 'mSignaturePad'");
    target.mSignaturePad = finder.castView(view, R.id.signature_pad, "field 'mSignaturePad'");
    view = finder.findRequiredView(source, R.id.user_sign_review_driver_rating, "field 'ratingBar'");
    target.ratingBar = finder.castView(view, R.id.user_sign_review_driver_rating, "field 'ratingBar'");
    view = finder.findRequiredView(source, R.id.user_sign_card1_image, "field 'ivCard1'");
    target.ivCard1 = finder.castView(view, R.id.user_sign_card1_image, "field 'ivCard1'");
    // The same view is both a field and a click target, so the description names both, and the
    // listener goes on the view just cast.
    view = finder.findRequiredView(source, R.id.user_sign_card1_btn, "field 'btnCard1' and method 'click'");
    target.btnCard1 = finder.castView(view, R.id.user_sign_card1_btn, "field 'btnCard1'");
    // Debouncing drops a repeat tap that arrives before ButterKnife re-enables clicks, so a quick
    // double tap doesn't run click twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // Every listener forwards the tapped view to the same handler, which branches on its id.
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.user_sign_card2_image, "field 'ivCard2'");
    target.ivCard2 = finder.castView(view, R.id.user_sign_card2_image, "field 'ivCard2'");
    view = finder.findRequiredView(source, R.id.user_sign_card2_btn, "field 'btnCard2' and method 'click'");
    target.btnCard2 = finder.castView(view, R.id.user_sign_card2_btn, "field 'btnCard2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.user_sign_card3_image, "field 'ivCard3'");
    target.ivCard3 = finder.castView(view, R.id.user_sign_card3_image, "field 'ivCard3'");
    view = finder.findRequiredView(source, R.id.user_sign_card3_btn, "field 'btnCard3' and method 'click'");
    target.btnCard3 = finder.castView(view, R.id.user_sign_card3_btn, "field 'btnCard3'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.add_user_sign_card_btn, "field 'btnAddCard' and method 'click'");
    target.btnAddCard = finder.castView(view, R.id.add_user_sign_card_btn, "field 'btnAddCard'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    // The three slot containers are bound only as fields; the activity toggles their visibility to
    // reveal slots 2 and 3.
    view = finder.findRequiredView(source, R.id.user_sign_card1_image_rellay, "field 'rellayCard1'");
    target.rellayCard1 = finder.castView(view, R.id.user_sign_card1_image_rellay, "field 'rellayCard1'");
    view = finder.findRequiredView(source, R.id.user_sign_card2_image_rellay, "field 'rellayCard2'");
    target.rellayCard2 = finder.castView(view, R.id.user_sign_card2_image_rellay, "field 'rellayCard2'");
    view = finder.findRequiredView(source, R.id.user_sign_card3_image_rellay, "field 'rellayCard3'");
    target.rellayCard3 = finder.castView(view, R.id.user_sign_card3_image_rellay, "field 'rellayCard3'");
    view = finder.findRequiredView(source, R.id.tv_card_no, "field 'tvCardNo'");
    target.tvCardNo = finder.castView(view, R.id.tv_card_no, "field 'tvCardNo'");
    view = finder.findRequiredView(source, R.id.tv_card_name, "field 'tvCardName'");
    target.tvCardName = finder.castView(view, R.id.tv_card_name, "field 'tvCardName'");
    // The back, commit and bank-card views are click targets with no field, so unbind has nothing
    // of theirs to clear.
    view = finder.findRequiredView(source, R.id.back_btn, "method 'click'");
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
    view = finder.findRequiredView(source, R.id.rl_bank_card, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
  }

  /**
   * Nulls all fifteen bound fields so the activity drops its view references; the click listeners
   * set in bind are not removed.
   */
  @Override public void unbind(T target) {
    target.cbAgree = null;
    target.mSignaturePad = null;
    target.ratingBar = null;
    target.ivCard1 = null;
    target.btnCard1 = null;
    target.ivCard2 = null;
    target.btnCard2 = null;
    target.ivCard3 = null;
    target.btnCard3 = null;
    target.btnAddCard = null;
    target.rellayCard1 = null;
    target.rellayCard2 = null;
    target.rellayCard3 = null;
    target.tvCardNo = null;
    target.tvCardName = null;
  }
}
