package com.lanrerix.client.component.widget.pullableview;

/**
 * PullToRefreshLayout 的内容：是否在顶部（可下拉刷新）、是否在底部（可上拉加载）
 */
public interface Pullable {
	boolean canPullDown();

	boolean canPullUp();
}
