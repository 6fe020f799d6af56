/*
 * Renders ActivityAreaModel items as home_list_item rows and opens HomeGoodsDetailActivity for the
 * tapped item. A row is inflated once and its child views are cached in a ViewHolder stored as the
 * row's tag. Every getView call re-binds that row from the model at the position, loading the same
 * thumb into both image views. Taps pass the item's id and title, with type "home", through static
 * fields of the detail activity, not Intent extras. A null list yields zero rows.
 */
package com.lanrerix.client.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrerix.client.model.ActivityAreaModel;
import com.lanrerix.client.ui.home.HomeGoodsDetailActivity;
import com.lanrerix.platform.image.ImageLoaderManager;
import com.lanrerix.shop5_sm8641.R;

import java.util.ArrayList;

public class HomeListAdapter extends BaseAdapter {
	private Context context;
	public ArrayList<ActivityAreaModel> list;

	public HomeListAdapter(Context context, ArrayList<ActivityAreaModel> list) {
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
		// There is no null guard here, unlike getCount; positions passed in must be below
		// getCount.
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ActivityAreaModel model = list.get(position);		
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();			
			// Inflation happens only when no recycled row is offered; the views found here are
			// reused for every later bind of this row.
			convertView = View.inflate(context, R.layout.home_list_item, null);					
			holder.iv = (ImageView) convertView.findViewById(R.id.item_image);
			holder.name = (TextView) convertView.findViewById(R.id.item_title);
			holder.price = (TextView) convertView.findViewById(R.id.tv_price);
			holder.vipprice = (TextView) convertView.findViewById(R.id.tv_vipprice);
			holder.give = (TextView) convertView.findViewById(R.id.tv_give);
			holder.sales = (TextView) convertView.findViewById(R.id.item_sales);
			holder.ll_goods = (LinearLayout) convertView.findViewById(R.id.ll_goods);
			holder.ll_web = (LinearLayout) convertView.findViewById(R.id.ll_web);
			holder.iv_web = (ImageView) convertView.findViewById(R.id.web_image);
			holder.tv_title = (TextView) convertView.findViewById(R.id.web_title);
			holder.tv_str = (TextView) convertView.findViewById(R.id.web_str);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The goods image and the web image both get model.thumb, with u360 passed for both
		// default-image arguments.
		ImageLoaderManager.getIntance().display(context, model.thumb, holder.iv,
				R.drawable.u360, R.drawable.u360);
		ImageLoaderManager.getIntance().display(context, model.thumb, holder.iv_web,
				R.drawable.u360, R.drawable.u360);
		holder.name.setText(model.title);
		// Labels are a fixed prefix plus the raw field; for example privateprice 99 shows "原价：99"
		// and max_phone_fee 5 shows "5金币".
		holder.price.setText("原价：" + model.privateprice);// 原价
		holder.vipprice.setText("会员价：" + model.marketprice);// 会员价
		holder.give.setText(model.max_phone_fee + "金币");// 金币
		holder.sales.setText("已售：" + model.sales);
		holder.tv_title.setText(model.title);
		// Rebinding replaces the listener, so a recycled row opens the item now at its position,
		// captured through the final model.
		convertView.setOnClickListener(new View.OnClickListener() {					
			@Override
			public void onClick(View v) {												
				context.startActivity(new Intent(context,
						HomeGoodsDetailActivity.class));	
				// These static fields are assigned after startActivity in the same click handler,
				// and nothing is put on the Intent.
				HomeGoodsDetailActivity.goodsid=model.id;
				HomeGoodsDetailActivity.goodsname=model.title;
				HomeGoodsDetailActivity.type="home";
			}
		});
		return convertView;
	}

	/**
	 * One row's child views; stored as the row's tag and read back when the row is recycled.
	 */
	private class ViewHolder {
		public LinearLayout ll_goods;
		public LinearLayout ll_web;
		public ImageView iv;
		public TextView name;
		public TextView price;
		public TextView vipprice;
		public TextView give;
		public TextView sales;
		public ImageView iv_web;
		public TextView tv_title;
		public TextView tv_str;

	}
}
