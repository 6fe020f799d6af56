/*
 * Binds category cells. getView takes the ViewHolder from a recycled cell's tag, or inflates
 * home_grid once and caches its image and text views. On every bind it loads the picture through
 * the shared image loader and sets the label. The list field is read on each call, so the count
 * and cells follow whatever it holds when the grid asks.
 */
package com.lanrerix.client.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrerix.client.model.HomeCategoryModel;
import com.lanrerix.platform.image.ImageLoaderManager;
import com.lanrerix.platform.utils.StringUtil;
import com.lanrerix.shop5_sm8641.R;

import java.util.ArrayList;

/**
 * One page of the category grid on HomeFragment and ExchangeFragment: each cell shows the
 * category's picture and its title, or its name when it has no title. Taps are the grid's own.
 */
public class HomeGridAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Public so the owner can set it; a null list gives an empty grid.
	 */
	public ArrayList<HomeCategoryModel> list;

	public HomeGridAdapter(Context context, ArrayList<HomeCategoryModel> list) {
		super();
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return (list == null) ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return (list == null) ? null : list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HomeCategoryModel model = list.get(position);
		ViewHolder vh;
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = View.inflate(context, R.layout.home_grid, null);
			vh.iv = (ImageView) convertView.findViewById(R.id.grid_iv);
			vh.tv = (TextView) convertView.findViewById(R.id.grid_tv);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		ImageLoaderManager.getIntance().display(context, model.thumb, vh.iv,
				R.drawable.u360, R.drawable.u360);
		// A non-empty title wins; e.g. title "" with name "Food" shows "Food", while title
		// "Dining" shows "Dining" whatever the name.
		vh.tv.setText(StringUtil.isEmpty(model.title) ? model.name : model.title);
		return convertView;
	}

	class ViewHolder {
		ImageView iv;
		TextView tv;
	}
}
