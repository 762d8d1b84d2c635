/*
 * A drop-down dialog placed below the top of the screen that lists sort options and records the
 * one tapped. setDatas must be called before the dialog is first created, because onCreate builds
 * the list only when items is set. Each row marks itself checked against selValue. A tap stores
 * the option's value and name, redraws the list and dismisses the dialog; callers then read
 * selValue or the shortened getSelText.
 */
package com.ixtano.wuliu.activity.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.db.entity.CarTypeEntity;
import com.ixtano.wuliu.activity.ui.holder.SortOrderItemHolder;
import com.ixtano.wuliu.activity.util.LayoutUtil;

import java.util.List;

public class OrderSortDialog extends Dialog {
	@Bind(R.id.list) RecyclerView list;

	RecyclerView.Adapter<SortOrderItemHolder> adapter;
	private List<CarTypeEntity> items;
	public Context context;
	public OrderSortDialog(Context context) {
		super(context, R.style.DropDownDialogStyle);
		this.context = context;
	}
	/**
	 * Name of the last tapped option; null until a tap.
	 */
	public String selText;
	public String selValue;
	
	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = LayoutUtil.inflate(context, R.layout.public_order_sort);
		// base configure
		setContentView(view);
		setCancelable(true);
		setCanceledOnTouchOutside(true);
		// set position
		Window win = getWindow();
		win.setGravity(Gravity.TOP);
		WindowManager.LayoutParams lp = win.getAttributes();
		// Moves the window down by the sort_top_height dimension and sets its width to the screen
		// width.
		lp.y = context.getResources().getDimensionPixelOffset(R.dimen.sort_top_height);
		lp.width = LayoutUtil.getSreenWidth(context);
		
		// Binding must follow setContentView so the list view exists.
		ButterKnife.bind(this, view);
		if (items != null) {
			LinearLayoutManager manager = new LinearLayoutManager(context);
			manager.setOrientation(LinearLayoutManager.VERTICAL);
			list.setLayoutManager(manager);
			adapter = new RecyclerView.Adapter<SortOrderItemHolder>() {
				@Override public SortOrderItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
					return new SortOrderItemHolder(LayoutUtil.inflate(context, R.layout.public_order_sort_item));
				}
				@Override public void onBindViewHolder(SortOrderItemHolder holder, int position) {
					final CarTypeEntity item = items.get(position);
					// Passes the current selected value to the entity, and CarTypeEntity decides
					// whether this row counts as checked.
					item.setChecked(selValue);
					holder.setData(item);
					holder.itemView.setOnClickListener(new View.OnClickListener() {
						@Override public void onClick(View v) {
							// The choice is stored before dismiss, so code that runs on dismissal
							// can read it.
							selValue = item.fieldValue;
							selText = item.fieldName;
							adapter.notifyDataSetChanged();
							dismiss();
						}
					});
				}
				@Override public int getItemCount() { return items.size(); }
			};
			list.setAdapter(adapter);
		}
	}
	
	public String getSelText() {
		// Caps the label at two characters, so a four-character name shows only its first two;
		// null and short names pass through unchanged.
		return selText != null && selText.length() > 2 ? selText.substring(0, 2) : selText;
	}
	/**
	 * Keeps the given list itself and takes effect only if called before onCreate runs.
	 */
	public void setDatas(List<CarTypeEntity> items) {
		this.items = items;
	}
}
