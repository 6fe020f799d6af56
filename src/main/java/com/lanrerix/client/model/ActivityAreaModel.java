/*
 * Holds one activity-area list item as public String fields with no behaviour, so prices and
 * counts stay text. It matches GoodsListModel's first fields, adding isnew and isdiscount in place
 * of the commission fields.
 */
package com.lanrerix.client.model;

/**
 * 商场 活动专区右上角listview item model 实体类
 */
public class ActivityAreaModel {
    public String id;        
    public String title;    
    public String thumb;    
    public String description;  
    public String marketprice;  
    public String privateprice;
    public String viewcount;   
    public String recount;  
    public String shop_type;   
    public String sales;       
    public String max_phone_fee;
    public String dikouMoney;   
    public String gradeid;     
    public String weid;
    public String credit;
    public String isnew;
    public String isdiscount;
}
