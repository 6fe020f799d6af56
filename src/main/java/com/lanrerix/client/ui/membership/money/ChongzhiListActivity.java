/*
 * Requests the recharge packages as soon as the screen is created and turns the reply into one
 * text row per ChargeItem. A row tap starts quickPay with that package's id, price and title.
 * charges holds the last list received and is indexed by row position, so rows and charges must
 * stay in the same order. Replies arrive through handleStateMessage, and a code other than 1 only
 * toasts the server message.
 */
package com.lanrerix.client.ui.membership.money;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.common.LogicMessageType.UserMessage;
import com.lanrerix.client.logic.i.IUserLogic;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.request.balance.data.ChargeItem;
import com.lanrerix.platform.request.balance.data.ChargeListResult;
import com.lanrerix.platform.request.balance.data.QuickPayResult;
import com.lanrerix.shop5_sm8641.R;

import java.util.ArrayList;

/**
 * Recharge, opened from MemberFragment: queryChargeList's packages; a tapped one is paid with quickPay
 * through WeChat, which hands its result to WXPayEntryActivity.
 */
public class ChongzhiListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	private IUserLogic mUserLogic;
	private ArrayList<ChargeItem> charges = new ArrayList<ChargeItem>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chongzhilist);
		View left = findViewById(R.id.left_ll);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);
		TextView center = (TextView) findViewById(R.id.center);
		center.setText(R.string.screen_chongzhilist);
		center.setVisibility(View.VISIBLE);
		((ListView) findViewById(R.id.lv_chongzhi)).setOnItemClickListener(this);
		// Relies on initLogics having set mUserLogic by the time super.onCreate returns; otherwise
		// this call has no object to run on.
		mUserLogic.queryChargeList();
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		mUserLogic = LogicFactory.getLogicByClass(IUserLogic.class);
	}

	@Override
	protected void handleStateMessage(Message msg) {
		super.handleStateMessage(msg);
		switch (msg.what) {
		case UserMessage.CHONGZHI_LIST_SUCCESS:
			ChargeListResult result = (ChargeListResult) msg.obj;
			if (result.code != 1) {
				showToast(result.msg);
				break;
			}
			// Replacing charges and the adapter together keeps row N on charges.get(N); before the
			// first reply charges is empty and there are no rows to tap.
			charges = result.list;
			ArrayList<String> rows = new ArrayList<String>();
			for (ChargeItem charge : charges) {
				rows.add(getString(R.string.chongzhi_item, charge.title, charge.price));
			}
			((ListView) findViewById(R.id.lv_chongzhi)).setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
			break;
		// A successful quickPay reply changes nothing on this screen; only a code other than 1 is
		// shown, as a toast.
		case UserMessage.QUICK_RC_CZ_SUCCESS:
			QuickPayResult pay = (QuickPayResult) msg.obj;
			if (pay.code != 1) {
				showToast(pay.msg);
			}
			break;
		}
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position is the tapped row, so it indexes charges directly.
		ChargeItem charge = charges.get(position);
		mUserLogic.quickPay(charge.id, charge.price, charge.title);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_ll:
			finish();
			break;
		}
	}
}
