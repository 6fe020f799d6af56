package com.lanrerix.client.ui.adapter;

import android.content.Context;

import com.lanrerix.client.model.GoodsDetalisSpecsList;

import java.util.ArrayList;

/**
 * Second spec group of HomeGoodsDetailActivity (gv_optionstype), shown as SpecificationsAdapter
 * shows the first: a tap calls sizeClick with the position; the screen then sets guige2, calls
 * checkitem and notifyDataSetChanged.
 */
public class SpecificationsAdapter1 extends SpecificationsAdapter {

	/**
	 * What the screen does when an item of this group is tapped.
	 */
	public interface CheckListener {
		void sizeClick(int position);
	}

	public SpecificationsAdapter1(Context context, ArrayList<GoodsDetalisSpecsList> list,
			final CheckListener listener) {
		super(context, list, new OnCheckListener() {
			@Override
			public void colourClick(int position) {
				listener.sizeClick(position);
			}
		});
	}
}
