/*
 * Pages over GridViews the caller builds. instantiateItem adds the grid at the position to the
 * pager and returns it as the page key, and destroyItem removes it again.
 */
package com.lanrerix.client.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import java.util.ArrayList;

/**
 * Pager over the category grids of HomeFragment and ExchangeFragment, one GridView per page.
 */
public class MyPagerAdapter extends PagerAdapter {
	private ArrayList<GridView> grids;

	public MyPagerAdapter(ArrayList<GridView> grids) {
		super();
		this.grids = grids;
	}

	@Override
	public int getCount() {
		return (grids == null) ? 0 : grids.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		GridView gv = grids.get(position);
		// A GridView still attached to the container cannot be added a second time, which is why
		// destroyItem removes it.
		container.addView(gv);
		return gv;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
