/*
 * Reloads the cart from IMarketLogic each time the screen starts, lists its goods through
 * CartAdapter and shows the total from the reply's money field. The settle button hands over to
 * SubmitOrdersActivity through its static itemid and goodsid fields and the buy_or_exchange config
 * value. These must be set before that activity starts, because it reads them in its onCreate.
 * Replies come through handleStateMessage: code 1 refreshes the list and total, and other codes
 * toast msg.
 */
package com.lanrerix.client.ui.shoppingcart;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.common.LogicMessageType.MarketMessage;
import com.lanrerix.client.logic.i.IMarketLogic;
import com.lanrerix.client.model.OrderGoodsModel;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.image.ImageLoaderManager;
import com.lanrerix.platform.request.shopcart.cart.data.ShoppingCartItem;
import com.lanrerix.shop5_sm8641.R;

import java.util.List;

/**
 * Shopping cart, opened by HomeGoodsDetailActivity's cart icon: a row a goods, the sum, and settling the whole cart.
 */
public class ShoppingCart_Mian extends BaseActivity implements View.OnClickListener {

	private IMarketLogic marketLogic;
	private ListView lv_cart;
	private TextView tv_cart_money;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shoppingcart);
		View left = findViewById(R.id.left_ll);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);
		TextView center = (TextView) findViewById(R.id.center);
		center.setText(R.string.screen_shoppingcart);
		center.setVisibility(View.VISIBLE);
		lv_cart = (ListView) findViewById(R.id.lv_cart);
		tv_cart_money = (TextView) findViewById(R.id.tv_cart_money);
		findViewById(R.id.btn_settle).setOnClickListener(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Read again each time the cart shows: an order submitted from it empties it.
		marketLogic.resquesShoppingCart("", "");
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		marketLogic = LogicFactory.getLogicByClass(IMarketLogic.class);
	}

	@Override
	protected void handleStateMessage(Message msg) {
		super.handleStateMessage(msg);
		switch (msg.what) {
		// The total is the server's money value, not a sum of the rows; the list and the total are
		// replaced together on each good reply.
		case MarketMessage.REQUEST_SHOPPINGCART_SUCCESS:
			ShoppingCartItem cart = (ShoppingCartItem) msg.obj;
			if (cart.code != 1) {
				showToast(cart.msg);
				break;
			}
			lv_cart.setAdapter(new CartAdapter(cart.cartlist));
			tv_cart_money.setText(getString(R.string.total_yuan, cart.money));
			break;
		}
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_ll:
			finish();
			break;
		case R.id.btn_settle:
			// No goods id: SubmitOrdersActivity settles the whole cart.
			SubmitOrdersActivity.itemid = null;
			SubmitOrdersActivity.goodsid = null;
			// "home" makes SubmitOrdersActivity show its expandable list of shops, because it
			// shows the exchange list only for "exchange".
			PlatformConfig.setValue("buy_or_exchange", "home");
			// The cart stays open beneath the order screen; when it shows again, onStart reloads
			// it.
			startActivity(new Intent(this, SubmitOrdersActivity.class));
			break;
		}
	}

	/**
	 * Rows use the ordergoodslist layout; the layout id 0 given to ArrayAdapter is unused because
	 * getView inflates its own.
	 */
	private class CartAdapter extends ArrayAdapter<OrderGoodsModel> {

		CartAdapter(List<OrderGoodsModel> list) {
			super(ShoppingCart_Mian.this, 0, list);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reused rows are refilled in full, including the thumbnail, whose load starts again
			// for the new goods with u360 passed for both fallback drawables.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.ordergoodslist, parent, false);
			}
			OrderGoodsModel goods = getItem(position);
			((TextView) convertView.findViewById(R.id.tv_goodsname)).setText(goods.title);
			((TextView) convertView.findViewById(R.id.tv_shulian)).setText(getString(R.string.cart_option_total, goods.optionname, goods.total));
			((TextView) convertView.findViewById(R.id.tv_pice)).setText(getString(R.string.price_yuan, goods.marketprice));
			ImageLoaderManager.getIntance().display(ShoppingCart_Mian.this, goods.thumb,
					(ImageView) convertView.findViewById(R.id.iv_goodspic), R.drawable.u360, R.drawable.u360);
			return convertView;
		}
	}
}
