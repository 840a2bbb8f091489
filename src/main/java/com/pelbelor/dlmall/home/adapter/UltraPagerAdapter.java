/*
 * Supplies the pages of a ViewPager from a list of banner items. Each page is inflated from the
 * banner layout and loads its image from the item's image value. Tapping the image passes the
 * whole item to the registered listener. The page's root view is returned as the key object the
 * pager tracks, and both isViewFromObject and destroyItem rely on that. The click handler invokes
 * the listener directly, so setOnItemClickListener must be called before any page can be tapped.
 */
package com.pelbelor.dlmall.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.pelbelor.dlmall.R;
import com.pelbelor.dlmall.base.helper.ImageLoaderManager;
import com.pelbelor.lib_network.bean.home.HomeBean;

import java.util.List;

public class UltraPagerAdapter extends PagerAdapter {

    private Context mContext;
    /**
     * Kept by reference. getCount and every page read it directly, so it must not be null.
     */
    private List<HomeBean.DataBean.ModelMapBean.Ident0Bean.DetailListBeanXX> imgList;
    private OnItemClickListener onItemClickListener;

    public UltraPagerAdapter(Context mContext, List<HomeBean.DataBean.ModelMapBean.Ident0Bean.DetailListBeanXX> imgList) {
        this.mContext = mContext;
        this.imgList = imgList;
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getCount() {
        return imgList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Matches by identity because instantiateItem returns the inflated view itself as the page
        // key.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View inflate = LayoutInflater.from(container.getContext()).inflate(R.layout.item_home_banner_layout, null);
        ImageView ivPage = inflate.findViewById(R.id.iv_page);
        ImageLoaderManager.getInstance().displayImage(ivPage, imgList.get(position).getImage());
        ivPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onBannerItemClick(imgList.get(position));
            }
        });
        container.addView(inflate);
        return inflate;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }


    /**
     * 点击事件回调接口
     */
    public interface OnItemClickListener {
        void onBannerItemClick(HomeBean.DataBean.ModelMapBean.Ident0Bean.DetailListBeanXX detailItem);
    }
}
