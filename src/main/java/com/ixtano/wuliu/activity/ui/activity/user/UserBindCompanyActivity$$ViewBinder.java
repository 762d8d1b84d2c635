/*
 * Connects the views of UserBindCompanyActivity's layout to its fields and routes button taps to
 * its click method. bind looks up each view by id in the source through the Finder, casts it into
 * the matching field, and attaches debouncing listeners to the commit, back and search buttons.
 * findRequiredView throws when a view with that id is missing, and the quoted text names the field
 * or method for that error. unbind clears the five stored view fields.
 */
package com.ixtano.wuliu.activity.ui.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtano.wuliu.activity.R;

public class UserBindCompanyActivity$$ViewBinder<T extends UserBindCompanyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_bind_company_search_edittext, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.user_bind_company_search_edittext, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.user_bind_company_listview, "field 'lvCompany'");
    target.lvCompany = finder.castView(view, R.id.user_bind_company_listview, "field 'lvCompany'");
    view = finder.findRequiredView(source, R.id.user_bind_company_search_linlay, "field 'linlaySearch'");
    target.linlaySearch = finder.castView(view, R.id.user_bind_company_search_linlay, "field 'linlaySearch'");
    // The commit button both fills btnCommit and forwards taps to click, so this single lookup
    // serves both the field and the listener.
    view = finder.findRequiredView(source, R.id.commit_btn, "field 'btnCommit' and method 'click'");
    target.btnCommit = finder.castView(view, R.id.commit_btn, "field 'btnCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_bind_company_text, "field 'tvBindText'");
    target.tvBindText = finder.castView(view, R.id.user_bind_company_text, "field 'tvBindText'");
    // The back and search buttons only get listeners and are never stored, so unbind has nothing
    // of theirs to clear.
    view = finder.findRequiredView(source, R.id.back_btn, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_driver_btn, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Only the field references are nulled; the listeners attached in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.etSearch = null;
    target.lvCompany = null;
    target.linlaySearch = null;
    target.btnCommit = null;
    target.tvBindText = null;
  }
}
