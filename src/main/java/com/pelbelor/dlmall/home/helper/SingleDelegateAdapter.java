/*
 * vlayout section with exactly one item: getItemCount is always 1, and the view comes from
 * layoutId. Subclasses bind it in onBindViewHolder. The one-argument constructor uses a fresh
 * SingleLayoutHelper, and the other accepts any helper.
 */
package com.pelbelor.dlmall.home.helper;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.pelbelor.dlmall.home.helper.holder.RecyclerViewHolder;

/**
 * 简介: vlayout 中只有一项的段(单图、悬浮标题),子类在onBindViewHolder里绑定
 */
public abstract class SingleDelegateAdapter extends DelegateAdapter.Adapter<RecyclerViewHolder> {
    private final int mLayoutId;
    private final LayoutHelper mLayoutHelper;

    public SingleDelegateAdapter(int layoutId) {
        this(layoutId, new SingleLayoutHelper());
    }

    public SingleDelegateAdapter(int layoutId, LayoutHelper layoutHelper) {
        mLayoutId = layoutId;
        mLayoutHelper = layoutHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the same helper every time; vlayout uses it to place this section.
        return mLayoutHelper;
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerViewHolder(LayoutInflater.from(parent.getContext()).inflate(mLayoutId, parent, false));
    }

    @Override
    public int getItemCount() {
        return 1;
    }
}
