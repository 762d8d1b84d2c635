/*
 * Binds the list field of an OrderSortDialog to the view with the list id in the source, and
 * clears that field on unbind. findRequiredView throws if the layout has no such view.
 */
package com.ixtano.wuliu.activity.ui.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.ixtano.wuliu.activity.R;

public class OrderSortDialog$$ViewBinder<T extends OrderSortDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
  }

  @Override public void unbind(T target) {
    target.list = null;
  }
}
