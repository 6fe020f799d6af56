package com.lanrerix.client.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;

import com.lanrerix.client.model.GoodsDetalisSpecsList;
import com.lanrerix.shop5_sm8641.R;

import java.util.ArrayList;

/**
 * First spec group of HomeGoodsDetailActivity (gv_colortype): one radio button per spec item.
 * A tap calls colourClick with the position; the screen then sets guige1, calls checkitem and
 * notifyDataSetChanged. The first item starts checked, as the screen preselects it.
 */
public class SpecificationsAdapter extends BaseAdapter {

	/**
	 * What the screen does when an item of this group is tapped.
	 */
	public interface OnCheckListener {
		void colourClick(int position);
	}

	private Context context;
	private ArrayList<GoodsDetalisSpecsList> list;
	private OnCheckListener listener;
	private int checked = 0;

	public SpecificationsAdapter(Context context, ArrayList<GoodsDetalisSpecsList> list,
			OnCheckListener listener) {
		super();
		this.context = context;
		this.list = list;
		this.listener = listener;
	}

	/**
	 * Marks a position as checked. The caller calls notifyDataSetChanged to show it.
	 */
	public void checkitem(int position) {
		checked = position;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		GoodsDetalisSpecsList model = list.get(position);
		RadioButton rb;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_specification, null);
		}
		rb = (RadioButton) convertView.findViewById(R.id.rb_spec);
		rb.setText(model.title);
		rb.setChecked(position == checked);
		// Set again on every bind so a recycled cell reports its current position.
		rb.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.colourClick(position);
			}
		});
		return convertView;
	}
}
