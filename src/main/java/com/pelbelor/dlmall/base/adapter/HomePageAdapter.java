/*
 * Supplies the four fragments of HomeActivity's pager by position, in the same order as its tabs;
 * the pager calls getItem only when it has no fragment for that position yet.
 */
package com.pelbelor.dlmall.base.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelbelor.dlmall.category.CategoryFragment;
import com.pelbelor.dlmall.home.HomeFragment;
import com.pelbelor.dlmall.mine.MineFragment;
import com.pelbelor.dlmall.shopcar.ShopCarFragment;

public class HomePageAdapter extends FragmentPagerAdapter {


    public HomePageAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return HomeFragment.newInstance("首页");
            case 1:
                return CategoryFragment.newInstance("分类");
            case 2:
                return ShopCarFragment.newInstance("购物车");
            case 3:
                return MineFragment.newInstance("我的");
            default:
        }
        // Reached only for a position outside 0 to 3, which getCount's 4 rules out; returning an
        // empty Fragment avoids returning null.
        return new Fragment();//这种情况肯定不存在的
    }

    @Override
    public int getCount() {
        return 4;
    }
}
