package com.ixtano.wuliu.activity.ui.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Adapter that inflates resLayout for every row and creates holderClass through its (View)
 * constructor. Tags set with setTag are put on each row view before the holder's init.
 */
public class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseHolder<T>> {

    protected List<T> dataList;
    protected int resLayout;
    protected Class<? extends BaseHolder<T>> holderClass;
    protected Object mType;
    private SparseArray<Object> tags = new SparseArray<>();

    public BaseRecyclerAdapter(List<T> dataList, int resLayout, Class<? extends BaseHolder<T>> holderClass) {
        this.dataList = dataList;
        this.resLayout = resLayout;
        this.holderClass = holderClass;
    }

    @Override
    public BaseHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(resLayout, parent, false);
        for (int i = 0; i < tags.size(); i++) {
            view.setTag(tags.keyAt(i), tags.valueAt(i));
        }
        BaseHolder<T> holder;
        try {
            holder = holderClass.getConstructor(View.class).newInstance(view);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        holder.init();
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseHolder<T> holder, int position) {
        holder.setData(getItem(position), mType);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public T getItem(int position) {
        return dataList.get(position);
    }

    public void addAll(List<T> list) {
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        dataList.clear();
        notifyDataSetChanged();
    }

    /**
     * Callers call notifyDataSetChanged afterwards.
     */
    public void delete(T item) {
        dataList.remove(item);
    }

    /**
     * Only rows created after this call get the tag.
     */
    public void setTag(int key, Object value) {
        tags.put(key, value);
    }

    public void setmType(Object mType) {
        this.mType = mType;
        notifyDataSetChanged();
    }

    /**
     * Next page to load, counted from 1. A short last page counts as a whole one, so it is not
     * requested again, e.g. 25 rows with pageSize 20 give 3.
     */
    public int getPageIndex(int pageSize) {
        return (dataList.size() + pageSize - 1) / pageSize + 1;
    }
}
