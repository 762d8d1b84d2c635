package com.ixtano.wuliu.activity.ui.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

/**
 * Row holder. Views are bound in the constructor, so holders that skip init or are created
 * directly still have them. BaseRecyclerAdapter calls init after it has set its tags on the row.
 */
public class BaseHolder<T> extends RecyclerView.ViewHolder {

    protected View mView;
    protected Context mContext;

    public BaseHolder(View itemView) {
        super(itemView);
        mView = itemView;
        mContext = itemView.getContext();
        ButterKnife.bind(this, itemView);
    }

    /**
     * 获取 ButterKnife 的注解控件后的初始化
     */
    public void init() {
    }

    public void setData(T data) {
    }

    /**
     * mType is the adapter's setmType value. The default ignores it.
     */
    public void setData(T data, Object mType) {
        setData(data);
    }
}
