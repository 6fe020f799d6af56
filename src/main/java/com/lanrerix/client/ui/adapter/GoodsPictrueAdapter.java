/*
 * Pages over views the caller builds. instantiateItem adds the listed view to the container and
 * returns it as the page key, and destroyItem removes it when the pager drops the page.
 */
package com.lanrerix.client.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Pager over the goods pictures of HomeGoodsDetailActivity, one ready-made view per page.
 */
public class GoodsPictrueAdapter extends PagerAdapter {
	private ArrayList<View> viewlist;

	public GoodsPictrueAdapter(ArrayList<View> viewlist) {
		super();
		this.viewlist = viewlist;
	}

	@Override
	public int getCount() {
		return (viewlist == null) ? 0 : viewlist.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = viewlist.get(position);
		// A view can have only one parent, so destroyItem must remove it before the pager adds it
		// again for the same position.
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
