/*
 * Immutable event carrying two strings, a type and an order-buy type, fixed by the constructor.
 */
package com.jf.my.pojo.event;

/**
 * @包名： com.jf.my.pojo.event
 */

public class OrderLoadDataEvent {
    private String type;
    private String orderBuyType;

    /**
     * Either argument may be null; it is stored as given.
     */
    public OrderLoadDataEvent(String type , String orderBuyType){
        this.type = type;
        this.orderBuyType = orderBuyType;
    }

    public String getType() {return type;}

    public String getOrderBuyType() {
        return orderBuyType;
    }
}
