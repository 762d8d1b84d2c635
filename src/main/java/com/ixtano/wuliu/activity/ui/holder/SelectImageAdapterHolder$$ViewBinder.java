/*
 * Binds the single SimpleDraweeView of a SelectImageAdapterHolder from source by id and casts it
 * to the field type. unbind sets the field back to null.
 */
package com.ixtano.wuliu.activity.ui.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtano.wuliu.activity.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class SelectImageAdapterHolder$$ViewBinder<T extends com.ixtano.wuliu.activity.ui.holder.SelectImageAdapterHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * If the id is absent, findRequiredView fails with an error naming ivImage.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.select_image_photo, "field 'ivImage'");
    target.ivImage = finder.castView(view, R.id.select_image_photo, "field 'ivImage'");
  }

  @Override public void unbind(T target) {
    target.ivImage = null;
  }
}
