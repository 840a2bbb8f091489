/*
 * Pages one HomeCGDetailFrag per string in the list, passing each page the string at its position.
 */
package com.pelbelor.dlmall.home.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelbelor.dlmall.home.view.HomeCGDetailFrag;

import java.util.List;

public class HomeCGDetailAdapter extends FragmentPagerAdapter {

	private List<String> mList;
	public HomeCGDetailAdapter(FragmentManager fm, List<String> list) {
		super(fm);
		mList = list;
	}

	@Override
	public Fragment getItem(int i) {
		// The list is read on demand, so it must still hold getCount() entries when a page is
		// created.
		return HomeCGDetailFrag.newInstance(mList.get(i));
	}

	@Override
	public int getCount() {
		return mList.size();
	}

}
