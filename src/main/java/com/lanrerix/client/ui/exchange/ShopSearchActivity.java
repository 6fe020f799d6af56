package com.lanrerix.client.ui.exchange;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.shop5_sm8641.R;

/**
 * Shop search, opened from ExchangeFragment's search box. For now the title bar and an empty list.
 */
public class ShopSearchActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shopsearch);
		View left = findViewById(R.id.left_ll);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);
		TextView center = (TextView) findViewById(R.id.center);
		center.setText(R.string.screen_shopsearch);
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
