/*
 * Leaves a fixed gap under each RecyclerView row by setting only the bottom item offset.
 */
package com.ixtano.wuliu.activity.ui.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 5dp gap below every cargo row.
 */
public class FindDeliveryDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Rounds 5dp to pixels; at density 1.5, 7.5 + 0.5 truncates to 8px.
        outRect.bottom = (int) (5 * view.getResources().getDisplayMetrics().density + 0.5f);
    }
}
