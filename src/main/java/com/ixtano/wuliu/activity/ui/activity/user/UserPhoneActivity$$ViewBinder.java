/*
 * Connects UserPhoneActivity's layout to its fields and click handler. bind looks up four required
 * views by id and casts them into tvTitle, tvField, tvValue and btnCommit. It then sends clicks on
 * the commit and back buttons to btnClicked through debouncing listeners. unbind clears those four
 * fields so the activity no longer holds its views.
 */
package com.ixtano.wuliu.activity.ui.activity.user;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtano.wuliu.activity.R;

public class UserPhoneActivity$$ViewBinder<T extends UserPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_field, "field 'tvField'");
    target.tvField = finder.castView(view, R.id.tv_field, "field 'tvField'");
    view = finder.findRequiredView(source, R.id.tv_value, "field 'tvValue'");
    target.tvValue = finder.castView(view, R.id.tv_value, "field 'tvValue'");
    // The commit button is both stored in a field and given a listener, so the same looked-up view
    // serves both.
    view = finder.findRequiredView(source, R.id.commit_btn, "field 'btnCommit' and method 'btnClicked'");
    target.btnCommit = finder.castView(view, R.id.commit_btn, "field 'btnCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.btnClicked(p0);
      }
    });
    // The back button is looked up only to attach the listener, so unbind has no field to clear
    // for it.
    view = finder.findRequiredView(source, R.id.back_btn, "method 'btnClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.btnClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvField = null;
    target.tvValue = null;
    target.btnCommit = null;
  }
}
