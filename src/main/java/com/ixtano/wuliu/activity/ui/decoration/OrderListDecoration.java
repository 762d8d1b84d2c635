/*
 * Leaves a fixed gap above each RecyclerView row, the first included, by setting only the top item
 * offset.
 */
package com.ixtano.wuliu.activity.ui.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 10dp gap above every order row.
 */
public class OrderListDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Rounds 10dp to pixels; at density 2.75, 27.5 + 0.5 truncates to 28px.
        outRect.top = (int) (10 * view.getResources().getDisplayMetrics().density + 0.5f);
    }
}
