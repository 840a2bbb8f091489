/*
 * Builds the pages of a ViewPager from a list of banner items. Each page is inflated from the
 * banner layout and shows the item's image. A tap on the image reports that item's type, display
 * id and display URL to a listener. The root view of each page is returned as the pager's key
 * object, so isViewFromObject compares by identity and destroyItem casts it back to a View for
 * removal. When no listener is set, taps are ignored.
 */
package com.pelbelor.dlmall.home.adapter.banner;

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

public class UltraBannerSimpleAdapter extends PagerAdapter {

    private Context mContext;
    private List<HomeBean.DataBean.ModelMapBean.Ident0Bean.DetailListBeanXX> imgList;


    private OnItemClickListener onItemClickListener;

    public UltraBannerSimpleAdapter(Context mContext, List<HomeBean.DataBean.ModelMapBean.Ident0Bean.DetailListBeanXX> imgList) {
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
                // Taps that come before setOnItemClickListener is called, or after it is set to
                // null, are dropped here.
                if (onItemClickListener == null) {
                    return;
                }
                // The captured position is looked up in the list at tap time, so the three values
                // come from whichever item sits at that index then.
                onItemClickListener.onBannerItemClick(imgList.get(position).getType(),
                        imgList.get(position).getDisplayId(), imgList.get(position).getDisplayUrl());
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
        void onBannerItemClick(int type, String displayId, String displayUrl);
    }
}
