package com.lanrerix.client.ui.adapter;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.lanrerix.client.ui.exchange.ExchangeFragment;
import com.lanrerix.client.ui.home.HomeFragment;
import com.lanrerix.shop5_sm8641.R;

/**
 * Moves the page dots under the category pager. "home" moves those of HomeFragment.self, any
 * other tag ("exchange") those of ExchangeFragment.self: the selected page's dot gets
 * page_control01 and the others page_control02.
 */
public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
	private String type;

	public MyOnPageChangeListener(String type) {
		this.type = type;
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		LinearLayout dots = type.equals("home") ? HomeFragment.self.ll_vp_selected_index
				: ExchangeFragment.self.ll_vp_selected_index;
		for (int i = 0; i < dots.getChildCount(); i++) {
			dots.getChildAt(i).setBackgroundResource(
					i == position ? R.drawable.page_control01 : R.drawable.page_control02);
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}
}
