/*
 * Binds the seven view fields of a CarItemHolder to their views in the item layout and clears them
 * again. bind looks up each id as a required view and casts it to the type the field declares.
 * unbind sets the same seven fields back to null.
 */
package com.ixtano.wuliu.activity.ui.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtano.wuliu.activity.R;

public class CarItemHolder$$ViewBinder<T extends CarItemHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is found with findRequiredView, so a layout that lacks one of these ids makes binding
   * fail. The quoted description names the field in that error. The next line then casts the view
   * to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_car_no, "field 'tvCarNo'");
    target.tvCarNo = finder.castView(view, R.id.tv_car_no, "field 'tvCarNo'");
    view = finder.findRequiredView(source, R.id.tv_car_info, "field 'tvCarInfo'");
    target.tvCarInfo = finder.castView(view, R.id.tv_car_info, "field 'tvCarInfo'");
    view = finder.findRequiredView(source, R.id.tv_car_status, "field 'tvCarStatus'");
    target.tvCarStatus = finder.castView(view, R.id.tv_car_status, "field 'tvCarStatus'");
    view = finder.findRequiredView(source, R.id.tv_recieve_able, "field 'tvRecieveAble'");
    target.tvRecieveAble = finder.castView(view, R.id.tv_recieve_able, "field 'tvRecieveAble'");
    view = finder.findRequiredView(source, R.id.tv_create_dt, "field 'tvCreateDt'");
    target.tvCreateDt = finder.castView(view, R.id.tv_create_dt, "field 'tvCreateDt'");
    view = finder.findRequiredView(source, R.id.radio, "field 'radio'");
    target.radio = finder.castView(view, R.id.radio, "field 'radio'");
    view = finder.findRequiredView(source, R.id.btn_delete, "field 'btnDelete'");
    target.btnDelete = finder.castView(view, R.id.btn_delete, "field 'btnDelete'");
  }

  /**
   * Clears every field that bind assigned, so the holder no longer refers to the views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.tvCarNo = null;
    target.tvCarInfo = null;
    target.tvCarStatus = null;
    target.tvRecieveAble = null;
    target.tvCreateDt = null;
    target.radio = null;
    target.btnDelete = null;
  }
}
