/*
 * Lets the user add a bank-card account or edit an existing one. onCreate fills the card number,
 * holder name and bank name from the static model only when the static type is "edit". On save,
 * the trimmed inputs are validated and copied into the static fields. They are then sent through
 * the user logic as an add or an update with account kind "1". handleStateMessage closes the
 * screen when the reply's code is 1 and otherwise shows the message the server returned. type, and
 * model in edit mode, must be set before the activity is created.
 */
package com.lanrerix.client.ui.membership.distribution;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.common.LogicMessageType.UserMessage;
import com.lanrerix.client.component.widget.ClearEditText;
import com.lanrerix.client.logic.i.IUserLogic;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.request.distribution.data.AccountDetail;
import com.lanrerix.platform.request.distribution.data.AccountResult;
import com.lanrerix.platform.utils.StringUtil;
import com.lanrerix.shop5_sm8641.R;

public class DistributorAccountBank extends BaseActivity implements
		View.OnClickListener {
	private IUserLogic mUserLogic;
	public static String type;// 账户类型（add/edit）
	public static AccountDetail model;// 账户实体类
	/**
	 * Filled only in edit mode from model.id; adds send an empty id instead.
	 */
	public String ID;// 账户id
	/**
	 * These three statics are refreshed by getText right before each request and passed straight
	 * into addoreditaccount.
	 */
	public static String bankacount_no;// 银行卡账号
	public static String bank_name;// 开户行
	public static String realname;// 账户姓名

	private ClearEditText et_bankacount_new;//银行卡账号
	private ClearEditText et_bankacount_name;//开户名
	private ClearEditText et_bank_name;									//开户行名称

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.distribution_acountofbank);
		View leftView = findViewById(R.id.left_ll);
		leftView.setVisibility(View.VISIBLE);
		leftView.setOnClickListener(this);
		TextView title = (TextView) findViewById(R.id.center);
		title.setText(R.string.bank);
		title.setVisibility(View.VISIBLE);
		et_bankacount_new = (ClearEditText) findViewById(R.id.et_bankacount_new);
		et_bankacount_name = (ClearEditText) findViewById(R.id.et_bankacount_name);
		et_bank_name = (ClearEditText) findViewById(R.id.et_bank_name);
		findViewById(R.id.btn_save).setOnClickListener(this);
		// The bank name is prefilled from model.account_name, while the holder name comes from
		// model.realname.
		if (type.equals("edit")) {
			et_bankacount_new.setText(model.account_no);
			et_bankacount_name.setText(model.realname);
			et_bank_name.setText(model.account_name);
			ID = model.id;
		}
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		mUserLogic = LogicFactory.getLogicByClass(IUserLogic.class);
	}

	@Override
	protected void handleStateMessage(Message message) {
		super.handleStateMessage(message);
		switch (message.what) {
		case UserMessage.REQUEST_ADDOREDITACCOUNT_SUCCESS:
			AccountResult addoredit = (AccountResult) message.obj;
			// A code of 1 means the account was saved and the screen closes; otherwise the
			// server's msg is shown and the form stays open.
			if (addoredit.code==1) {
				showToast("成功");
				finish();
			}else {
				showToast(addoredit.msg);
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_ll:
			finish();
			break;
		case R.id.btn_save:
			if (isNoNull()) {
				getText();
				// "1" is the account kind this screen always sends; add passes an empty id, while
				// edit passes "update" with the stored ID. A type that is neither value sends
				// nothing.
				if (type.equals("add")) {
					mUserLogic.addoreditaccount("add", "1", "", bankacount_no,
							bank_name, realname);
				} else if (type.equals("edit")) {
					mUserLogic.addoreditaccount("update", "1", ID,
							bankacount_no, bank_name, realname);
				}
			}
			break;
		default:
			break;
		}

	}

	private boolean isNoNull() {
		boolean flag = false;
		// Checks run in order and stop at the first failure. The card number must be non-empty and
		// at least 15 characters after trimming, so a 14-digit entry such as 12345678901234 is
		// refused. Holder name and bank name must then be non-empty.
		if (StringUtil
				.isEmpty(et_bankacount_new.getText().toString().trim())) {
			showToast("银行卡号不能为空");
		} else if(et_bankacount_new.getText().toString().trim().length()<15){
			showToast("银行卡号不正确");
		}else if (StringUtil.isEmpty(et_bankacount_name.getText().toString()
				.trim())) {
			showToast("开户名不能为空");
		} else if (StringUtil.isEmpty(et_bank_name.getText().toString()
				.trim())) {
			showToast("开户行不能为空");
		} else {
			flag = true;
		}
		return flag;
	}

	private void getText() {
		// Uses the same trimmed text that isNoNull accepted.
		bankacount_no = et_bankacount_new.getText().toString().trim();
		realname = et_bankacount_name.getText().toString().trim();
		bank_name = et_bank_name.getText().toString().trim();
	}
}
