/*
 * Shows a read-only profile made of four text lines and a head image, each filled once in onCreate
 * from values stored in PlatformConfig, with no request of its own. Each value goes into its own
 * format string, for example the niname value into personal_niname. The back area, the only
 * control, closes the screen.
 */
package com.lanrerix.client.ui.membership.distribution;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.image.ImageLoaderManager;
import com.lanrerix.shop5_sm8641.R;

/**
 * Personal data, opened from MemberFragment's head image: the profile MemberFragment keeps in
 * PlatformConfig (niname, sex, birthday, headurl, weixin).
 */
public class PersonalDataActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personaldata);
		View left = findViewById(R.id.left_ll);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);
		TextView center = (TextView) findViewById(R.id.center);
		center.setText(R.string.screen_personaldata);
		center.setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.tv_niname)).setText(getString(R.string.personal_niname, PlatformConfig.getString("niname")));
		((TextView) findViewById(R.id.tv_sex)).setText(getString(R.string.personal_sex, PlatformConfig.getString("sex")));
		((TextView) findViewById(R.id.tv_birthday)).setText(getString(R.string.personal_birthday, PlatformConfig.getString("birthday")));
		((TextView) findViewById(R.id.tv_weixin)).setText(getString(R.string.personal_weixin, PlatformConfig.getString("weixin")));
		// wo_touxiang is passed for both drawable arguments, so whichever fallback the loader uses
		// for headurl, the same default head appears.
		ImageLoaderManager.getIntance().display(this, PlatformConfig.getString("headurl"), (ImageView) findViewById(R.id.iv_head),
				R.drawable.wo_touxiang, R.drawable.wo_touxiang);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_ll:
			finish();
			break;
		}
	}
}
