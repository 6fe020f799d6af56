/*
 * Requests the gold details on creation through IMarketLogic. When the
 * REQUEST_SETTING_GOLD_SUCCESS reply has code 1, its list goes to GoldDetailsAdapter for display.
 * Any other code toasts the reply's msg and leaves the list empty. The back area is the only
 * control.
 */
package com.lanrerix.client.ui.setting;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.common.LogicMessageType.MarketMessage;
import com.lanrerix.client.logic.i.IMarketLogic;
import com.lanrerix.client.ui.adapter.GoldDetailsAdapter;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.request.balance.data.GoldDetailsResult;
import com.lanrerix.shop5_sm8641.R;

/**
 * Gold details, opened from MemberFragment and DistributionActivity: requestGoldDetails' entries
 * (time, description, income) in GoldDetailsAdapter.
 */
public class GoldDetailsActivity extends BaseActivity implements View.OnClickListener {

	private IMarketLogic mMarketLogic;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_golddetails);
		View left = findViewById(R.id.left_ll);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);
		TextView center = (TextView) findViewById(R.id.center);
		center.setText(R.string.screen_golddetails);
		center.setVisibility(View.VISIBLE);
		// The request is made once per creation with a fixed "1" argument; nothing here refreshes
		// it or asks for more entries, and it relies on initLogics having set mMarketLogic.
		mMarketLogic.requestGoldDetails("1");
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		mMarketLogic = LogicFactory.getLogicByClass(IMarketLogic.class);
	}

	@Override
	protected void handleStateMessage(Message msg) {
		super.handleStateMessage(msg);
		switch (msg.what) {
		// msg.obj carries a GoldDetailsResult; each good reply sets a new adapter, replacing any
		// rows shown before.
		case MarketMessage.REQUEST_SETTING_GOLD_SUCCESS:
			GoldDetailsResult result = (GoldDetailsResult) msg.obj;
			if (result.code != 1) {
				showToast(result.msg);
				break;
			}
			((ListView) findViewById(R.id.lv_golddetails)).setAdapter(new GoldDetailsAdapter(this, result.list));
			break;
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
