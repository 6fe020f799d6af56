package com.lanrerix.client.component.widget.Refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * 可下拉刷新的 ScrollView：布局里写在它里面的视图放进它的 ScrollView
 */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

	public PullToRefreshScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ScrollView createRefreshableView(Context context) {
		return new ScrollView(context);
	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		mRefreshableView.addView(child, index, params);
	}
}
