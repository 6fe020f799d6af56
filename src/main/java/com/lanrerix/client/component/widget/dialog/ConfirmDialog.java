package com.lanrerix.client.component.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 一句提示加“取消”“确定”两个按钮；点哪个都关掉对话框，再回调 cancel / submit
 */
public class ConfirmDialog extends Dialog {

	public interface DialogCallBack {
		void submit();

		void cancel();
	}

	private final TextView mTip;
	private final Button mSure;

	public ConfirmDialog(Context context, final DialogCallBack callBack) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setPadding(40, 40, 40, 20);
		mTip = new TextView(context);
		mTip.setPadding(0, 0, 0, 30);
		root.addView(mTip);
		LinearLayout buttons = new LinearLayout(context);
		Button cancel = new Button(context);
		cancel.setText("取消");
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				callBack.cancel();
			}
		});
		buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		mSure = new Button(context);
		mSure.setText("确定");
		mSure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				callBack.submit();
			}
		});
		buttons.addView(mSure, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		root.addView(buttons);
		setContentView(root);
	}

	public void setTip(String tip) {
		mTip.setText(tip);
	}

	public void setSureTip(String sureTip) {
		mSure.setText(sureTip);
	}
}
