/*
 * vlayout section that shows a list of items with one layout. The layout helper passed in decides
 * the arrangement. Each row is inflated from layoutId into a RecyclerViewHolder, and bindData
 * receives the holder, the position and the item. The list is kept by reference, so changes to it
 * appear once the adapter is notified.
 */
package com.pelbelor.dlmall.home.helper;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.pelbelor.dlmall.home.helper.holder.RecyclerViewHolder;

import java.util.List;

/**
 * 简介: vlayout 中一段列表(宫格、线性),每项用同一个布局,子类在bindData里绑定
 */
public abstract class SimpleDelegateAdapter<T> extends DelegateAdapter.Adapter<RecyclerViewHolder> {
    private final int mLayoutId;
    private final LayoutHelper mLayoutHelper;
    /**
     * Kept as given, not copied; the item count follows its size.
     */
    private final List<T> mData;

    public SimpleDelegateAdapter(int layoutId, LayoutHelper layoutHelper, List<T> data) {
        mLayoutId = layoutId;
        mLayoutHelper = layoutHelper;
        mData = data;
    }

    protected abstract void bindData(RecyclerViewHolder holder, int position, T item);

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the holder's view itself.
        return new RecyclerViewHolder(LayoutInflater.from(parent.getContext()).inflate(mLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        bindData(holder, position, mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
