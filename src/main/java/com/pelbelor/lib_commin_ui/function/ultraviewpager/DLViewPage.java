/*
 * Wraps UltraViewPager as a horizontal banner with a bottom-left indicator. It feeds
 * DLPagerAdapter from one list it owns and relays the adapter's item clicks to its own listener.
 * initAdapter must run before notifyDataSetChangedOfAdapter. That method refills the list,
 * refreshes the adapter and, when there is more than one item, reapplies the stored loop and
 * auto-scroll settings.
 */
package com.pelbelor.lib_commin_ui.function.ultraviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.core.content.ContextCompat;

import com.pelbelor.lib_commin_ui.R;
import com.tmall.ultraviewpager.UltraViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 简介: 轮播图
 */
public class DLViewPage extends UltraViewPager {
    private DLPagerAdapter mAdapterBanner;
    private List<DLViewPageModel> imgList = new ArrayList<>();

    public DLViewPage(Context context) {
        super(context);
        init();
    }

    /**
     * Defaults used when the setters below are never called. For example, after a refresh with
     * three banners the pager loops and advances every 2000 ms.
     */
    private int mIntervalInMillis = 2000;
    private boolean mEnableLoop = true;

    public DLViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DLViewPage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        initConfiguration();
    }

    private DLViewPage.OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onBannerItemClick(DLViewPageModel bannerModel);
    }

    //暴露接口
    public void setOnItemClickListener(DLViewPage.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private void initConfiguration() {
        setScrollMode(ScrollMode.HORIZONTAL);
        // The indicator is created first so that getIndicator has an object to configure; build
        // then applies the chained settings.
        initIndicator();
        getIndicator()
                .setOrientation(UltraViewPager.Orientation.HORIZONTAL)
                .setFocusColor(0XFFFFFFFF)
                .setNormalColor(ContextCompat.getColor(getContext(), R.color.color_6600))
                .setMargin(40, 0, 0, 45)
                .setGravity(Gravity.BOTTOM | Gravity.LEFT)
                .setIndicatorPadding(20)
                .setRadius(10)
                .build();
    }

    public void setInfiniteLoopOfDL(boolean enableLoop) {
        mEnableLoop = enableLoop;
        setInfiniteLoop(mEnableLoop);
    }

    public void setAutoScrollOfDL(int intervalInMillis) {
        mIntervalInMillis = intervalInMillis;
        setAutoScroll(mIntervalInMillis);
    }

    /**
     * The adapter gets the same list instance that setNewData and notifyDataSetChangedOfAdapter
     * refill in place, so it never needs a new list. Calling this again replaces both the adapter
     * and its click relay.
     */
    public void initAdapter() {
        mAdapterBanner = new DLPagerAdapter(imgList);
        setAdapter(mAdapterBanner);
        mAdapterBanner.setOnItemClickListener(new DLPagerAdapter.OnItemClickListener() {
            @Override
            public void onBannerItemClick(DLViewPageModel bannerModel) {
                if (onItemClickListener != null)
                    onItemClickListener.onBannerItemClick(bannerModel);
            }

        });
    }

    /**
     * Refills the shared list but does not notify the adapter, so the shown pages change only
     * after a later notify.
     */
    public void setNewData(List<DLViewPageModel> dataList) {
        this.imgList.clear();
        this.imgList.addAll(dataList);
    }

    public void notifyDataSetChangedOfAdapter(List<DLViewPageModel> dataList) {
        if (mAdapterBanner == null) {
            throw new NullPointerException("mAdapterBanner is " + "null,Do you have init it?");
        }
        this.imgList.clear();
        this.imgList.addAll(dataList);
        mAdapterBanner.notifyDataSetChanged();

        // With zero or one item, loop and auto-scroll are left as they were before this call.
        if (dataList.size() > 1) {
            setInfiniteLoop(mEnableLoop);
            setAutoScroll(mIntervalInMillis);
        }
    }
}
