/*
 * Binds a list of GoldDetailsModel records to rows of the golddetails layout, one row per record
 * showing its m_time, desc and income text. The list is held as given and is public, so callers
 * can change it and then notify the adapter. A null list reports no rows.
 */
package com.lanrerix.client.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanrerix.client.model.GoldDetailsModel;
import com.lanrerix.shop5_sm8641.R;

import java.util.ArrayList;

public class GoldDetailsAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	public ArrayList<GoldDetailsModel> gdlist;
	
	
	public GoldDetailsAdapter(Context context, ArrayList<GoldDetailsModel> gdlist) {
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
		ViewHolder vh;
		// A recycled row already carries its ViewHolder in its tag, so the id lookups run only
		// once for each inflated row.
		if (null == convertView) {
			vh = new ViewHolder();

			convertView = inflater.inflate(R.layout.golddetails, null);
			vh.tv_time = (TextView) convertView.findViewById(R.id.tv_time);			
			vh.tv_xiaofei = (TextView) convertView.findViewById(R.id.tv_xiaofei);			
			vh.tv_shouzhi = (TextView) convertView.findViewById(R.id.tv_shouzhi);
				
		  
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		     }
		// Unlike getCount, there is no null guard here; the AdapterView only asks for positions
		// below getCount, so the list is non-null here.
		final GoldDetailsModel gdm = gdlist.get(position);
		vh.tv_time.setText(gdm.m_time);		
		vh.tv_xiaofei.setText(gdm.desc);	
		vh.tv_shouzhi.setText(gdm.income);	
		

		return convertView;
	}
	
	class ViewHolder {

		TextView tv_time, tv_xiaofei, tv_shouzhi;
	
	}

}
