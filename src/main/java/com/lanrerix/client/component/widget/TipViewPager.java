package com.lanrerix.client.component.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * ViewPager 加底部一排圆点，圆点跟着当前页
 */
public class TipViewPager extends FrameLayout {

	private final ViewPager mViewPager;
	private final LinearLayout mDots;

	public TipViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		mViewPager = new ViewPager(context);
		addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		mDots = new LinearLayout(context);
		addView(mDots, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
		mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				selectDot(position);
			}
		});
	}

	public void setAdapter(PagerAdapter adapter) {
		mViewPager.setAdapter(adapter);
		updateDots();
	}

	public ViewPager getViewPager() {
		return mViewPager;
	}

	public void notifyDataSetChanged() {
		mViewPager.getAdapter().notifyDataSetChanged();
		updateDots();
	}

	private void updateDots() {
		mDots.removeAllViews();
		int count = mViewPager.getAdapter().getCount();
		for (int i = 0; i < count; i++) {
			TextView dot = new TextView(getContext());
			dot.setText("●");
			dot.setPadding(6, 0, 6, 6);
			mDots.addView(dot);
		}
		selectDot(mViewPager.getCurrentItem());
	}

	private void selectDot(int position) {
		for (int i = 0; i < mDots.getChildCount(); i++) {
			((TextView) mDots.getChildAt(i)).setTextColor(i == position ? Color.WHITE : Color.GRAY);
		}
	}
}
