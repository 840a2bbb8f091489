/*
 * Turns a list of banner models into ViewPager pages. Each page is inflated from a layout, its
 * image is loaded through ImageLoaderManager, and a click on the image hands the model at that
 * position to the registered listener. The list is held by reference, so whoever passed it in can
 * change its contents and then call notifyDataSetChanged to refresh the pages.
 */
package com.pelbelor.lib_commin_ui.function.ultraviewpager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.pelbelor.lib_commin_ui.R;
import com.pelbelor.dlmall.base.helper.ImageLoaderManager;

import java.util.List;

/**
 * 简介: 轮播图viewpager适配器
 */
public class DLPagerAdapter extends PagerAdapter {

    /**
     * Stored as given, not copied; getCount and the click handlers read it live each time.
     */
    private List<DLViewPageModel> imgList;

    public DLPagerAdapter(List<DLViewPageModel> imgList) {
        this.imgList = imgList;
    }

    private OnItemClickListener onItemClickListener;

    //暴露接口
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getCount() {
        return imgList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the inflated view itself as the page key, so comparing by
        // identity is enough to match a page with its key.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        Context context = container.getContext();
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_home_banner_layout, null);
        ImageView ivImage = itemView.findViewById(R.id.iv_page);
        ImageLoaderManager.getInstance().displayImage(ivImage, imgList.get(position).getImage());
        // The click reads imgList at click time with the captured position, so it reports whatever
        // model sits there then. With no listener set, a click does nothing.
        ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null)
                    onItemClickListener.onBannerItemClick(imgList.get(position));
            }
        });
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public interface OnItemClickListener {
        void onBannerItemClick(DLViewPageModel bannerModel);
    }
}
