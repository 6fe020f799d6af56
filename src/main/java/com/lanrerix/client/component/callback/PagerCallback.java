package com.lanrerix.client.component.callback;

/**
 * 点了第 position 页
 */
public interface PagerCallback {
	void onClick(int position);
}
