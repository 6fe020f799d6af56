/*
 * Lists a distributor's members for one class. The static level, set by the opener before launch,
 * is sent in the request from onCreate. Each REQUEST_MEMBERLIST_SUCCESS reply with code 1 appends
 * its members to list, which backs the adapter, and then refreshes the view.
 */
package com.lanrerix.client.ui.membership.distribution;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.common.LogicMessageType.UserMessage;
import com.lanrerix.client.component.widget.pullableview.PullableListView;
import com.lanrerix.client.logic.i.IUserLogic;
import com.lanrerix.client.ui.adapter.MemberListAdapter;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.request.distribution.data.MemberList;
import com.lanrerix.platform.request.distribution.data.MemberListItem;
import com.lanrerix.shop5_sm8641.R;

import java.util.ArrayList;

public class DistributorMemberList extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Read once in onCreate. DistributorMember sets it to "1", "2" or "3".
	 */
	public static String level;
	private PullableListView memberlist;
	private IUserLogic userLogic;
	/**
	 * Shared with MemberListAdapter by reference, so adding to this list and then calling
	 * notifyDataSetChanged is how rows appear.
	 */
	public ArrayList<MemberList> list = new ArrayList<MemberList>();
	private MemberListAdapter memberadapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.distributormemberlist);
		initViews();
		// Runs after initViews, so the adapter exists before any reply can arrive. Relies on
		// initLogics having set userLogic.
		userLogic.requestdistributormemberlist(level);
	}

	private void initViews() {
		View left = findViewById(R.id.left_ll);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);
		TextView center = (TextView) findViewById(R.id.center);
		center.setText("会员列表");
		center.setVisibility(View.VISIBLE);
		memberlist = (PullableListView) findViewById(R.id.lv_memberlist);
		memberadapter = new MemberListAdapter(DistributorMemberList.this, list);
		memberlist.setAdapter(memberadapter);
	}

	@Override
	protected void handleStateMessage(Message message) {
		super.handleStateMessage(message);
		MemberListItem member;
		switch (message.what) {
		case UserMessage.REQUEST_MEMBERLIST_SUCCESS:
			member = (MemberListItem) message.obj;
			// Results are only appended and never cleared, so a second success message adds its
			// members after the first. Other codes are ignored without any message.
			if (member.code == 1) {
				list.addAll(member.memberlist);
				memberadapter.notifyDataSetChanged();
			}
			break;
		}
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		userLogic = LogicFactory.getLogicByClass(IUserLogic.class);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_ll:
			finish();
			break;
		}

	}

}
