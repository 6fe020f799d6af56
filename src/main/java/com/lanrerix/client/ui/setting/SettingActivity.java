/*
 * Shows two check boxes bound to PlatformConfig booleans. Each box starts from the stored value
 * and writes every change straight back, so the setting persists without a save step.
 * onCheckedChanged serves both boxes and tells them apart by id.
 */
package com.lanrerix.client.ui.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.shop5_sm8641.R;

/**
 * Settings, opened from VKMemFragment's title bar: the switches flag_auto_answer and flag_dial_tone,
 * whose defaults ClientApplication sets, read from and written to PlatformConfig.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		View left = findViewById(R.id.left_ll);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);
		TextView center = (TextView) findViewById(R.id.center);
		center.setText(R.string.screen_setting);
		center.setVisibility(View.VISIBLE);
		CheckBox autoAnswer = (CheckBox) findViewById(R.id.cb_auto_answer);
		autoAnswer.setChecked(PlatformConfig.getBoolean("flag_auto_answer"));
		// The listener is attached only after setChecked, so loading the stored value does not
		// trigger a write back.
		autoAnswer.setOnCheckedChangeListener(this);
		CheckBox dialTone = (CheckBox) findViewById(R.id.cb_dial_tone);
		dialTone.setChecked(PlatformConfig.getBoolean("flag_dial_tone"));
		dialTone.setOnCheckedChangeListener(this);
	}

	public void onCheckedChanged(CompoundButton button, boolean checked) {
		// Any box other than cb_auto_answer maps to flag_dial_tone; this holds because only these
		// two boxes use this listener.
		PlatformConfig.setValue(button.getId() == R.id.cb_auto_answer ? "flag_auto_answer" : "flag_dial_tone", checked);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_ll:
			finish();
			break;
		}
	}
}
