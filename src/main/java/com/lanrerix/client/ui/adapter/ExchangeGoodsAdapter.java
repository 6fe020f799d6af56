/*
 * Binds merchant rows through one shared step, bind, which takes a WechatsListModel and a possibly
 * recycled row. getView passes bind the item at the position. ExchangeGoodsListAdapter instead
 * maps its own data onto a WechatsListModel and calls the same bind. bind reuses the ViewHolder in
 * the row's tag or inflates exchangegoodslist once, then fills every field. Last, it attaches a
 * fresh click listener that stores the merchant for the shop screen before starting that screen.
 */
package com.lanrerix.client.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lanrerix.client.model.WechatsListModel;
import com.lanrerix.client.ui.home.HomeFragment_Main;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.image.ImageLoaderManager;
import com.lanrerix.platform.utils.StringUtil;
import com.lanrerix.shop5_sm8641.R;

import java.util.ArrayList;

/**
 * Merchants of ExchangeFragment, one row each: picture, name with its credit, deduction and
 * discount marks, stars, address, distance, spend per head and gold coins. A tap opens that
 * merchant's shop in HomeFragment_Main.
 */
public class ExchangeGoodsAdapter extends BaseAdapter {
	private Context context;
	/**
	 * The screen appends the next pages to this list. It may be null.
	 */
	public ArrayList<WechatsListModel> exchangegoodlist;

	/**
	 * ExchangeGoodsListAdapter passes null here and keeps its own list, so this getCount reports 0
	 * for it and only its overrides are used.
	 */
	public ExchangeGoodsAdapter(Context context, ArrayList<WechatsListModel> exchangegoodlist) {
		super();
		this.context = context;
		this.exchangegoodlist = exchangegoodlist;
	}

	@Override
	public int getCount() {
		return (exchangegoodlist == null) ? 0 : exchangegoodlist.size();
	}

	@Override
	public Object getItem(int position) {
		return (exchangegoodlist == null) ? null : exchangegoodlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return bind(exchangegoodlist.get(position), convertView);
	}

	/** 用一个商家填充一行 */
	protected View bind(final WechatsListModel shangjia, View convertView) {
		ViewHolder vh;
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = View.inflate(context, R.layout.exchangegoodslist, null);
			vh.iv_find_image = (ImageView) convertView.findViewById(R.id.iv_find_image);
			vh.tv_find_title = (TextView) convertView.findViewById(R.id.tv_find_title);
			vh.iv_find_fang1 = (ImageView) convertView.findViewById(R.id.iv_find_fang1);
			vh.iv_find_fang2 = (ImageView) convertView.findViewById(R.id.iv_find_fang2);
			vh.iv_find_fang3 = (ImageView) convertView.findViewById(R.id.iv_find_fang3);
			vh.tv_find_adress = (TextView) convertView.findViewById(R.id.tv_find_adress);
			vh.tv_find_juli = (TextView) convertView.findViewById(R.id.tv_find_juli);
			vh.rb_find = (RatingBar) convertView.findViewById(R.id.rb_find);
			vh.tv_find_vipprice = (TextView) convertView.findViewById(R.id.tv_find_vipprice);
			vh.tv_give = (TextView) convertView.findViewById(R.id.tv_give);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		// The image loader gets u360 for both of its fallback images.
		ImageLoaderManager.getIntance().display(context, shangjia.thumb, vh.iv_find_image,
				R.drawable.u360, R.drawable.u360);
		vh.tv_find_title.setText(shangjia.name);
		// An empty star gives 0 stars; otherwise the string is parsed, e.g. "4.5" calls
		// setRating(4.5f).
		vh.rb_find.setRating(StringUtil.isEmpty(shangjia.star) ? 0 : Float.valueOf(shangjia.star));
		// Each mark shows only for the exact value "1"; null, "0" or anything else sets GONE, so
		// the hidden mark takes no space in the row.
		vh.iv_find_fang1.setVisibility("1".equals(shangjia.is_credit) ? View.VISIBLE : View.GONE);
		vh.iv_find_fang2.setVisibility("1".equals(shangjia.is_dikou) ? View.VISIBLE : View.GONE);
		vh.iv_find_fang3.setVisibility("1".equals(shangjia.is_discount) ? View.VISIBLE : View.GONE);
		vh.tv_find_adress.setText(shangjia.address);
		// Visibility is set in both branches because a recycled row may come from a merchant with
		// the other case; e.g. distance "350" shows "距离350m".
		if (!StringUtil.isEmpty(shangjia.distance)) {
			vh.tv_find_juli.setVisibility(View.VISIBLE);
			vh.tv_find_juli.setText("距离" + shangjia.distance + "m");
		} else {
			vh.tv_find_juli.setVisibility(View.GONE);
		}
		vh.tv_find_vipprice.setText("人均￥" + shangjia.consumer_price);
		vh.tv_give.setText(shangjia.max_phone_fee + "金币");
		// A new listener per bind captures the current merchant, so a recycled row opens the
		// merchant it now shows, not the one it was built for.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The shop screen reads the merchant from these values.
				HomeFragment_Main.name = shangjia.name;
				// Both values are written before startActivity, so they are in place when
				// HomeFragment_Main starts.
				PlatformConfig.setValue("belong_to_weid", shangjia.belong_to_weid);
				PlatformConfig.setValue("shangjia", "1");
				context.startActivity(new Intent(context, HomeFragment_Main.class));
			}
		});
		return convertView;
	}

	class ViewHolder {
		ImageView iv_find_image;
		TextView tv_find_title;
		ImageView iv_find_fang1;
		ImageView iv_find_fang2;
		ImageView iv_find_fang3;
		TextView tv_find_adress;
		TextView tv_find_juli;
		RatingBar rb_find;
		TextView tv_find_vipprice;
		TextView tv_give;
	}
}
