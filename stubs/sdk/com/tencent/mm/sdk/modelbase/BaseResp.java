// Stand-in for the WeChat SDK's BaseResp: a response with its error code, carried in an intent's extras.
package com.tencent.mm.sdk.modelbase;

import android.os.Bundle;

public abstract class BaseResp {

	protected static final String KEY_ERR_CODE = "_wxapi_baseresp_errcode";

	public interface ErrCode {
		int ERR_OK = 0;
		int ERR_COMM = -1;
		int ERR_USER_CANCEL = -2;
	}

	public int errCode;

	public abstract int getType();

	/** Puts this response into the bundle, e.g. an intent's extras for IWXAPI.handleIntent. */
	public void toBundle(Bundle bundle) {
		bundle.putInt(KEY_ERR_CODE, errCode);
	}
}
