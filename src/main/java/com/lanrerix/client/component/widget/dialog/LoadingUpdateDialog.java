package com.lanrerix.client.component.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * 转圈等待的对话框
 */
public class LoadingUpdateDialog extends Dialog {

	public LoadingUpdateDialog(Context context) {
		super(context);
		setContentView(new ProgressBar(context));
	}
}
