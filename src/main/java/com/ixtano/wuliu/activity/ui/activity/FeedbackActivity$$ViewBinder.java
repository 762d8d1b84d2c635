/*
 * Binds the feedback screen. It stores the EditText in etFeedback and routes debounced clicks on
 * the back and commit buttons to the activity's click(View), which switches on the id. All three
 * ids must exist in the layout, and unbind clears only etFeedback.
 */
package com.ixtano.wuliu.activity.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtano.wuliu.activity.R;

public class FeedbackActivity$$ViewBinder<T extends com.ixtano.wuliu.activity.ui.activity.FeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.feedback_edittext, "field 'etFeedback'");
    target.etFeedback = finder.castView(view, R.id.feedback_edittext, "field 'etFeedback'");
    view = finder.findRequiredView(source, R.id.back_btn, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    view = finder.findRequiredView(source, R.id.commit_btn, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.etFeedback = null;
  }
}
