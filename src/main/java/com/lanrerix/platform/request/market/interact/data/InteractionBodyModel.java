/*
 * One entry from classlist or linklist, filled by RequestInteraction.parseBody.
 */
package com.lanrerix.platform.request.market.interact.data;

/**
 * 互动页的一个入口：标题、图标、链接
 */
public class InteractionBodyModel {
	public String title;
	public String thumb;
	public String url;
}
