package com.lanrerix.client.base;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.lanrerix.platform.base.LogicFactory;

/**
 * Fragment 基类：onCreate 先调 initLogics；可见期间（onStart 到 onStop）逻辑的消息交给 handleStateMessage
 */
public class BaseFragment extends Fragment {

	private final Handler stateHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			handleStateMessage(msg);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initLogics();
	}

	@Override
	public void onStart() {
		super.onStart();
		LogicFactory.addHandler(stateHandler);
	}

	@Override
	public void onStop() {
		LogicFactory.removeHandler(stateHandler);
		// a reply already queued is not handed to a fragment that may be detached by now
		stateHandler.removeCallbacksAndMessages(null);
		super.onStop();
	}

	protected void initLogics() {
	}

	protected void handleStateMessage(Message message) {
	}

	protected void showToast(String text) {
		Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
	}

	protected void showToast(int resId) {
		Toast.makeText(getActivity(), resId, Toast.LENGTH_SHORT).show();
	}

	protected Dialog showProgressDialog(int resId) {
		return ProgressDialog.show(getActivity(), null, getString(resId), true, true);
	}

	protected void dismissDialog(Dialog dialog) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
