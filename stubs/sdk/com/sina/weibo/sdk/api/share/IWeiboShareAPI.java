// Stand-in for the Weibo SDK's IWeiboShareAPI: only the type, which IUserLogic names.
package com.sina.weibo.sdk.api.share;

public interface IWeiboShareAPI {
}
