/*
 * Fetches the shop's "my" data, which is only the business name, and reuses MaketAuthResult.
 * Unlike the other requests it has no public fields: buildParams reads both the app token and the
 * shop token from PlatformConfig when it runs.
 */
package com.lanrerix.platform.request.market.user;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.market.user.data.MaketAuthResult;

/**
 * 【商户“我的”】
 * 参数：shop_token:商户令牌
 * 返回：business_name 商户名
 */
public class RequestShopMy extends BaseRequest<MaketAuthResult> {

	public RequestShopMy(IReturnCallback<MaketAuthResult> callBack) {
		super(callBack);
	}

	@Override
	protected MaketAuthResult getResultObj() {
		return new MaketAuthResult();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://203.0.113.10:8082/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("token", PlatformConfig.getString("token"));
		// The shop token comes from the user_shop_token config key, so a value must already be
		// stored there before the request is built; nothing in this class sets it.
		request.addParam("shop_token", PlatformConfig.getString("user_shop_token"));
	}

	@Override
	protected void parseData(MaketAuthResult result, IResponseItem response) {
		if (response.getResultData() instanceof BaseItem) {
			BaseItem resultItem = (BaseItem) response.getResultData();
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
			// token is not read here, so it stays null in this result.
			result.business_name = resultItem.getString("data|business_name");
		}
	}

	@Override
	protected String getTypeURL() {
		return "?act=shop_my&";
	}
}
