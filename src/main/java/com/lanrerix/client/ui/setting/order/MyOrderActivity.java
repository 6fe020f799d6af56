package com.lanrerix.client.ui.setting.order;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.shop5_sm8641.R;

/**
 * My orders, opened by WXPayEntryActivity after a payment. For now the title bar and an empty list.
 */
public class MyOrderActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Set by WXPayEntryActivity: true after a paid order, false after a cancelled one.
	 */
	public static boolean isbuy;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myorder);
		View left = findViewById(R.id.left_ll);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);
		TextView center = (TextView) findViewById(R.id.center);
		center.setText(R.string.screen_myorder);
		center.setVisibility(View.VISIBLE);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_ll:
			finish();
			break;
		}
	}
}
