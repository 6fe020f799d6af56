// Stand-in for the WeChat SDK's WXAPIFactory: an IWXAPI where shares go nowhere and every payment comes back cancelled.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXAPIFactory {

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new WXAPI(context);
	}

	private static class WXAPI implements IWXAPI {

		private final Context context;

		WXAPI(Context context) {
			this.context = context;
		}

		@Override
		public boolean registerApp(String appId) {
			return true;
		}

		@Override
		public boolean sendReq(BaseReq req) {
			if (req instanceof PayReq) {
				// The billing service answers unpaid: the app's pay entry gets a cancelled response.
				PayResp resp = new PayResp();
				resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
				Bundle extras = new Bundle();
				resp.toBundle(extras);
				Intent intent = new Intent();
				intent.setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity");
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtras(extras);
				context.startActivity(intent);
			}
			return true;
		}

		@Override
		public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
			handler.onResp(PayResp.fromBundle(intent.getExtras()));
			return true;
		}
	}
}
