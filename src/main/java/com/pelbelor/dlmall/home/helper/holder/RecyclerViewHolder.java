/*
 * Holder shared by the vlayout sections that caches child lookups by id, so repeated binds avoid
 * walking the view tree. text sets a TextView's text and returns the holder for chaining.
 */
package com.pelbelor.dlmall.home.helper.holder;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 简介: vlayout 各段共用的ViewHolder,按id缓存子控件
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> mViews = new SparseArray<>();

    public RecyclerViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        View view = mViews.get(id);
        // A missing id stores null and is looked up again next time, since a null entry reads the
        // same as an absent one.
        if (view == null) {
            view = itemView.findViewById(id);
            mViews.put(id, view);
        }
        // Unchecked cast, so a wrong target type fails at the caller with ClassCastException.
        return (T) view;
    }

    public <T extends View> T findView(int id) {
        return findViewById(id);
    }

    public RecyclerViewHolder text(int id, CharSequence text) {
        TextView textView = findViewById(id);
        textView.setText(text);
        return this;
    }
}
