/*
 * Shows a paged list of accomplishments for the static id, with pull-to-refresh and load-more. The
 * page field tracks the next page to request. A reply for page 1 replaces the adapter's list,
 * later pages are appended, and page advances after each non-null list. Requests go through the
 * user logic and replies arrive as REQUEST_ACCOM_SUCCESS messages. A null list shows tv_showtxt
 * instead.
 */
package com.lanrerix.client.ui.membership.distribution;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.common.LogicMessageType.UserMessage;
import com.lanrerix.client.component.widget.pullableview.PullToRefreshLayout;
import com.lanrerix.client.component.widget.pullableview.PullableListView;
import com.lanrerix.client.logic.i.IUserLogic;
import com.lanrerix.client.ui.adapter.AccomplishmentsAdapter;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.request.member.data.AccomplishmentsItem;
import com.lanrerix.platform.request.member.data.AccomplishmentsList;
import com.lanrerix.shop5_sm8641.R;

import java.util.ArrayList;

public class MyAccomplishments extends BaseActivity implements View.OnClickListener {
	/**
	 * Set by the opener before launch; RecommendActivity sets it to an empty string.
	 */
	public static String id;
	public static String type;
	private PullToRefreshLayout refresh_accomplist;
	private Dialog progressDialog;
	private ArrayList<AccomplishmentsList> gdlists;
	/**
	 * Static, so it outlives each instance. A value of 3 hides the list in initViews, and each
	 * result with request code 1 lowers it by one.
	 */
	public static int num = 0;
	boolean isflag = false;
	private IUserLogic mIUserLogic;
	private ArrayList<AccomplishmentsList> gdlist = new ArrayList<AccomplishmentsList>();
	private AccomplishmentsAdapter accomadapter;
	private PullableListView accom_list;
	public static TextView tv_showtxt;
	/**
	 * Next page to request. Starts at 1 and is reset to 1 on refresh.
	 */
	private int page = 1;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myaccomplishmentsactivity);
		initViews();
		// Dismissed only when a REQUEST_ACCOM_SUCCESS message arrives.
		progressDialog = showProgressDialog(R.string.dlg_wating);
		progressDialog.show();
		mIUserLogic.requestAccomplishments(id, String.valueOf(page));
		initRefreshLoader();
	}

	private void initViews() {
		View left = findViewById(R.id.left_ll);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);
		TextView center = (TextView) findViewById(R.id.center);
		center.setText("我的成就");
		center.setVisibility(View.VISIBLE);
		refresh_accomplist = (PullToRefreshLayout) findViewById(R.id.refresh_accomplist);
		accom_list = (PullableListView) findViewById(R.id.accom_list);
		tv_showtxt = (TextView) findViewById(R.id.tv_showtxt);
		accomadapter = new AccomplishmentsAdapter(MyAccomplishments.this, gdlist);
		accom_list.setAdapter(accomadapter);
		if (num == 3) {
			accom_list.setVisibility(View.GONE);
			tv_showtxt.setVisibility(View.VISIBLE);
		}
	}

	protected void handleStateMessage(Message message) {
		super.handleStateMessage(message);
		AccomplishmentsItem item;
		switch (message.what) {
		case UserMessage.REQUEST_ACCOM_SUCCESS:
			dismissDialog(progressDialog);
			item = (AccomplishmentsItem) message.obj;
			if (item.list != null) {
				// Page 1 swaps in the reply's list, so from then on the adapter no longer reads
				// gdlist. Later pages append to whatever list the adapter holds. Example: the
				// first load requests page 1, replaces the list, and page becomes 2. Load-more
				// then requests 2, appends, and page becomes 3.
				if (page == 1) {
					accomadapter.gdlist = item.list;
				} else {

					accomadapter.gdlist.addAll(item.list);
				}
				accomadapter.notifyDataSetChanged();
				page++;
			} else {
				// The page is left unchanged, so the next load-more asks for the same page again.
				tv_showtxt.setVisibility(View.VISIBLE);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		mIUserLogic = LogicFactory
				.getLogicByClass(IUserLogic.class);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_ll:
			this.finish();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1) {
			num--;
		}
	}

	private void initRefreshLoader() {
		refresh_accomplist.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
				// Resetting to 1 makes the reply replace the list rather than append to it.
				page = 1;
				mIUserLogic.requestAccomplishments(id, String.valueOf(page));
				// The refresh indicator is closed after a fixed 1000 ms, whether or not the reply
				// has arrived.
				new Handler() {
					@Override
					public void handleMessage(Message msg) {
						pullToRefreshLayout
								.refreshFinish(PullToRefreshLayout.SUCCEED);
					}
				}.sendEmptyMessageDelayed(0, 1000);

			}

			@Override
			public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
				// Requests the page as already advanced by the last non-null reply.
				mIUserLogic.requestAccomplishments(id, String.valueOf(page));
				new Handler() {
					@Override
					public void handleMessage(Message msg) {
						pullToRefreshLayout
								.loadmoreFinish(PullToRefreshLayout.SUCCEED);
					}
				}.sendEmptyMessageDelayed(0, 1000);

			}

		});
	}

}
