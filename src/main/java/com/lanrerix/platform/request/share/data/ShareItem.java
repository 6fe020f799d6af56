/*
 * Share reply: code, msg and one share text each for weixin, weibo, friends and message.
 */
package com.lanrerix.platform.request.share.data;

import com.lanrerix.platform.base.data.CommonResult;

/**
 * 分享内容
 */
public class ShareItem extends CommonResult {
	public int code;
	public String msg;
	public String weixin;
	public String weibo;
	public String friends;
	public String message;
}
