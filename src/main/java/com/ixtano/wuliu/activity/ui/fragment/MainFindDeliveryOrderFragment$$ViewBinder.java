/*
 * Connects a MainFindDeliveryOrderFragment's annotated fields and its click handler to views found
 * under a source object, then detaches them again. bind looks up each view by resource id through
 * the Finder, casts it to the field's type and stores it on the target. The four filter buttons
 * and the clear button also get a debouncing listener that forwards to target.click. unbind nulls
 * every field that bind set, so bind must run before the fields are used and unbind once the views
 * are gone.
 */
package com.ixtano.wuliu.activity.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtano.wuliu.activity.R;

public class MainFindDeliveryOrderFragment$$ViewBinder<T extends MainFindDeliveryOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View variable is reused for every lookup; each result is stored or given its listener
    // before the next lookup overwrites it.
    View view;
    // The description string goes into the error findRequiredView reports when the id is not found
    // under the source.
    view = finder.findRequiredView(source, R.id.find_delivery_list_refreshlayout2, "field 'refreshLayout2'");
    target.refreshLayout2 = finder.castView(view, R.id.find_delivery_list_refreshlayout2, "field 'refreshLayout2'");
    view = finder.findRequiredView(source, R.id.find_delivery_list_listview2, "field 'lvOrderList2'");
    target.lvOrderList2 = finder.castView(view, R.id.find_delivery_list_listview2, "field 'lvOrderList2'");
    view = finder.findRequiredView(source, R.id.find_delivery_filter_type_btn1, "field 'btnFilterType1' and method 'click'");
    target.btnFilterType1 = finder.castView(view, R.id.find_delivery_filter_type_btn1, "field 'btnFilterType1'");
    // The listener is set on the view just stored in the field, so click receives that view and
    // can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.find_delivery_filter_type_btn2, "field 'btnFilterType2' and method 'click'");
    target.btnFilterType2 = finder.castView(view, R.id.find_delivery_filter_type_btn2, "field 'btnFilterType2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.find_delivery_filter_type_btn3, "field 'btnFilterType3' and method 'click'");
    target.btnFilterType3 = finder.castView(view, R.id.find_delivery_filter_type_btn3, "field 'btnFilterType3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.find_delivery_filter_type_btn4, "field 'btnFilterType4' and method 'click'");
    target.btnFilterType4 = finder.castView(view, R.id.find_delivery_filter_type_btn4, "field 'btnFilterType4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_filters_conatiner, "field 'llFilterContainer'");
    target.llFilterContainer = finder.castView(view, R.id.ll_filters_conatiner, "field 'llFilterContainer'");
    view = finder.findRequiredView(source, R.id.ll_filters, "field 'llFilters'");
    target.llFilters = finder.castView(view, R.id.ll_filters, "field 'llFilters'");
    view = finder.findRequiredView(source, R.id.dialog_cover, "field 'dialogCover'");
    // dialogCover is declared as a plain View, so it is stored without a cast.
    target.dialogCover = view;
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
    // The clear button has no field, only a listener, so unbind has nothing to null for it.
    view = finder.findRequiredView(source, R.id.btn_clear, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // unbind drops only the fragment's references; the click listeners stay attached to the views.
    target.refreshLayout2 = null;
    target.lvOrderList2 = null;
    target.btnFilterType1 = null;
    target.btnFilterType2 = null;
    target.btnFilterType3 = null;
    target.btnFilterType4 = null;
    target.llFilterContainer = null;
    target.llFilters = null;
    target.dialogCover = null;
    target.tvEmpty = null;
  }
}
