/*
 * Binds the crop screen. It stores the crop view in mCropView and sends clicks on the rotate-left,
 * rotate-right and done buttons, through debouncing listeners, to the activity's click(View),
 * which tells them apart by id. All four ids must be present in the layout.
 */
package com.ixtano.wuliu.activity.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtano.wuliu.activity.R;

public class CropImageActivity$$ViewBinder<T extends com.ixtano.wuliu.activity.ui.activity.CropImageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cropImageView, "field 'mCropView'");
    target.mCropView = finder.castView(view, R.id.cropImageView, "field 'mCropView'");
    view = finder.findRequiredView(source, R.id.buttonRotateLeft, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    view = finder.findRequiredView(source, R.id.buttonRotateRight, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    view = finder.findRequiredView(source, R.id.buttonDone, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field reference is dropped; the button listeners stay attached to their views.
    target.mCropView = null;
  }
}
