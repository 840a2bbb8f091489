/*
 * Pages one fragment per string in the list. The first page is a HomeCGFrag and every later page
 * is a HomeCGOtherFrag, each given the string at its position.
 */
package com.pelbelor.dlmall.home.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelbelor.dlmall.home.view.HomeCGFrag;
import com.pelbelor.dlmall.home.view.HomeCGOtherFrag;

import java.util.List;

public class HomeCGPageAdapter extends FragmentPagerAdapter {

	private List<String> mList;
	public HomeCGPageAdapter(FragmentManager fm, List<String> list) {
		super(fm);
		mList = list;
	}

	@Override
	public Fragment getItem(int i) {
		// With ["a","b","c"], position 0 gives HomeCGFrag("a"), and positions 1 and 2 give
		// HomeCGOtherFrag("b") and HomeCGOtherFrag("c").
		return i == 0 ? HomeCGFrag.newInstance(mList.get(i)) : HomeCGOtherFrag.newInstance(mList.get(i));

	}

	@Override
	public int getCount() {
		return mList.size();
	}

}
