/*
 * Extends AdItem without new fields; the copying constructor takes the product-related fields such
 * as prices, counts, url and listtype from an AdItem.
 */
package com.lanrerix.client.model;

import com.lanrerix.platform.request.ad.data.AdItem;

/**
 * 首页商品栏model
 */
public class HomeProductModel extends AdItem{

    public HomeProductModel() {
    }
    
    /**
     * Fields not named below, including name, parentid and weid, keep their defaults rather than
     * the source's values.
     */
    public HomeProductModel(AdItem adItem) {
        id = adItem.id;        
        credit = adItem.credit;
        title = adItem.title;    
        thumb = adItem.thumb;    
        description = adItem.description;  
        marketprice = adItem.marketprice;  
        privateprice = adItem.privateprice;
        viewcount = adItem.viewcount;   
        recount = adItem.recount;  
        shop_type = adItem.shop_type;   
        url = adItem.url;
        sales = adItem.sales;       
        listtype = adItem.listtype;
        max_phone_fee = adItem.max_phone_fee;
        dikouMoney = adItem.dikouMoney;   
        gradeid = adItem.gradeid;     
    }
}
