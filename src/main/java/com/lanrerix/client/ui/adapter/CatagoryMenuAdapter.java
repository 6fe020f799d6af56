package com.lanrerix.client.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanrerix.platform.request.market.interact.data.FreeExchangeMenu;
import com.lanrerix.shop5_sm8641.R;

import java.util.ArrayList;

/**
 * Category menu grid of HomeGoodsListActivtiy: one title per cell, the picked one in red. The
 * cells take no clicks themselves, so the grid's item click reaches the screen, which calls
 * isCheck and reloads the list.
 */
public class CatagoryMenuAdapter extends BaseAdapter {
	private Context context;
	public ArrayList<FreeExchangeMenu> menulist;
	/**
	 * Position of the picked category; -1 until the user picks one.
	 */
	private int checked = -1;

	public CatagoryMenuAdapter(Context context, ArrayList<FreeExchangeMenu> menulist) {
		super();
		this.context = context;
		this.menulist = menulist;
	}

	/**
	 * Marks a position as picked. The caller calls notifyDataSetChanged to show it.
	 */
	public void isCheck(int position) {
		checked = position;
	}

	@Override
	public int getCount() {
		return (menulist == null) ? 0 : menulist.size();
	}

	@Override
	public Object getItem(int position) {
		return (menulist == null) ? null : menulist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FreeExchangeMenu model = menulist.get(position);
		ViewHolder vh;
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_grid_text, null);
			vh.tv_title = (TextView) convertView.findViewById(R.id.tv_grid_text);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		vh.tv_title.setText(model.title);
		vh.tv_title.setTextColor(context.getResources().getColor(
				position == checked ? R.color.red : R.color.item_text_normal));
		return convertView;
	}

	class ViewHolder {
		TextView tv_title;
	}
}
