/*
 * Runs the tab bar. onCreate routes all three tabs to onClick. Each tap builds a new object: a
 * fragment swapped into fl_main, or an Intent that starts MemberActivity.
 */
package com.lanrerix.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.ui.exchange.ExchangeFragment;
import com.lanrerix.client.ui.membership.VKMemFragment;
import com.lanrerix.client.ui.membership.submember.MemberActivity;
import com.lanrerix.shop5_sm8641.R;

/**
 * The launcher: a bar of three tabs. The mall and interaction tabs show their fragment in
 * fl_main; the member tab opens MemberActivity.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		findViewById(R.id.tab_mall).setOnClickListener(this);
		findViewById(R.id.tab_interaction).setOnClickListener(this);
		findViewById(R.id.tab_member).setOnClickListener(this);
		// The default mall fragment is added only on a fresh start. After recreation the fragment
		// manager restores the fragment that was showing, and a new ExchangeFragment would replace
		// it.
		if (savedInstanceState == null) {
			show(new ExchangeFragment());
		}
	}

	private void show(Fragment fragment) {
		// replace removes whatever fragment fl_main holds. No back-stack entry is added, so Back
		// leaves the activity instead of returning to the previous tab.
		getSupportFragmentManager().beginTransaction().replace(R.id.fl_main, fragment).commit();
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tab_mall:
			// A new fragment is created on every tap, even when that tab is already showing, so
			// its state starts over.
			show(new ExchangeFragment());
			break;
		case R.id.tab_interaction:
			show(new VKMemFragment());
			break;
		case R.id.tab_member:
			// This tab leaves fl_main unchanged. The member screen opens on top as its own
			// activity.
			startActivity(new Intent(this, MemberActivity.class));
			break;
		}
	}
}
