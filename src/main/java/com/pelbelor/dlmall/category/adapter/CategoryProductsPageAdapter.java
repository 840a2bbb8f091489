/*
 * Supplies a ViewPager with one products page per first-level category, building each page from
 * that category's path and name.
 */
package com.pelbelor.dlmall.category.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelbelor.dlmall.category.view.CategoryProductsFrag;
import com.pelbelor.lib_network.bean.home.CategoryBean;

import java.util.List;

public class CategoryProductsPageAdapter extends FragmentPagerAdapter {

    private List<CategoryBean.DataBean> mList;

    public CategoryProductsPageAdapter(@NonNull FragmentManager fm, List<CategoryBean.DataBean> list) {
        super(fm);
        mList = list;
    }


    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The fragment manager keeps pages it has made, so this runs only for a position that has
        // no page yet; position indexes straight into the list.
        return CategoryProductsFrag.newInstance(mList.get(position).getPath(), mList.get(position).getName());
    }

    @Override
    public int getCount() {
        return mList.size();
    }
}
