package com.lanrerix.client.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanrerix.client.model.MallModel;
import com.lanrerix.shop5_sm8641.R;

import java.util.ArrayList;

/**
 * Mall category grid of ExchangeFragment: each cell shows the category's name.
 */
public class MallGridAdapter extends BaseAdapter {
	private Context context;
	public ArrayList<MallModel> list;

	public MallGridAdapter(Context context, ArrayList<MallModel> list) {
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
		MallModel model = list.get(position);
		ViewHolder vh;
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_grid_text, null);
			vh.tv = (TextView) convertView.findViewById(R.id.tv_grid_text);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		vh.tv.setText(model.name);
		return convertView;
	}

	class ViewHolder {
		TextView tv;
	}
}
