// Stand-in for the WeChat SDK's PayResp: the payment response; a missing one reads as cancelled.
package com.tencent.mm.sdk.modelpay;

import android.os.Bundle;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class PayResp extends BaseResp {

	@Override
	public int getType() {
		return ConstantsAPI.COMMAND_PAY_BY_WX;
	}

	/** Reads the response put by toBundle; a null bundle or one without a response gives ERR_USER_CANCEL. */
	public static PayResp fromBundle(Bundle bundle) {
		PayResp resp = new PayResp();
		resp.errCode = bundle == null ? ErrCode.ERR_USER_CANCEL
				: bundle.getInt(KEY_ERR_CODE, ErrCode.ERR_USER_CANCEL);
		return resp;
	}
}
