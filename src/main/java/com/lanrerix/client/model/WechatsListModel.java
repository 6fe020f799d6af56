/*
 * Holds one shop list entry as public String fields, so flags like is_credit, values like star and
 * the distance all stay text for the reader to parse.
 */
package com.lanrerix.client.model;

/**
 *  @ClassName: WechatsListModel
 */

public class WechatsListModel {

    public String address;
    public String city;
    public String is_credit;
    public String is_dikou;
    public String is_discount; 
    public String max_phone_fee;
    public String consumer_price;
    public String proportion_money; 
    public String status;
    public String displayorder;  
    public String name;  
    public String star;
    public String thumb;
    public String uid;
    public String belong_to_weid;
    
    public String distance;

}
