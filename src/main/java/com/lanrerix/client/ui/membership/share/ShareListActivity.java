/*
 * Requests the share texts on creation and lists them as four rows, each prefixed with its channel
 * name from the share_channels array. The reply comes through handleStateMessage as a ShareItem:
 * code 1 fills the list, and any other code toasts msg. The rows are for display only, since the
 * list gets no click handling here.
 */
package com.lanrerix.client.ui.membership.share;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.common.LogicMessageType.UserMessage;
import com.lanrerix.client.logic.i.IUserLogic;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.request.share.data.ShareItem;
import com.lanrerix.shop5_sm8641.R;

/**
 * Share list: the share texts of sharemsg, a row a channel (WeChat friend, Moments, Weibo, message).
 */
public class ShareListActivity extends BaseActivity implements View.OnClickListener {

	private IUserLogic mUserLogic;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sharelist);
		View left = findViewById(R.id.left_ll);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);
		TextView center = (TextView) findViewById(R.id.center);
		center.setText(R.string.screen_sharelist);
		center.setVisibility(View.VISIBLE);
		mUserLogic.sharemsg();
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		mUserLogic = LogicFactory.getLogicByClass(IUserLogic.class);
	}

	@Override
	protected void handleStateMessage(Message msg) {
		super.handleStateMessage(msg);
		switch (msg.what) {
		case UserMessage.REQUEST_SHARE_SUCCESS:
			ShareItem item = (ShareItem) msg.obj;
			if (item.code != 1) {
				showToast(item.msg);
				break;
			}
			// share_channels must hold at least four names, in the same order as texts (weixin,
			// friends, weibo, message), because each index pairs a name with a text.
			String[] channels = getResources().getStringArray(R.array.share_channels);
			String[] texts = { item.weixin, item.friends, item.weibo, item.message };
			for (int i = 0; i < texts.length; i++) {
				// For example, a channel name A and a text B become the row "A：B", joined with a
				// full-width colon.
				texts[i] = channels[i] + "：" + texts[i];
			}
			((ListView) findViewById(R.id.lv_share)).setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, texts));
			break;
		}
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_ll:
			finish();
			break;
		}
	}
}
