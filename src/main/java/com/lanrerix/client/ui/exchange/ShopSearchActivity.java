/*
 * Runs a shop search as the user types. Each edit of et_search sends the trimmed text to the
 * market logic. The answer arrives later as a state message that replaces the adapter's shop list
 * and redraws it. The adapter is created with null data and gets a list only from a success
 * message.
 */
package com.lanrerix.client.ui.exchange;

import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.common.LogicMessageType.MarketMessage;
import com.lanrerix.client.logic.i.IMarketLogic;
import com.lanrerix.client.ui.adapter.ShopAdapter;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.request.market.exchange.data.ShopListResult;
import com.lanrerix.shop5_sm8641.R;

/**
 * Shop search, opened from ExchangeFragment's search box: typing searches the shops (search), a
 * tapped shop opens its home (ShopAdapter).
 */
public class ShopSearchActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Set in initLogics, not in onCreate; the text watcher calls search on it at the first edit.
	 */
	private IMarketLogic marketLogic;
	private ShopAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shopsearch);
		View left = findViewById(R.id.left_ll);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);
		TextView center = (TextView) findViewById(R.id.center);
		center.setText(R.string.screen_shopsearch);
		center.setVisibility(View.VISIBLE);
		adapter = new ShopAdapter(this, null);
		((ListView) findViewById(R.id.lv_shop)).setAdapter(adapter);
		((TextView) findViewById(R.id.et_search)).addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// This fires on every change, so each keystroke sends a request; an all-space
				// entry is sent as an empty string after trim.
				marketLogic.search(s.toString().trim());
			}
		});
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		marketLogic = LogicFactory.getLogicByClass(IMarketLogic.class);
	}

	@Override
	protected void handleStateMessage(Message msg) {
		super.handleStateMessage(msg);
		// Any other message leaves the shown list as it was, after the base class has handled it.
		if (msg.what == MarketMessage.REQUEST_SHOP_SUCCESS) {
			// The list is replaced, not appended, so each success shows only the shops of that
			// reply.
			adapter.shoplist = ((ShopListResult) msg.obj).shoplist;
			adapter.notifyDataSetChanged();
		}
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_ll:
			finish();
			break;
		}
	}
}
