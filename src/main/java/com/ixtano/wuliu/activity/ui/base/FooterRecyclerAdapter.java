/*
 * Extends the base recycler adapter with an optional trailing "no more" row. isLoadEnable controls
 * it: while loading is enabled only data rows show. Once it is false and data exist, getItemCount
 * adds one row of view type 1, which inflates a separate layout and is never bound to data.
 */
package com.ixtano.wuliu.activity.ui.base;

import android.view.View;
import android.view.ViewGroup;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.util.LayoutUtil;

import java.util.ArrayList;

public class FooterRecyclerAdapter<T> extends BaseRecyclerAdapter<T> {

    public boolean isLoadEnable = true;

    /**
     * @param mResLayout
     * @param mClazz     默认构造
     */
    public FooterRecyclerAdapter(int mResLayout, Class<? extends BaseHolder<T>> mClazz) {
        super(new ArrayList<T>(), mResLayout, mClazz);
    }

    @Override
    public BaseHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseHolder<T> holder;
        if (viewType == 0) {
            holder = super.onCreateViewHolder(parent, viewType);
        } else {
            View view = LayoutUtil.inflate(parent.getContext(), R.layout.public_recycler_no_more);
            holder = new BaseHolder<T>(view);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the final position becomes the footer, and only when loading is disabled. For
        // example, 5 items with isLoadEnable false give a count of 6, and position 5 is type 1.
        return !isLoadEnable && position == getItemCount() - 1 ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        // An empty list never gets a footer.
        return super.getItemCount() == 0 || isLoadEnable ? super.getItemCount() : super.getItemCount() + 1;
    }

    @Override
    public void onBindViewHolder(BaseHolder<T> holder, int position) {
        if (getItemViewType(position) == 0) {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public void clear() {
        super.clear();
        // Clearing re-enables loading, so a refreshed list starts without the footer.
        isLoadEnable = true;
    }

    /**
     * Counts data rows only and ignores the footer.
     */
    public boolean isEmpty() {
        return super.getItemCount() == 0;
    }
}
