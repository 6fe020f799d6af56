/*
 * Feeds a ViewPager of image banners from one of two lists chosen by ad_type. "home" pages show
 * HomeTopModel thumbs and "key" pages show AdModel thumbs, each in a viewpager_item page with
 * call_ad as the default image. Any other ad_type gives zero pages and a null page object. Pages
 * are inflated once per position, added to the container and cached in viewMap, and destroyItem
 * leaves them in place. getItemPosition returns POSITION_NONE, so notifyDataSetChanged re-runs
 * instantiateItem, which reloads the image into the cached page; taps report the page position to
 * the PagerCallback.
 */
package com.lanrerix.client.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanrerix.client.component.callback.PagerCallback;
import com.lanrerix.client.model.AdModel;
import com.lanrerix.client.model.HomeTopModel;
import com.lanrerix.platform.image.ImageLoaderManager;
import com.lanrerix.shop5_sm8641.R;

import java.util.ArrayList;
import java.util.HashMap;

public class KeyboardAdapter extends PagerAdapter {

	private Context context;
	private ArrayList<HomeTopModel> adList;
	private ArrayList<AdModel> adListpic;
	private HashMap<Integer, View> viewMap = new HashMap<Integer, View>();
	private PagerCallback callback;
	/**
	 * Must be non-null because getCount and instantiateItem call equals on it; it is fixed at
	 * construction, so one adapter only ever reads one of the two lists.
	 */
	private String ad_type;

	public KeyboardAdapter(Context context, ArrayList<HomeTopModel> adList,
			ArrayList<AdModel> adListpic, String ad_type) {
		super();
		this.context = context;
		this.adList = adList;
		this.ad_type = ad_type;
		this.adListpic = adListpic;
	}

	/**
	 * Call this before the pager creates its pages: the click listener is attached only when a
	 * page is first inflated, so pages already cached stay without one.
	 */
	public void setListener(PagerCallback callback) {
		this.callback = callback;
	}

	@Override
	public int getCount() {
		// For example, ad_type "key" with three AdModel entries and a null adList gives 3; ad_type
		// "home" with the same data gives 0.
		if (ad_type.equals("home")) {
			return (adList == null) ? 0 : adList.size();
		} else if (ad_type.equals("key")) {
			return (adListpic == null) ? 0 : adListpic.size();
		}
		return 0;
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
		if (ad_type.equals("home")) {
			View view = viewMap.get(position);
			HomeTopModel ad = adList.get(position);
			if (view == null) {
				view = View.inflate(context, R.layout.viewpager_item, null);

				if (this.callback != null) { // 设置点击事件
					view.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Checked again at click time because the callback can be replaced
							// later, including with null.
							if (KeyboardAdapter.this.callback != null)
								KeyboardAdapter.this.callback.onClick(position);
						}
					});
				}

				// Only a new page is added; a cached page is already in the container and would
				// make addView throw.
				container.addView(view);
				viewMap.put(position, view);
			}

			ImageView iv = (ImageView) view.findViewById(R.id.pager_item_image);
			// 可以设置默认图片
			 ImageLoaderManager.getIntance().display(context, ad.thumb, iv,
			 R.drawable.call_ad, R.drawable.call_ad);
             Log.i("tag", ad.thumb+"==1");
			return view;
		} else if (ad_type.equals("key")) {

			View view = viewMap.get(position);
			AdModel ad = adListpic.get(position);
			if (view == null) {
				view = View.inflate(context, R.layout.viewpager_item, null);

				if (this.callback != null) { // 设置点击事件
					view.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (KeyboardAdapter.this.callback != null)
								KeyboardAdapter.this.callback.onClick(position);
						}
					});
				}

				container.addView(view);
				viewMap.put(position, view);
			}

			ImageView iv = (ImageView) view.findViewById(R.id.pager_item_image);
			// 可以设置默认图片
			 ImageLoaderManager.getIntance().display(context, ad.thumb, iv,
			 R.drawable.call_ad, R.drawable.call_ad);
             Log.i("tag", ad.thumb+"==2");
			return view;

		}

		// With any other ad_type, getCount is zero, so the pager requests no pages and this line
		// is not reached.
		return null;

	}

	@Override
	public int getItemPosition(Object object) {
		return getCount() > 0 ? POSITION_NONE : super.getItemPosition(object);
	}

}
