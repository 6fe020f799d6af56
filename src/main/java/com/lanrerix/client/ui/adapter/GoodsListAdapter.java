/*
 * Shows GoodsListModel items as discountlist rows with a thumbnail, title, two price labels, a
 * coin amount and a sales count, and opens HomeGoodsDetailActivity when a row is tapped. getView
 * inflates a row once, caches its child views in a ViewHolder stored as the row's tag, and
 * re-binds the row from the model at the position on every call. The tap hands the item's id and
 * title to the detail screen through static fields of that activity, together with type "home".
 */
package com.lanrerix.client.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrerix.client.model.GoodsListModel;
import com.lanrerix.client.ui.home.HomeGoodsDetailActivity;
import com.lanrerix.platform.image.ImageLoaderManager;
import com.lanrerix.shop5_sm8641.R;

import java.util.ArrayList;

public class GoodsListAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * The initial empty list is replaced by the constructor argument, which may be null; getCount
	 * then reports zero rows.
	 */
	public ArrayList<GoodsListModel> goodslist = new ArrayList<GoodsListModel>();

	public GoodsListAdapter(Context context, ArrayList<GoodsListModel> goodslist) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.goodslist = goodslist;
	}

	@Override
	public int getCount() {
		return (goodslist == null) ? 0 : goodslist.size();
	}

	@Override
	public Object getItem(int position) {
		return (goodslist == null) ? null : goodslist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		 final GoodsListModel model = goodslist.get(position);		
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();				
				convertView = inflater.inflate(R.layout.discountlist, null);				
				holder.iv = (ImageView) convertView.findViewById(R.id.item_image1);
				holder.name = (TextView) convertView.findViewById(R.id.item_title1);
				holder.price = (TextView) convertView.findViewById(R.id.tv_price1);
				holder.vipprice = (TextView) convertView.findViewById(R.id.tv_vipprice1);
				holder.give = (TextView) convertView.findViewById(R.id.tv_give1);
				holder.sales = (TextView) convertView.findViewById(R.id.item_sales1);				
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Loads model.thumb through the project image loader, with u360 passed for both
			// default-image arguments.
			ImageLoaderManager.getIntance().display(context, model.thumb, holder.iv,
					R.drawable.u360, R.drawable.u360);
			holder.name.setText(model.title);
			// Each label is a fixed prefix plus the raw value; for example sales 12 becomes
			// "已售：12" and max_phone_fee 5 becomes "5金币".
			holder.price.setText("原价：" + model.privateprice);// 原价
			holder.vipprice.setText("会员价：" + model.marketprice);// 会员价
			holder.give.setText(model.max_phone_fee + "金币");// 金币
			holder.sales.setText("已售：" + model.sales);
			// Every bind sets a new listener, so a recycled row always opens the item now at its
			// position, captured through the final model.
			convertView.setOnClickListener(new View.OnClickListener() {					
				@Override
				public void onClick(View v) {												
					// No extras are put on the Intent; the item is handed over by assigning the
					// static fields below in the same click.
					context.startActivity(new Intent(context,
							HomeGoodsDetailActivity.class));	
					HomeGoodsDetailActivity.goodsid=model.id;
					HomeGoodsDetailActivity.goodsname=model.title;
					HomeGoodsDetailActivity.type="home";
				}
			});
			return convertView;		
	}
	/**
	 * Cached child views of one row, stored as that row's tag and read back when the row is
	 * recycled.
	 */
	private class ViewHolder {
		public ImageView iv;
		public TextView name;
		public TextView price;
		public TextView vipprice;
		public TextView give;
		public TextView sales;
		public ImageView iv_neworzhe;

	}

}
