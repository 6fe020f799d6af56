package com.lanrerix.client.component.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下载更新时的对话框：提示、进度文字；出错时可显示“取消”按钮关掉它
 */
public class UpdateDialog extends Dialog {

	private final TextView mTip;
	private final TextView mProgress;
	private final Button mCancel;

	public UpdateDialog(Context context) {
		super(context);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setPadding(40, 20, 40, 20);
		mTip = new TextView(context);
		root.addView(mTip);
		mProgress = new TextView(context);
		mProgress.setText("0%");
		root.addView(mProgress);
		mCancel = new Button(context);
		mCancel.setText("取消");
		mCancel.setVisibility(View.GONE);
		mCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		root.addView(mCancel);
		setContentView(root);
	}

	public void setTip(String tip) {
		mTip.setText(tip);
	}

	public void setprogress(String progress) {
		mProgress.setText(progress);
	}

	public void settitle(String title) {
		setTitle(title);
	}

	public void showprogress(boolean show) {
		mProgress.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	/** 显示“取消”按钮 */
	public void setcanceltitle() {
		mCancel.setVisibility(View.VISIBLE);
	}
}
