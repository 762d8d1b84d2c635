/*
 * Wires the profile screen's views into a UserProfileActivity. bind looks up each required view by
 * resource id in the source and casts it into the matching field of the target. For the clickable
 * rows and buttons, it installs a DebouncingOnClickListener that forwards the tapped view to
 * target.click. unbind clears every field that bind assigned. The buttons that only get a listener
 * have no field, so there is nothing to clear for them. bind must run before the activity reads
 * any of these fields, because ButterKnife's findRequiredView throws when an id is absent instead
 * of returning null.
 */
package com.ixtano.wuliu.activity.ui.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtano.wuliu.activity.R;

public class UserProfileActivity$$ViewBinder<T extends UserProfileActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description string passed with each id names the field or method the view serves.
   * ButterKnife uses it only in the error message when the view is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_profile_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.user_profile_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.user_profile_user_idcard, "field 'tvUserIdCard'");
    target.tvUserIdCard = finder.castView(view, R.id.user_profile_user_idcard, "field 'tvUserIdCard'");
    view = finder.findRequiredView(source, R.id.user_profile_user_phone, "field 'tvUserPhone'");
    target.tvUserPhone = finder.castView(view, R.id.user_profile_user_phone, "field 'tvUserPhone'");
    view = finder.findRequiredView(source, R.id.user_profile_driver_photo, "field 'tvDriverPhoto'");
    target.tvDriverPhoto = finder.castView(view, R.id.user_profile_driver_photo, "field 'tvDriverPhoto'");
    // The avatar image and its row use ids named after the delivery order detail layout. They
    // still have to exist in the activity's own layout, or the lookup fails.
    view = finder.findRequiredView(source, R.id.delivery_order_detail_publish_issuer_icon, "field 'ivUserIcon'");
    target.ivUserIcon = finder.castView(view, R.id.delivery_order_detail_publish_issuer_icon, "field 'ivUserIcon'");
    // These four rows are both stored in fields and made clickable. The debouncing listener
    // ignores a tap that arrives right after another, so a fast double tap starts the verification
    // screen once.
    view = finder.findRequiredView(source, R.id.user_profile_user_name_rellay, "field 'rellayUserName' and method 'click'");
    target.rellayUserName = finder.castView(view, R.id.user_profile_user_name_rellay, "field 'rellayUserName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_profile_user_idcard_rellay, "field 'rellayUserIdCard' and method 'click'");
    target.rellayUserIdCard = finder.castView(view, R.id.user_profile_user_idcard_rellay, "field 'rellayUserIdCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.delivery_order_detail_publish_issuer_icon_rellay, "field 'rellayUserIcon' and method 'click'");
    target.rellayUserIcon = finder.castView(view, R.id.delivery_order_detail_publish_issuer_icon_rellay, "field 'rellayUserIcon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_profile_driver_photo_rellay, "field 'rellayDriverPhoto' and method 'click'");
    target.rellayDriverPhoto = finder.castView(view, R.id.user_profile_driver_photo_rellay, "field 'rellayDriverPhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_profile_icon_status, "field 'tvUserIconStatus'");
    target.tvUserIconStatus = finder.castView(view, R.id.user_profile_icon_status, "field 'tvUserIconStatus'");
    view = finder.findRequiredView(source, R.id.user_profile_wx_name, "field 'tvWxName'");
    target.tvWxName = finder.castView(view, R.id.user_profile_wx_name, "field 'tvWxName'");
    view = finder.findRequiredView(source, R.id.user_profile_recommander, "field 'rlRecommander'");
    target.rlRecommander = finder.castView(view, R.id.user_profile_recommander, "field 'rlRecommander'");
    view = finder.findRequiredView(source, R.id.tv_recommander, "field 'tvRecommander'");
    target.tvRecommander = finder.castView(view, R.id.tv_recommander, "field 'tvRecommander'");
    // From here on the views only get a listener and are not stored, because the activity has no
    // field for them. Every one of them calls the same click method, which branches on the view
    // id.
    view = finder.findRequiredView(source, R.id.logout_btn, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.back_btn, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
      view = finder.findRequiredView(source, R.id.user_profile_ubind_wx, "method 'click'");
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
              target.click(p0);
          }
      });
      view = finder.findRequiredView(source, R.id.user_profile_change_phone, "method 'click'");
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
              target.click(p0);
          }
      });
      view = finder.findRequiredView(source, R.id.user_profile_update_pwd, "method 'click'");
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
              target.click(p0);
          }
      });
    view = finder.findRequiredView(source, R.id.user_profile_unregister, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Only the fields that bind assigned are reset to null. The listeners set in bind stay on their
   * views.
   */
  @Override public void unbind(T target) {
    target.tvUserName = null;
    target.tvUserIdCard = null;
    target.tvUserPhone = null;
    target.tvDriverPhoto = null;
    target.ivUserIcon = null;
    target.rellayUserName = null;
    target.rellayUserIdCard = null;
    target.rellayUserIcon = null;
    target.rellayDriverPhoto = null;
    target.tvUserIconStatus = null;
    target.tvWxName = null;
    target.rlRecommander = null;
    target.tvRecommander = null;
  }
}
