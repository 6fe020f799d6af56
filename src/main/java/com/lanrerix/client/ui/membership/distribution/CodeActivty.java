package com.lanrerix.client.ui.membership.distribution;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.shop5_sm8641.R;

/**
 * Shop QR code, opened from MemberFragment and DistributionActivity. For now the title bar and the url as text.
 */
public class CodeActivty extends BaseActivity implements View.OnClickListener {

	/**
	 * Set by MemberFragment / DistributionActivity before the start: the shared url (may be null).
	 */
	public static String shopurl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_code);
		View left = findViewById(R.id.left_ll);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);
		TextView center = (TextView) findViewById(R.id.center);
		center.setText(R.string.screen_code);
		center.setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.tv_shopurl)).setText(shopurl);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_ll:
			finish();
			break;
		}
	}
}
