/*
 * Lets the user add an Alipay account or edit an existing one. onCreate fills both fields from the
 * static model only when the static type is "edit". The save button validates the trimmed inputs,
 * copies them into the static fields and asks the user logic to add or update the account.
 * handleStateMessage receives the reply; a code of 1 closes the screen and any other code shows
 * the server's message. type must be set before the activity is created, and model too when type
 * is "edit", because onCreate reads them straight away.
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

public class DistributorAccountAlipay extends BaseActivity implements
		View.OnClickListener {
	private IUserLogic mUserLogic;
	public static String type;// 账户类型（add/edit）
	public static AccountDetail model;// 账户实体类
	/**
	 * Set only in edit mode, from model.id; an add request sends an empty string instead.
	 */
	public String ID;// 账户id
	/**
	 * alipay_no and realname are static and are overwritten by getText just before each request,
	 * so they always hold the last submitted values.
	 */
	public static String alipay_no;// 支付宝账号
	public static String realname;// 账户姓名

	private ClearEditText et_alipayacount_new;// 支付宝账号
	private ClearEditText et_alipayacount_name;// 账户姓名

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.distribution_acountofalipay);
		View leftView = findViewById(R.id.left_ll);
		leftView.setVisibility(View.VISIBLE);
		leftView.setOnClickListener(this);
		TextView title = (TextView) findViewById(R.id.center);
		title.setText(R.string.alipay);
		title.setVisibility(View.VISIBLE);
		et_alipayacount_new = (ClearEditText) findViewById(R.id.et_alipayacount_new);
		et_alipayacount_name = (ClearEditText) findViewById(R.id.et_alipayacount_name);

		findViewById(R.id.btn_save).setOnClickListener(this);
		// With "add" the fields start empty and ID stays unset, since nothing else fills them.
		if (type.equals("edit")) {
			et_alipayacount_new.setText(model.account_no);
			et_alipayacount_name.setText(model.realname);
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
			// Only a code of 1 counts as success and closes the screen; on any other code the user
			// stays on the form to correct it.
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
				// The first argument picks the action ("add" or "update"), "2" is the account kind
				// this screen always sends, and the bank-name slot is left empty; any other type
				// value sends nothing.
				if (type.equals("add")) {
					mUserLogic.addoreditaccount("add", "2", "", alipay_no, "",
							realname);
				} else if (type.equals("edit")) {
					mUserLogic.addoreditaccount("update", "2", ID, alipay_no,
							"", realname);
				}
			}
			break;
		default:
			break;
		}

	}

	private boolean isNoNull() {
		boolean flag = false;
		// Fields are checked in order on their trimmed text, so input that is only spaces counts
		// as empty; the first empty field shows its toast and the method returns false.
		if (StringUtil
				.isEmpty(et_alipayacount_new.getText().toString().trim())) {
			showToast("支付宝帐号不能为空");
		} else if (StringUtil.isEmpty(et_alipayacount_name.getText().toString()
				.trim())) {
			showToast("支付宝账户姓名不能为空");
		} else {
			flag = true;
		}
		return flag;
	}

	private void getText() {
		// Trimmed the same way as in isNoNull, so the values sent are exactly the ones that passed
		// validation.
		alipay_no = et_alipayacount_new.getText().toString().trim();
		realname = et_alipayacount_name.getText().toString().trim();
	}
}
