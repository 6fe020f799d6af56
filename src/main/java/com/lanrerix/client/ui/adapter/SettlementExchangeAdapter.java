/*
 * Lists ChangeGoodsModel items in a flat list, reusing the ordergoodslist row layout of the
 * settlement goods. Each row shows the item's title, its marketprice and a thumbnail loaded
 * through ImageLoaderManager. Rows are recycled through a holder kept in the view tag.
 */
package com.lanrerix.client.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrerix.client.model.ChangeGoodsModel;
import com.lanrerix.platform.image.ImageLoaderManager;
import com.lanrerix.shop5_sm8641.R;

import java.util.ArrayList;

public class SettlementExchangeAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<ChangeGoodsModel> changelist;
	private LayoutInflater inflater;

	public SettlementExchangeAdapter(Context context,
			ArrayList<ChangeGoodsModel> changelist) {
		this.context = context;
		this.changelist = changelist;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list view requests no rows and getView needs no null
		// check of its own.
		return changelist == null ? 0 : changelist.size();
	}

	@Override
	public Object getItem(int position) {
		return changelist == null ? null : changelist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.ordergoodslist, null);
			holder.tv_goodsname = (TextView) convertView
					.findViewById(R.id.tv_goodsname);
			holder.tv_shulian = (TextView) convertView
					.findViewById(R.id.tv_shulian);
			holder.tv_pice = (TextView) convertView.findViewById(R.id.tv_pice);
			holder.iv_goodspic = (ImageView) convertView
					.findViewById(R.id.iv_goodspic);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The item is read on each call because a recycled convertView may last have shown a
		// different position.
		final ChangeGoodsModel goodsmodel = changelist.get(position);
		holder.tv_goodsname.setText(goodsmodel.title);
		// marketprice is shown as stored, with no currency suffix added.
		holder.tv_pice.setText(goodsmodel.marketprice);
		ImageLoaderManager.getIntance().display(context, goodsmodel.thumb,
				holder.iv_goodspic, R.drawable.u360, R.drawable.u360);
		Log.i("tag", goodsmodel.title);
		return convertView;
	}

	/**
	 * Caches the row's views so a recycled row skips the findViewById lookups.
	 */
	class ViewHolder {
		TextView tv_goodsname;
		ImageView iv_goodspic;
		TextView tv_shulian;
		TextView tv_pice;
	}

}
