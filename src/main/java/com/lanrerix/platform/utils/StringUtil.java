/*
 * Tests strings for emptiness: isEmpty treats " " as not empty, while isNullOrEmpty treats it and
 * " NULL " as empty.
 */
package com.lanrerix.platform.utils;

/**
 * 字符串工具
 */
public class StringUtil {

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	/** 空、空白或 "null" */
	public static boolean isNullOrEmpty(String str) {
		return str == null || str.trim().length() == 0 || "null".equalsIgnoreCase(str.trim());
	}
}
