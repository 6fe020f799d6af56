/*
 * Shows a ViewPager of AdItem banners, loading each item's imgurl into a viewpager_item page with
 * call_ad as the default image and reporting taps to a PagerCallback by position. Pages are
 * inflated, added and cached in viewMap the first time a position is requested, and they are never
 * removed. Later calls only reload the image, and POSITION_NONE from getItemPosition makes
 * notifyDataSetChanged trigger that reload.
 */
package com.lanrerix.client.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanrerix.client.component.callback.PagerCallback;
import com.lanrerix.platform.image.ImageLoaderManager;
import com.lanrerix.platform.request.ad.data.AdItem;
import com.lanrerix.shop5_sm8641.R;

import java.util.ArrayList;
import java.util.HashMap;

public class KeyboardAdapter1 extends PagerAdapter {

	private Context context;
	private ArrayList<AdItem> adList;
	private HashMap<Integer, View> viewMap = new HashMap<Integer, View>();
	private PagerCallback callback;

	public KeyboardAdapter1(Context context, ArrayList<AdItem> adList) {
		super();
		this.context = context;
		this.adList = adList;
	}

	/**
	 * Must be set before a page is first inflated for that page to get a click listener.
	 */
	public void setListener(PagerCallback callback) {
		this.callback = callback;
	}

	@Override
	public int getCount() {
		return (adList == null) ? 0 : adList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		// 填充一个view对象
		View view = viewMap.get(position);
		AdItem ad = adList.get(position);
		if (view == null) {
			view = View.inflate(context, R.layout.viewpager_item, null);

			// Without a callback at inflation time the page gets no listener at all, and setting
			// one later does not add it.
			if (this.callback != null) { // 设置点击事件
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (KeyboardAdapter1.this.callback != null)
							KeyboardAdapter1.this.callback.onClick(position);
					}
				});
			}

			// Only new pages are added: a cached page already has this container as its parent,
			// and addView would throw on it.
			container.addView(view);
			viewMap.put(position, view);
		}

		ImageView iv = (ImageView) view.findViewById(R.id.pager_item_image);
		// 可以设置默认图片
		 ImageLoaderManager.getIntance().display(context, ad.imgurl, iv,
		 R.drawable.call_ad, R.drawable.call_ad);
          Log.i("tag", ad.imgurl+"cchh++");
		return view;
	}

	@Override
	public int getItemPosition(Object object) {
		// Any non-empty list makes every page count as changed; for example, after a fourth AdItem
		// is added all four positions are instantiated again and the cached views are re-bound.
		return getCount() > 0 ? POSITION_NONE : super.getItemPosition(object);
	}

}
