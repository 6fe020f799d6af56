/*
 * Extends AdItem with a resource id; the copy constructor takes selected AdItem fields, and the
 * rest keep their defaults.
 */
package com.lanrerix.client.model;

import com.lanrerix.platform.request.ad.data.AdItem;

/**
 * 首页分类栏model 主页和商场首页使用
 */
public class HomeCategoryModel extends AdItem{

    /**
     * Neither constructor sets it, so it stays 0 until assigned.
     */
    public int resid; // 资源id
    
    public HomeCategoryModel() {
    }
    
    public HomeCategoryModel(AdItem adItem) {
        descriptions = adItem.descriptions;
        enabled = adItem.enabled;
        id = adItem.id;
        name = adItem.name;
        title = adItem.title;
        isrecommand = adItem.isrecommand;
        parentid = adItem.parentid;
        shop_type = adItem.shop_type;
        enabled = adItem.enabled;
        thumb = adItem.thumb;
        weid = adItem.weid;
    }
}
