/* Stand-in for the kunminx linkage-recyclerview library (not served here): a primary list of
 * group titles beside a secondary list (or grid) of the groups' items, kept in step: tapping a
 * title scrolls the secondary list to that group, and scrolling the secondary list by hand
 * selects the group at its top. Built in code. */
package com.kunminx.linkage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kunminx.linkage.adapter.viewholder.LinkagePrimaryViewHolder;
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryViewHolder;
import com.kunminx.linkage.bean.BaseGroupedItem;
import com.kunminx.linkage.contract.ILinkagePrimaryAdapterConfig;
import com.kunminx.linkage.contract.ILinkageSecondaryAdapterConfig;

import java.util.ArrayList;
import java.util.List;

public class LinkageRecyclerView extends LinearLayout {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_LINEAR = 1;
    private static final int TYPE_GRID = 2;
    private final RecyclerView mPrimary;
    private final RecyclerView mSecondary;
    private PrimaryAdapter mPrimaryAdapter;
    private SecondaryAdapter<?> mSecondaryAdapter;
    /** Secondary-list position of each group's header, in group order. */
    private final List<Integer> mHeaderPositions = new ArrayList<>();
    private boolean mGridMode;
    private float mPercent = 0.3f;
    /** True while the secondary list moves because the user dragged it, not after a title tap. */
    private boolean mScrolledByUser;

    public LinkageRecyclerView(Context context) {
        this(context, null);
    }

    public LinkageRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mPrimary = new RecyclerView(context);
        mPrimary.setLayoutManager(new LinearLayoutManager(context));
        // No header is pinned over the top of the secondary list here, whereas the library keeps
        // the current group's title stuck there while the list scrolls.
        mSecondary = new RecyclerView(context);
        addView(mPrimary, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, mPercent));
        addView(mSecondary, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1 - mPercent));
        mSecondary.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    mScrolledByUser = true;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (!mScrolledByUser || mPrimaryAdapter == null) {
                    return;
                }
                int first = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                int group = groupOf(first);
                if (group >= 0 && group != mPrimaryAdapter.mSelected) {
                    mPrimaryAdapter.select(group);
                    mPrimary.scrollToPosition(group);
                }
            }
        });
    }

    /** Fills both lists: each header of `items` becomes a primary title. */
    public <T> void init(List<? extends BaseGroupedItem<T>> items, ILinkagePrimaryAdapterConfig primaryConfig,
                         ILinkageSecondaryAdapterConfig<T> secondaryConfig) {
        List<String> titles = new ArrayList<>();
        mHeaderPositions.clear();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isHeader) {
                titles.add(items.get(i).header);
                mHeaderPositions.add(i);
            }
        }
        primaryConfig.setContext(getContext());
        secondaryConfig.setContext(getContext());
        mPrimaryAdapter = new PrimaryAdapter(titles, primaryConfig);
        mSecondaryAdapter = new SecondaryAdapter<>(new ArrayList<BaseGroupedItem<T>>(items), secondaryConfig);
        mPrimary.setAdapter(mPrimaryAdapter);
        applySecondaryLayout();
        mSecondary.setAdapter(mSecondaryAdapter);
    }

    public boolean isGridMode() {
        return mGridMode;
    }

    /** Grid (span of the secondary config, headers full width) or one item a row. */
    public void setGridMode(boolean gridMode) {
        mGridMode = gridMode;
        if (mSecondaryAdapter != null) {
            applySecondaryLayout();
            mSecondaryAdapter.notifyDataSetChanged();
        }
    }

    /** The primary list's share of the width (0..1). */
    public void setPercent(float percent) {
        mPercent = percent;
        ((LayoutParams) mPrimary.getLayoutParams()).weight = percent;
        ((LayoutParams) mSecondary.getLayoutParams()).weight = 1 - percent;
        requestLayout();
    }

    private void applySecondaryLayout() {
        if (mGridMode) {
            final int span = mSecondaryAdapter.mConfig.getSpanCountOfGridMode();
            GridLayoutManager manager = new GridLayoutManager(getContext(), span);
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return mSecondaryAdapter.mItems.get(position).isHeader ? span : 1;
                }
            });
            mSecondary.setLayoutManager(manager);
        } else {
            mSecondary.setLayoutManager(new LinearLayoutManager(getContext()));
        }
    }

    /** Index of the group holding the secondary position, -1 before the first header. */
    private int groupOf(int position) {
        int group = -1;
        for (int g = 0; g < mHeaderPositions.size() && mHeaderPositions.get(g) <= position; g++) {
            group = g;
        }
        return group;
    }

    private class PrimaryAdapter extends RecyclerView.Adapter<LinkagePrimaryViewHolder> {
        private final List<String> mTitles;
        private final ILinkagePrimaryAdapterConfig mConfig;
        private int mSelected;

        PrimaryAdapter(List<String> titles, ILinkagePrimaryAdapterConfig config) {
            mTitles = titles;
            mConfig = config;
        }

        void select(int position) {
            int old = mSelected;
            mSelected = position;
            notifyItemChanged(old);
            notifyItemChanged(position);
        }

        @NonNull
        @Override
        public LinkagePrimaryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(mConfig.getLayoutId(), parent, false);
            return new LinkagePrimaryViewHolder(view, mConfig);
        }

        @Override
        public void onBindViewHolder(@NonNull final LinkagePrimaryViewHolder holder, int position) {
            mConfig.onBindViewHolder(holder, position == mSelected, mTitles.get(position));
            holder.mLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getBindingAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    mScrolledByUser = false;
                    mSecondary.stopScroll();
                    select(pos);
                    ((LinearLayoutManager) mSecondary.getLayoutManager())
                            .scrollToPositionWithOffset(mHeaderPositions.get(pos), 0);
                    mConfig.onItemClick(holder, v, mTitles.get(pos));
                }
            });
        }

        @Override
        public int getItemCount() {
            return mTitles.size();
        }
    }

    private class SecondaryAdapter<T> extends RecyclerView.Adapter<LinkageSecondaryViewHolder> {
        private final List<BaseGroupedItem<T>> mItems;
        private final ILinkageSecondaryAdapterConfig<T> mConfig;

        SecondaryAdapter(List<BaseGroupedItem<T>> items, ILinkageSecondaryAdapterConfig<T> config) {
            mItems = items;
            mConfig = config;
        }

        @Override
        public int getItemViewType(int position) {
            if (mItems.get(position).isHeader) {
                return TYPE_HEADER;
            }
            return mGridMode ? TYPE_GRID : TYPE_LINEAR;
        }

        @NonNull
        @Override
        public LinkageSecondaryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            int layout = viewType == TYPE_HEADER ? mConfig.getHeaderLayoutId()
                    : viewType == TYPE_GRID ? mConfig.getGridLayoutId() : mConfig.getLinearLayoutId();
            return new LinkageSecondaryViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull LinkageSecondaryViewHolder holder, int position) {
            BaseGroupedItem<T> item = mItems.get(position);
            if (item.isHeader) {
                ((TextView) holder.itemView.findViewById(mConfig.getHeaderTextViewId())).setText(item.header);
            } else {
                mConfig.onBindViewHolder(holder, item);
            }
        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }
    }
}
