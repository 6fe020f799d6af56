/*
 * Holds one goods list item as public String fields only, prices included. Its fields match
 * ActivityAreaModel up to credit, then add commission and max_commission.
 */
package com.lanrerix.client.model;

/**
 * 商场 共享经济上部分listview item 实体类
 */
public class GoodsListModel {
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
    public String commission;
    public String max_commission;
}
