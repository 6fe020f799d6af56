package com.lanrerix.client.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrerix.client.model.ActivityAreaModel;
import com.lanrerix.client.ui.home.HomeGoodsDetailActivity;
import com.lanrerix.platform.image.ImageLoaderManager;
import com.lanrerix.shop5_sm8641.R;

import java.util.ArrayList;

/**
 * Goods rows of DiscountActivity (discount, new or limited-time goods): image, title, two prices,
 * gold reward and sales. A tap opens the goods detail screen.
 */
public class DiscountAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * The screen replaces this list on page 1 and appends to it later. It may be null.
	 */
	public ArrayList<ActivityAreaModel> arealist;
	/**
	 * The area the screen shows: "zhe", "new" or "time".
	 */
	private String type;

	public DiscountAdapter(Context context, ArrayList<ActivityAreaModel> arealist, String type) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.arealist = arealist;
		this.type = type;
	}

	@Override
	public int getCount() {
		return (arealist == null) ? 0 : arealist.size();
	}

	@Override
	public Object getItem(int position) {
		return (arealist == null) ? null : arealist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ActivityAreaModel model = arealist.get(position);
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
		ImageLoaderManager.getIntance().display(context, model.thumb, holder.iv,
				R.drawable.u360, R.drawable.u360);
		holder.name.setText(model.title);
		holder.price.setText("原价：" + model.privateprice);// 原价
		holder.vipprice.setText("会员价：" + model.marketprice);// 会员价
		holder.give.setText(model.max_phone_fee + "金币");// 金币
		holder.sales.setText("已售：" + model.sales);
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The detail screen reads the goods from its static fields.
				HomeGoodsDetailActivity.goodsid = model.id;
				HomeGoodsDetailActivity.goodsname = model.title;
				HomeGoodsDetailActivity.type = "home";
				context.startActivity(new Intent(context,
						HomeGoodsDetailActivity.class));
			}
		});
		return convertView;
	}

	private class ViewHolder {
		public ImageView iv;
		public TextView name;
		public TextView price;
		public TextView vipprice;
		public TextView give;
		public TextView sales;
	}
}
