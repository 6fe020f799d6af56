/*
 * Receives WeChat Pay results through the SDK event handler and sends the user back to the order
 * list. onCreate and onNewIntent hand each incoming intent to the IWXAPI, which calls back onResp.
 * A cancel or a common error is settled right there. A success asks the market logic to confirm
 * the order id kept in PlatformConfig. That confirmation comes back later as a state message, and
 * handleStateMessage then shows its text, opens the order list and closes the activity.
 */
package com.lanrerix.shop5_sm8641.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.logic.i.IMarketLogic;
import com.lanrerix.client.ui.setting.order.MyOrderActivity;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.request.shopcart.order.data.WXPlayItem;
import com.lanrerix.shop5_sm8641.R;

public class WXPayEntryActivity extends BaseActivity implements
		IWXAPIEventHandler {

	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

	private IWXAPI api;

	/**
	 * Assigned in initLogics. It must be set before a successful payment response arrives, or
	 * onResp will dereference null.
	 */
	private IMarketLogic mMarketLogic;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_result);

		api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");

		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent keeps getIntent in step with the newest callback.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.d(TAG, "onPayFinish, errCode = " + resp.errCode);

		// Responses of any other type, and pay error codes other than the three below, are ignored
		// and the activity stays open.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_COMM:
				showToast("参数错误，支付失败");
				finish();
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				showToast("取消支付");
				Intent intent = new Intent(this, MyOrderActivity.class);
				startActivity(intent);
				// Set to false on cancel, and to true only after a confirmed success in
				// handleStateMessage.
				MyOrderActivity.isbuy = false;
				finish();
				break;
			case BaseResp.ErrCode.ERR_OK:
				// The activity stays open here; it finishes only once the confirmation message
				// arrives.
				mMarketLogic.requestWXPlayBack(PlatformConfig
						.getString("orderid"));
				Log.i("tag", PlatformConfig
						.getString("orderid"));
				break;
			}
		}
	}

	@Override
	protected void handleStateMessage(Message msg) {
		super.handleStateMessage(msg);
		switch (msg.what) {
		// payment callback result from the market logic
		case 1342177354:
			// msg.obj must be a WXPlayItem, or the cast throws.
			WXPlayItem wx = (WXPlayItem) msg.obj;
			showToast(wx.msg);
			Intent intent = new Intent(this, MyOrderActivity.class);
			startActivity(intent);
			MyOrderActivity.isbuy = true;
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		mMarketLogic = LogicFactory.getLogicByClass(IMarketLogic.class);
	}
}
