/*
 * Binds the CategoryFragment's five view fields to views found by id under a root view, and nulls
 * them again on unbind. A binding can be unbound only once.
 */
package com.pelbelor.dlmall.category;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbelor.dlmall.R;
import com.kunminx.linkage.LinkageRecyclerView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class CategoryFragment_ViewBinding implements Unbinder {
    private CategoryFragment target;

    @UiThread
    public CategoryFragment_ViewBinding(CategoryFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, and the error
        // message names the field.
        target.mLinkageLayout = Utils.findRequiredViewAsType(source, R.id.linkage_layout_recycle_view, "field 'mLinkageLayout'", LinkageRecyclerView.class);
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar_category_frag_search, "field 'mTopBar'", QMUITopBarLayout.class);
        target.mRecycleOne = Utils.findRequiredViewAsType(source, R.id.layout_recycle_level_one, "field 'mRecycleOne'", RecyclerView.class);
        target.mRecycleTwo = Utils.findRequiredViewAsType(source, R.id.layout_recycle_level_two, "field 'mRecycleTwo'", RecyclerView.class);
        target.mLayoutSearch=Utils.findRequiredViewAsType(source, R.id.layout_category_frag_search,"field 'mLayoutSearch'",LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is moved to a local and the field nulled before the views are cleared, so a
        // second unbind finds null and throws IllegalStateException.
        CategoryFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this the fragment's view fields are null, so any code that touches them later gets
        // a NullPointerException.
        target.mLinkageLayout = null;
        target.mTopBar = null;
        target.mRecycleOne = null;
        target.mRecycleTwo = null;
        target.mLayoutSearch=null;
    }
}
