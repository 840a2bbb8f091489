/*
 * Binds the five views of MainFragment by resource id from the given source view into the
 * fragment's fields. Utils.findRequiredViewAsType requires each view to exist with the expected
 * class. unbind drops the stored target first, then sets each of those five fields to null.
 * Calling it a second time throws IllegalStateException, because the target is already gone.
 */
package com.pelbelor.dlmall.main;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbelor.dlmall.R;
import com.pelbelor.dlmall.home.widget.HomeClassicList;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  @UiThread
  public MainFragment_ViewBinding(MainFragment target, View source) {
    this.target = target;

    target.mRecyclerViewDelegate = Utils.findRequiredViewAsType(source, R.id.recyclerView_delegate, "field 'mRecyclerViewDelegate'", RecyclerView.class);
    target.mRecyclerDelegate2 = Utils.findRequiredViewAsType(source, R.id.recyclerView_delegate2, "field 'mRecyclerDelegate2'", RecyclerView.class);
    target.mLayoutSearch = Utils.findRequiredViewAsType(source, R.id.layout_search, "field 'mLayoutSearch'", LinearLayout.class);
    target.mLayoutClassicList = Utils.findRequiredViewAsType(source, R.id.layout_home_classic_list, "field 'mLayoutClassicList'", HomeClassicList.class);
    target.mLayoutTopBar = Utils.findRequiredViewAsType(source, R.id.layout_top_bar, "field 'mLayoutTopBar'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    MainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so even a partly finished unbind still blocks a
    // repeat call.
    this.target = null;

    target.mRecyclerViewDelegate = null;
    target.mRecyclerDelegate2 = null;
    target.mLayoutSearch = null;
    target.mLayoutClassicList = null;
    target.mLayoutTopBar = null;
  }
}
