/*
 * Gives every list item the same gap on all sides: half of space left and right, half of
 * verticalSpace top and bottom. Two neighbors together therefore add up to the full value.
 */
package com.pelbelor.dlmall.home.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 简介: 列表子项间距,左右各留space的一半,上下各留verticalSpace的一半
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final int verticalSpace;

    public SpacesItemDecoration(int space, int verticalSpace) {
        this.space = space;
        this.verticalSpace = verticalSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Integer division: space 15 gives 7 on each side, so neighbors end up 14 apart and the
        // outer edges get only 7.
        outRect.set(space / 2, verticalSpace / 2, space / 2, verticalSpace / 2);
    }
}
