/*
 * Maps an interface class to one logic object, and passes a screen's Handler to every registered
 * logic so that their messages reach that screen.
 */
package com.lanrerix.platform.base;

import android.os.Handler;

import com.lanrerix.platform.base.logic.IBaseLogic;

import java.util.HashMap;
import java.util.Map;

/**
 * 逻辑层注册表：按接口登记逻辑实例
 */
public class LogicFactory {

	private static final Map<Class<?>, Object> logics = new HashMap<Class<?>, Object>();

	public static void registerLogic(Class<?> clazz, Object logic) {
		// Registering again under the same class replaces the earlier logic.
		logics.put(clazz, logic);
	}

	public static <T> T getLogicByClass(Class<T> clazz) {
		// Returns null when nothing is registered under clazz, and throws ClassCastException if
		// the stored object is not a clazz.
		return clazz.cast(logics.get(clazz));
	}

	/** 把界面的 Handler 加入每个逻辑 */
	public static void addHandler(Handler handler) {
		// Every registered logic must implement IBaseLogic, or this cast throws
		// ClassCastException.
		for (Object logic : logics.values()) {
			((IBaseLogic) logic).addHandler(handler);
		}
	}

	public static void removeHandler(Handler handler) {
		for (Object logic : logics.values()) {
			((IBaseLogic) logic).removeHandler(handler);
		}
	}
}
