package com.lanrerix.platform.request.market.product.data;

/**
 * 商品（首页只声明其列表）
 */
public class Product {
}
