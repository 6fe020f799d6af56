/*
 * Takes a phone number and a password, checks that neither is empty, and passes them to
 * IUserLogic.login. The outcome comes back later through handleStateMessage: success closes the
 * screen, and an error toasts the UserAuthResult's message. userLogic is set in initLogics and
 * must be in place before any login tap reaches it.
 */
package com.lanrerix.client.ui.login;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.common.LogicMessageType;
import com.lanrerix.client.logic.i.IUserLogic;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.request.user.data.UserAuthResult;
import com.lanrerix.shop5_sm8641.R;

/**
 * Sign-in by phone and password; finishes once signed in, shows the server's message otherwise.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
	private IUserLogic userLogic;
	private EditText et_phone, et_password;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		View left = findViewById(R.id.left_ll);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);
		TextView center = (TextView) findViewById(R.id.center);
		center.setText(R.string.screen_login);
		center.setVisibility(View.VISIBLE);
		et_phone = (EditText) findViewById(R.id.et_phone);
		et_password = (EditText) findViewById(R.id.et_password);
		findViewById(R.id.btn_login).setOnClickListener(this);
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		userLogic = LogicFactory.getLogicByClass(IUserLogic.class);
	}

	@Override
	protected void handleStateMessage(Message msg) {
		super.handleStateMessage(msg);
		// msg.what tells which reply arrived; for LOGIN_ERROR, msg.obj must be a UserAuthResult or
		// the cast fails.
		switch (msg.what) {
		case LogicMessageType.UserMessage.LOGIN_SUCCESS:
			finish();
			break;
		case LogicMessageType.UserMessage.LOGIN_ERROR:
			showToast(((UserAuthResult) msg.obj).msg);
			break;
		}
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_ll:
			finish();
			break;
		case R.id.btn_login:
			String phone = et_phone.getText().toString();
			String password = et_password.getText().toString();
			// The phone is checked first, so with both fields empty only the phone toast shows;
			// text is not trimmed, so a field holding only spaces passes the check.
			if (phone.length() == 0) {
				showToast(R.string.login_phone_empty);
			} else if (password.length() == 0) {
				showToast(R.string.login_password_empty);
			} else {
				userLogic.login(phone, password);
			}
			break;
		}
	}
}
