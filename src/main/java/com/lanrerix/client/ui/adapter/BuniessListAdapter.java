/*
 * Binds merchant rows for a list. getView reuses a recycled row through the ViewHolder kept in its
 * tag, or inflates item_business once and caches its two views. It then fills the name and sets
 * the radio button from a fresh read of the stored "wedid" on each bind. The adapter keeps no
 * checked position of its own, so after the stored value changes, notifyDataSetChanged redraws the
 * mark.
 */
package com.lanrerix.client.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.request.setting.data.SJBean;
import com.lanrerix.shop5_sm8641.R;

import java.util.ArrayList;

/**
 * One row per merchant of SJLBActivity: its name and the radio button sjxz_state, which the screen
 * checks on a tap. A row is bound checked when its weid is the stored "wedid".
 */
public class BuniessListAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Public so the screen can swap or grow it; while it is null, getCount reports 0 and no row is
	 * built.
	 */
	public ArrayList<SJBean> list;

	public BuniessListAdapter(Context context, ArrayList<SJBean> list) {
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
		SJBean s = list.get(position);
		ViewHolder vh;
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_business, null);
			vh.tv_name = (TextView) convertView.findViewById(R.id.tv_business_name);
			vh.rb_state = (RadioButton) convertView.findViewById(R.id.sjxz_state);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		vh.tv_name.setText(s.name);
		// Compared on every bind, so a recycled row never keeps the previous merchant's mark; e.g.
		// a stored "12" checks each row whose weid is "12".
		vh.rb_state.setChecked(PlatformConfig.getString("wedid").equals(s.weid));
		return convertView;
	}

	class ViewHolder {
		TextView tv_name;
		RadioButton rb_state;
	}
}
