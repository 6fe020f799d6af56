/*
 * Shows the user's cash-out records in a pull-to-refresh list, fetched one page at a time through
 * the user logic. page starts at 1 and is sent with each request. Every record reply raises it by
 * one, so the next load-more asks for the following page, and a pull to refresh resets it to 1.
 * initdata checks page when a reply lands to decide between replacing the list and appending to
 * it. Both spinners are closed by a one-second timer rather than by the reply.
 */
package com.lanrerix.client.ui.membership.distribution;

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
import com.lanrerix.client.ui.adapter.DistributionRecordListAdapter;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.request.distribution.data.Recordinfo;
import com.lanrerix.platform.request.distribution.data.RecordinfoResult;
import com.lanrerix.shop5_sm8641.R;

import java.util.ArrayList;

/**
 * 兑现记录
 */
public class DistributorCashRecords extends BaseActivity implements
		View.OnClickListener {
	private PullableListView pl_records;
	private IUserLogic mUserLogic;
	private DistributionRecordListAdapter recordlistadapter;
	private ArrayList<Recordinfo> recordlist;
	private PullToRefreshLayout refresh_recordlist;
	/**
	 * The page the next request asks for; after page 1's reply it holds 2.
	 */
	private int page = 1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.distribution_cash_records);
		View leftView = findViewById(R.id.left_ll);
		leftView.setVisibility(View.VISIBLE);
		leftView.setOnClickListener(this);
		TextView title = (TextView) findViewById(R.id.center);
		title.setText(R.string.cashrecords);
		title.setVisibility(View.VISIBLE);
		pl_records=(PullableListView) findViewById(R.id.pl_records);
		refresh_recordlist=(PullToRefreshLayout) findViewById(R.id.refresh_recordlist);
		initRefreshLoader();
		// The first page is requested as soon as the views are set up.
		mUserLogic.cashrecord(String.valueOf(page));
	}
	@Override
	protected void initLogics() {
		super.initLogics();
		mUserLogic = LogicFactory.getLogicByClass(IUserLogic.class);
	}
	@Override
	protected void handleStateMessage(Message message) {
		super.handleStateMessage(message);
		switch (message.what) {
		case UserMessage.REQUEST_RECORD_SUCCESS:
			RecordinfoResult result=(RecordinfoResult)message.obj;
			// A reply without a list leaves the shown records unchanged, but page still advances
			// below.
			if(result.recordinfoList!=null){
				initdata(result.recordinfoList);
			}
			// Raised after initdata so initdata sees the page number of the reply it handles. For
			// example, a refresh sets page to 1, the reply replaces the list and page becomes 2;
			// load-more then asks for "2", appends that page, and page becomes 3.
			page++;
			break;

		default:
			break;
		}
	}
	private void initdata(ArrayList<Recordinfo> recordinfoList) {
		// Page 1, or the first page that brings a list, replaces the list and its adapter; any
		// later page is appended to it and the adapter told, so the list keeps its scroll place.
		if(page==1||recordlist==null){
			recordlist = new ArrayList<Recordinfo>();
			recordlist.clear();
			recordlist.addAll(recordinfoList);
		}else {
			recordlist.addAll(recordinfoList);
		}
		if(recordlistadapter==null||page==1){
			recordlistadapter=new DistributionRecordListAdapter(this, recordlist);
			pl_records.setAdapter(recordlistadapter);
		}else {
			recordlistadapter.notifyDataSetChanged();
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_ll:
			finish();
			break;

		default:
			break;
		}

	}
	private void initRefreshLoader() {
		refresh_recordlist.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh(
					final PullToRefreshLayout pullToRefreshLayout) {
				// Reset before the request so that its reply replaces the list instead of
				// appending to it.
				page = 1;

				mUserLogic.cashrecord(String.valueOf(page));
				// 刷新操作
				new Handler() {
					@Override
					public void handleMessage(Message msg) {
						// 告诉控件刷新完毕
						pullToRefreshLayout
								.refreshFinish(PullToRefreshLayout.SUCCEED);
					}
				}.sendEmptyMessageDelayed(0, 1000);
			}

			@Override
			public void onLoadMore(
					final PullToRefreshLayout pullToRefreshLayout) {
				// Asks for the page held in page, which the previous reply already advanced; page
				// itself changes only when this reply arrives.
				mUserLogic.cashrecord(String.valueOf(page));

				// 加载更多操作
				new Handler() {
					@Override
					public void handleMessage(Message msg) {
						// 告诉控件加载完毕
						pullToRefreshLayout
								.loadmoreFinish(PullToRefreshLayout.SUCCEED);
					}
				}.sendEmptyMessageDelayed(0, 1000);
			}
		});
	}
}
