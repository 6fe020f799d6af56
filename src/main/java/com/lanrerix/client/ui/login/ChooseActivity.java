/*
 * Shows a title bar with a back area and a login button. The back area just closes the screen. The
 * login button opens LoginActivity and then closes this screen.
 */
package com.lanrerix.client.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.shop5_sm8641.R;

/**
 * Opened when a reply says not signed in (-9); its button leads to LoginActivity.
 */
public class ChooseActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose);
		View left = findViewById(R.id.left_ll);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);
		TextView center = (TextView) findViewById(R.id.center);
		center.setText(R.string.screen_choose);
		center.setVisibility(View.VISIBLE);
		findViewById(R.id.btn_login).setOnClickListener(this);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_ll:
			finish();
			break;
		case R.id.btn_login:
			// Calling finish right after startActivity takes this screen off the back stack, so
			// going back from login does not land here again.
			startActivity(new Intent(this, LoginActivity.class));
			finish();
			break;
		}
	}
}
