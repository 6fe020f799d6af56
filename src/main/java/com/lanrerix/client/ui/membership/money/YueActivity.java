/*
 * Asks for the balance on creation. When the QUERY_BALANCE_SUCCESS reply carries code 1, it fills
 * three lines, each through its own format string: user_fee as gold, phone_fee as package days and
 * phone_expired_time as the expiry. Any other code toasts the reply's msg and leaves the lines as
 * laid out. The back area closes the screen.
 */
package com.lanrerix.client.ui.membership.money;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.common.LogicMessageType.UserMessage;
import com.lanrerix.client.logic.i.IUserLogic;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.request.balance.data.YueResult;
import com.lanrerix.shop5_sm8641.R;

/**
 * Balance, opened from MemberFragment: queryBalance's gold, monthly package days and its expiry.
 */
public class YueActivity extends BaseActivity implements View.OnClickListener {

	private IUserLogic mUserLogic;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yue);
		View left = findViewById(R.id.left_ll);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);
		TextView center = (TextView) findViewById(R.id.center);
		center.setText(R.string.screen_yue);
		center.setVisibility(View.VISIBLE);
		// mUserLogic must already be set here, so this relies on super.onCreate having run
		// initLogics.
		mUserLogic.queryBalance();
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
		case UserMessage.QUERY_BALANCE_SUCCESS:
			YueResult yue = (YueResult) msg.obj;
			// The break skips filling the three lines, so a failed query leaves their default text
			// in place.
			if (yue.code != 1) {
				showToast(yue.msg);
				break;
			}
			((TextView) findViewById(R.id.tv_gold)).setText(getString(R.string.yue_gold, yue.user_fee));
			((TextView) findViewById(R.id.tv_days)).setText(getString(R.string.yue_days, yue.phone_fee));
			((TextView) findViewById(R.id.tv_expired)).setText(getString(R.string.yue_expired, yue.phone_expired_time));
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
