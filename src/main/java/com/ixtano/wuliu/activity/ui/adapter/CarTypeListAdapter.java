/*
 * Holds a list of car-type entries whose checked flags act as a single-choice or multi-choice
 * selection, with position 0 as a catch-all entry. A click listener bound to each row rewrites the
 * flags and redraws the whole list. getSelStr turns the flags into a comma-separated list of field
 * names, and setType resets them.
 */
package com.ixtano.wuliu.activity.ui.adapter;

import android.view.View;

import com.ixtano.wuliu.activity.db.entity.CarTypeEntity;
import com.ixtano.wuliu.activity.ui.base.BaseHolder;
import com.ixtano.wuliu.activity.ui.base.BaseRecyclerAdapter;

import java.util.ArrayList;

public class CarTypeListAdapter extends BaseRecyclerAdapter<CarTypeEntity> {

    /**
     * When true, clicks follow the multi-choice rules, where item 0 excludes all others; when
     * false, exactly one item ends up checked.
     */
    public boolean isMulti = false; // 是否允许多选

    /**
     * @param mResLayout
     * @param mClazz     默认构造
     */
    public CarTypeListAdapter(int mResLayout, Class mClazz) {
        super(new ArrayList<CarTypeEntity>(), mResLayout, mClazz);
    }

    @Override
    public void onBindViewHolder(final BaseHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // The listener captures the bound position, so it stays correct only while the list is
        // redrawn with notifyDataSetChanged after each change, which every click path does.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isMulti) {
                    // 多选
                    if (position == 0) {
                        // 选了不限类型
                        getItem(0).checked = true;
                        for (int i = 1; i < getItemCount(); i++) {
                            getItem(i).checked = false;
                        }
                        notifyDataSetChanged();
                    } else {
                        // Toggles any other item, then recomputes item 0: it is checked only when
                        // none of items 1..n-1 remain checked, so unchecking the last checked item
                        // moves the selection back to item 0.
                        getItem(position).checked = !getItem(position).checked;
                        boolean isCheck = false;
                        for (int i = 1; i < getItemCount(); i++) {
                            if (getItem(i).checked) {
                                isCheck = true;
                                break;
                            }
                        }
                        getItem(0).checked = !isCheck;
                        notifyDataSetChanged();
                    }
                } else {
                    for (int i = 0; i < getItemCount(); i++) {
                        CarTypeEntity item = getItem(i);
                        item.checked = i == position ? true : false;
                        notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * Returns "" when item 0 is checked, since the loop breaks at once; otherwise it joins the
     * checked names, so items 2 and 3 named A and B give "A,B". With nothing checked it also
     * returns "".
     */
    public String getSelStr() {
        String selStr = "";
        for (int i = 0; i < getItemCount(); i++) {
            if (i == 0 && getItem(i).checked) {
                selStr = "";
                break;
            }
            if (getItem(i).checked) {
                selStr += getItem(i).fieldName + ",";
            }
        }
        // Drops the trailing comma left by the loop.
        if (selStr.length() > 0) {
            selStr = selStr.substring(0, selStr.length() - 1);
        }
        return selStr;
    }

    public void setType(int type) {
        for (int i = 0; i < getItemCount(); i++) {
            CarTypeEntity item = getItem(i);
            // Only type 0 checks item 0; any other type leaves every item unchecked.
            item.checked = i == 0 && type == 0 ? true : false;
        }
        notifyDataSetChanged();
    }
}
