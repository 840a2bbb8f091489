/*
 * Pages one HomeClassicFrag per entry of the given list. Only the list's size is read, and each
 * page is created with its own index as text.
 */
package com.pelbelor.dlmall.home.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelbelor.dlmall.home.view.HomeClassicFrag;

import java.util.List;

public class HomeCGClassicAdapter extends FragmentPagerAdapter {

	private List<String> mList;

	public HomeCGClassicAdapter(FragmentManager fm, List<String> list) {
		super(fm);
		mList = list;
	}

	@Override
	public Fragment getItem(int i) {
		// The index is turned into a string by concatenation, so position 2 yields
		// newInstance("2").
		return HomeClassicFrag.newInstance(""+i);
	}

	@Override
	public int getCount() {
		return mList.size();
	}

}
