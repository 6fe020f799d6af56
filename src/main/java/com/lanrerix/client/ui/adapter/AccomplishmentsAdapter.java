package com.lanrerix.client.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanrerix.client.ui.membership.distribution.MyAccomplishments;
import com.lanrerix.platform.request.member.data.AccomplishmentsList;
import com.lanrerix.shop5_sm8641.R;

import java.util.ArrayList;

/**
 * List adapter for the members of MyAccomplishments: mobile, member and recharge counts, last
 * recharge and expiry. A tap opens the same screen one level down for that member.
 */
public class AccomplishmentsAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * The screen replaces this list on page 1 and appends to it on later pages. It may be null.
	 */
	public ArrayList<AccomplishmentsList> gdlist;

	public AccomplishmentsAdapter(Context context, ArrayList<AccomplishmentsList> gdlist) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.gdlist = gdlist;
	}

	@Override
	public int getCount() {
		return (gdlist == null) ? 0 : gdlist.size();
	}

	@Override
	public Object getItem(int position) {
		return (gdlist == null) ? null : gdlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final AccomplishmentsList model = gdlist.get(position);
		ViewHolder vh;
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_accomplishment, null);
			vh.tv_mobile = (TextView) convertView.findViewById(R.id.tv_accom_mobile);
			vh.tv_membercount = (TextView) convertView.findViewById(R.id.tv_accom_membercount);
			vh.tv_rechargecount = (TextView) convertView.findViewById(R.id.tv_accom_rechargecount);
			vh.tv_lastrecharge = (TextView) convertView.findViewById(R.id.tv_accom_lastrecharge);
			vh.tv_expired = (TextView) convertView.findViewById(R.id.tv_accom_expired);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		vh.tv_mobile.setText(model.moblie);
		vh.tv_membercount.setText("会员数：" + model.membercount);
		vh.tv_rechargecount.setText("充值数：" + model.rechargecount);
		vh.tv_lastrecharge.setText("最近充值：" + model.lastrechargetime);
		vh.tv_expired.setText("到期时间：" + model.expired_time);
		// The next level gets the member's id through the screen's static id, and num counts the
		// levels opened; the screen takes one off when the child returns with request code 1.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MyAccomplishments.id = model.id;
				MyAccomplishments.num++;
				((Activity) context).startActivityForResult(new Intent(context,
						MyAccomplishments.class), 1);
			}
		});
		return convertView;
	}

	class ViewHolder {
		TextView tv_mobile, tv_membercount, tv_rechargecount, tv_lastrecharge, tv_expired;
	}
}
