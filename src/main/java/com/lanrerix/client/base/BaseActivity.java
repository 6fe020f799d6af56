package com.lanrerix.client.base;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.lanrerix.platform.base.LogicFactory;

/**
 * 界面基类：onCreate 先调 initLogics；界面可见期间（onStart 到 onStop）逻辑的消息交给 handleStateMessage
 */
public class BaseActivity extends FragmentActivity {

	private final Handler stateHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			handleStateMessage(msg);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initLogics();
	}

	@Override
	protected void onStart() {
		super.onStart();
		LogicFactory.addHandler(stateHandler);
	}

	@Override
	protected void onStop() {
		LogicFactory.removeHandler(stateHandler);
		super.onStop();
	}

	protected void initLogics() {
	}

	protected void handleStateMessage(Message message) {
	}

	protected void showToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	protected void showToast(int resId) {
		Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
	}

	protected Dialog showProgressDialog(int resId) {
		return ProgressDialog.show(this, null, getString(resId), true, true);
	}

	protected void dismissDialog(Dialog dialog) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
