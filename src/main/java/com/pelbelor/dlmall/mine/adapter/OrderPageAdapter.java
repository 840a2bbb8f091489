/*
 * Supplies a pager with one OrderFragment per entry of the given list; each page's fragment gets
 * its position index as a string rather than the list's text, so the list only sets the page
 * count.
 */
package com.pelbelor.dlmall.mine.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelbelor.dlmall.mine.view.OrderFragment;

import java.util.List;

public class OrderPageAdapter extends FragmentPagerAdapter {

    private List<String> mList;

    public OrderPageAdapter(FragmentManager fm, List<String> list) {
        super(fm);
        this.mList = list;
    }

    @Override
    public Fragment getItem(int position) {

        return OrderFragment.newInstance(String.valueOf(position));
    }

    @Override
    public int getCount() {
        return mList.size();
    }
}
