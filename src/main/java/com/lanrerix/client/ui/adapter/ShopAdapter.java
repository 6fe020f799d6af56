/*
 * Lists merchants from ShopInfo records, each row showing a thumbnail, name, star rating,
 * distance, three flag icons and the merchant's featured goods with price and coin reward. Tapping
 * a row records that merchant as the current one and then opens HomeFragment_Main. It writes the
 * merchant's name into HomeFragment_Main.name, and its weid plus a "shangjia" marker into
 * PlatformConfig. Rows are recycled through a holder kept in the view tag, so the bound fields are
 * set or cleared on each bind.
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

import com.lanrerix.client.ui.home.HomeFragment_Main;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.image.ImageLoaderManager;
import com.lanrerix.platform.request.market.exchange.data.ShopInfo;
import com.lanrerix.platform.utils.StringUtil;
import com.lanrerix.shop5_sm8641.R;

import java.util.ArrayList;

public class ShopAdapter extends BaseAdapter {
 private Context context;
 public ArrayList<ShopInfo> shoplist;
 public ShopAdapter(Context context,ArrayList<ShopInfo> shoplist) {
	super();
	this.context=context;
	this.shoplist=shoplist;
}
 
@Override
public int getCount() {
	return shoplist==null?0:shoplist.size();
}

@Override
public Object getItem(int position) {
	return shoplist==null?null:shoplist.get(position);
}

@Override
public long getItemId(int position) {
	return position;
}

@Override
public View getView(int position, View convertView, ViewGroup parent) {
	final ShopInfo shangjia=shoplist.get(position);
	ViewHolder vh;
	if(convertView==null){
		vh=new ViewHolder();
		convertView=View.inflate(context, R.layout.exchangegoodslist, null);
		vh.iv_find_image=(ImageView) convertView.findViewById(R.id.iv_find_image);
		vh.tv_find_title=(TextView) convertView.findViewById(R.id.tv_find_title);
		vh.iv_find_fang1=(ImageView) convertView.findViewById(R.id.iv_find_fang1);
		vh.iv_find_fang2=(ImageView) convertView.findViewById(R.id.iv_find_fang2);
		vh.iv_find_fang3=(ImageView) convertView.findViewById(R.id.iv_find_fang3);
		vh.tv_find_adress=(TextView) convertView.findViewById(R.id.tv_find_adress);
		vh.tv_find_juli=(TextView) convertView.findViewById(R.id.tv_find_juli);
		vh.rb_find=(RatingBar) convertView.findViewById(R.id.rb_find);
		vh.tv_find_vipprice=(TextView) convertView.findViewById(R.id.tv_find_vipprice);
		vh.tv_find_price=(TextView) convertView.findViewById(R.id.tv_find_price);
		vh.tv_give = (TextView) convertView.findViewById(R.id.tv_give);
		convertView.setTag(vh);
	}else {
		vh=(ViewHolder) convertView.getTag();
	}
	ImageLoaderManager.getIntance().display(context, shangjia.thumb, vh.iv_find_image,R.drawable.u360,R.drawable.u360);
	vh.tv_find_title.setText(shangjia.name);
	// star is parsed as a float, so it must hold a number such as "4.5"; any other text throws
	// NumberFormatException.
	vh.rb_find.setRating(Float.valueOf(shangjia.star));
	// Distance is shown in metres with a prefix, so "350" becomes "距离350m"; with no distance the
	// label is hidden.
	if (!StringUtil.isEmpty(shangjia.distance)) {
		vh.tv_find_juli.setVisibility(View.VISIBLE);
		vh.tv_find_juli.setText("距离"+shangjia.distance+"m");
	} else {
		vh.tv_find_juli.setVisibility(View.GONE);
	}
	// Each flag icon shows only for an exact "1"; any other value hides it, which also clears a
	// state left by a recycled row.
	if(shangjia.is_credit.equals("1")){
		vh.iv_find_fang1.setVisibility(View.VISIBLE);
	}else {
		vh.iv_find_fang1.setVisibility(View.GONE);
	}
	if(shangjia.is_dikou.equals("1")){
		vh.iv_find_fang2.setVisibility(View.VISIBLE);
	}else {
		vh.iv_find_fang2.setVisibility(View.GONE);
	}
	if (shangjia.is_discount.equals("1")) {
		vh.iv_find_fang3.setVisibility(View.VISIBLE);
	} else {
		vh.iv_find_fang3.setVisibility(View.GONE);
	}
	// Empty fields clear the TextView, so a recycled row doesn't keep the text it last showed.
	if(!StringUtil.isEmpty(shangjia.goods_marketprice))
	{
		vh.tv_find_vipprice.setText("￥"+shangjia.goods_marketprice);
	}else {
		vh.tv_find_vipprice.setText("");
	}
	if(!StringUtil.isEmpty(shangjia.goods_productprice))
	{
		vh.tv_find_price.setText("原价"+shangjia.goods_productprice);
	}else {
		vh.tv_find_price.setText("");
	}
	// Only goods_title is checked; businessArea is put in brackets before it, so area "A" and
	// title "B" give "[A]B".
	if(!StringUtil.isEmpty(shangjia.goods_title))
	{
		vh.tv_find_adress.setText("["+shangjia.businessArea+"]"+shangjia.goods_title);
	}else {
		vh.tv_find_adress.setText("");
	}
	if(!StringUtil.isEmpty(shangjia.goods_credit))
	{
		// The coin reward gets the 金币 suffix, so "20" becomes "20金币".
		vh.tv_give.setText(shangjia.goods_credit + "金币");
	}else {
		vh.tv_give.setText("");
	}
    // The listener captures this row's ShopInfo and is replaced on each bind, so a recycled row
    // opens the merchant it now shows.
    convertView.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The selection is stored before startActivity, so the values are already in place
			// when the new screen starts.
			HomeFragment_Main.name=shangjia.name;
			PlatformConfig.setValue("belong_to_weid", shangjia.weid);
			PlatformConfig.setValue("shangjia", "1");
			context.startActivity(new Intent(context,HomeFragment_Main.class));
		}
	});	
	return convertView;
}
class ViewHolder{
	ImageView iv_find_image;
	TextView tv_find_title;
	ImageView iv_find_fang1;
	ImageView iv_find_fang2;
	ImageView iv_find_fang3;
	TextView tv_find_adress;
	TextView tv_find_juli;
	RatingBar rb_find;
	TextView tv_find_vipprice;
	TextView tv_find_price;
	TextView tv_find_jia;
	TextView tv_give;
}
}
