/*
 * Builds each page by calling getView with nothing to reuse and adds it to the container. The page
 * view itself is the key for that page, so isViewFromObject is an identity check and destroyItem
 * removes that same view.
 */
package com.ixtano.wuliu.activity.ui.base;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager whose pages come from getView. getCount is the data size unless overridden.
 */
public abstract class BaseViewPagerAdapter<T> extends PagerAdapter {

    protected Activity mContext;
    protected LayoutInflater inflater;
    /**
     * Starts empty; setDataList keeps the reference it is given and getDataList returns the live
     * list.
     */
    private List<T> dataList = new ArrayList<>();

    public BaseViewPagerAdapter(Activity context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
    }

    public abstract View getView(int position, View convertView, ViewGroup container);

    public List<T> getDataList() {
        return dataList;
    }

    public void setDataList(List<T> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // convertView is always null here, so subclasses create a new view for every page that is
        // instantiated.
        View view = getView(position, null, container);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
