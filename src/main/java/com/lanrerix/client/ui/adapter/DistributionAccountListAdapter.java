/*
 * Binds payout account rows from acountlist. A recycled row is reused through the ViewHolder in
 * its tag; otherwise item_account is inflated and its three text views are cached. Each bind
 * writes all three texts, so nothing from a former row stays visible. The account type picks the
 * first label, and the number and holder's name are shown as given.
 */
package com.lanrerix.client.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanrerix.platform.request.distribution.data.AccountDetail;
import com.lanrerix.shop5_sm8641.R;

import java.util.ArrayList;

/**
 * Payout accounts of DistributorAccount: the bank name (type "1") or "支付宝" (type "2"), the
 * account number and the holder's name. Taps and long presses are the list's own.
 */
public class DistributionAccountListAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Public so the screen can replace it and call notifyDataSetChanged; while it is null the list
	 * shows no rows.
	 */
	public ArrayList<AccountDetail> acountlist;

	public DistributionAccountListAdapter(Context context, ArrayList<AccountDetail> acountlist) {
		super();
		this.context = context;
		this.acountlist = acountlist;
	}

	@Override
	public int getCount() {
		return (acountlist == null) ? 0 : acountlist.size();
	}

	@Override
	public Object getItem(int position) {
		return (acountlist == null) ? null : acountlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AccountDetail model = acountlist.get(position);
		ViewHolder vh;
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_account, null);
			vh.tv_type = (TextView) convertView.findViewById(R.id.tv_account_type);
			vh.tv_no = (TextView) convertView.findViewById(R.id.tv_account_no);
			vh.tv_realname = (TextView) convertView.findViewById(R.id.tv_account_realname);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		// Only type "2" shows the fixed label; "1" and any other value, null included, show
		// account_name, since the constant is the receiver of equals.
		vh.tv_type.setText("2".equals(model.account_type) ? "支付宝" : model.account_name);
		vh.tv_no.setText(model.account_no);
		vh.tv_realname.setText(model.realname);
		return convertView;
	}

	class ViewHolder {
		TextView tv_type, tv_no, tv_realname;
	}
}
