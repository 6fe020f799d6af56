// Stand-in for the WeChat SDK's WXMediaMessage: the shared message around a web page.
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {

	private final WXWebpageObject mediaObject;

	public String title;
	public String description;
	public byte[] thumbData;

	public WXMediaMessage(WXWebpageObject mediaObject) {
		this.mediaObject = mediaObject;
	}
}
