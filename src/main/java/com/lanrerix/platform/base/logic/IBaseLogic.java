/*
 * Lets a screen's Handler subscribe to a logic's messages and unsubscribe again.
 */
package com.lanrerix.platform.base.logic;

import android.os.Handler;

/**
 * 所有逻辑的公共部分：界面的 Handler 加入与移除
 */
public interface IBaseLogic {

	void addHandler(Handler handler);

	void removeHandler(Handler handler);
}
