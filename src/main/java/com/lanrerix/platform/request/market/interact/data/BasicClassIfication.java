package com.lanrerix.platform.request.market.interact.data;

/**
 * 互动页分类（界面只声明其列表）
 */
public class BasicClassIfication {
}
