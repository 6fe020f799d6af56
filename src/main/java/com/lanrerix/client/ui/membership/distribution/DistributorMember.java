/*
 * Shows a distributor's member counts: a total and up to three member classes. onCreate reveals as
 * many class rows as the static currentgrade allows, then asks the user logic for statistics. The
 * reply arrives as a REQUEST_MEMBER_SUCCESS message and its counts are written into the text
 * views. Tapping a class row hands that class number to DistributorMemberList through its static
 * level field and opens that screen.
 */
package com.lanrerix.client.ui.membership.distribution;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.common.LogicMessageType.UserMessage;
import com.lanrerix.client.logic.i.IUserLogic;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.request.distribution.data.MemberNum;
import com.lanrerix.platform.request.distribution.data.MenberStatisticsResult;
import com.lanrerix.shop5_sm8641.R;

import java.util.ArrayList;

public class DistributorMember extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Set by the caller before this screen starts. onCreate compares it with "1", "2" and "3", so
	 * a null value throws there.
	 */
	public static String currentgrade;
	private RelativeLayout rl_member_class1, rl_member_class2, rl_member_class3;
	private TextView tv_total_num, tv_class1_num, tv_class2_num, tv_class3_num;
	private String total_num, class1_num, class2_num, class3_num;
	private IUserLogic mUserLogic;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.distribution_member);
		View left = findViewById(R.id.left_ll);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);
		TextView center = (TextView) findViewById(R.id.center);
		center.setText(R.string.distribution_member);
		center.setVisibility(View.VISIBLE);
		tv_total_num = (TextView) findViewById(R.id.tv_total_num);
		tv_class1_num = (TextView) findViewById(R.id.tv_class1_num);
		tv_class2_num = (TextView) findViewById(R.id.tv_class2_num);
		tv_class3_num = (TextView) findViewById(R.id.tv_class3_num);
		rl_member_class1 = (RelativeLayout) findViewById(R.id.rl_member_class1);
		rl_member_class2 = (RelativeLayout) findViewById(R.id.rl_member_class2);
		rl_member_class3 = (RelativeLayout) findViewById(R.id.rl_member_class3);
		rl_member_class1.setOnClickListener(this);
		rl_member_class2.setOnClickListener(this);
		rl_member_class3.setOnClickListener(this);
		// Each grade reveals its own row and every lower one: grade "2" shows rows 1 and 2. Any
		// other value changes no row's visibility.
		if (currentgrade.equals("1")) {
			rl_member_class1.setVisibility(View.VISIBLE);
		} else if (currentgrade.equals("2")) {
			rl_member_class1.setVisibility(View.VISIBLE);
			rl_member_class2.setVisibility(View.VISIBLE);
		} else if (currentgrade.equals("3")) {
			rl_member_class1.setVisibility(View.VISIBLE);
			rl_member_class2.setVisibility(View.VISIBLE);
			rl_member_class3.setVisibility(View.VISIBLE);
		}
		// Relies on initLogics having assigned mUserLogic. The reply comes back later through
		// handleStateMessage.
		mUserLogic.memberstatistics();
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		mUserLogic = LogicFactory
				.getLogicByClass(IUserLogic.class);
	}

	@Override
	protected void handleStateMessage(Message message) {
		super.handleStateMessage(message);
		MenberStatisticsResult result;
		switch (message.what) {
		case UserMessage.REQUEST_MEMBER_SUCCESS:
			result = (MenberStatisticsResult) message.obj;
			// Code 1 marks success; any other code shows the server's message instead. A null list
			// is skipped, which leaves the earlier values on screen.
			if (result.code == 1) {
				if (result.membernumList != null) {
					initdata(result.membernumList);
				}
			} else {
				showToast(result.msg);
			}
			break;
		}

	}

	private void initdata(ArrayList<MemberNum> membernumList) {
		// Each pass overwrites the four fields, so only the last entry is shown: with two entries,
		// the second entry's counts win. An empty list leaves the fields as they were, which is
		// null on the first call.
		for (MemberNum member_num : membernumList) {
			total_num = member_num.totalcount;
			class1_num = member_num.vipcount1;
			class2_num = member_num.vipcount2;
			class3_num = member_num.vipcount3;
		}
		tv_total_num.setText(total_num);
		tv_class1_num.setText(class1_num);
		tv_class2_num.setText(class2_num);
		tv_class3_num.setText(class3_num);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_ll:
			finish();
			break;
		case R.id.rl_member_class1:
			StartActivity("1");
			break;
		case R.id.rl_member_class2:
			StartActivity("2");
			break;
		case R.id.rl_member_class3:
			StartActivity("3");
			break;
		}
	}

	/**
	 * The level travels through a static field rather than the Intent, so it must be set before
	 * startActivity, as it is here.
	 */
	private void StartActivity(String level) {
		DistributorMemberList.level = level;
		startActivity(new Intent(DistributorMember.this,
				DistributorMemberList.class));
	}
}
