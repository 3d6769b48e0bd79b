/*
 * Two counters, fans and orders, with plain accessors; both stay 0 until they are set.
 */
package com.jf.my.pojo;

public class Report {
    private int fans;
    private int orders;

    public int getFans() {
        return fans;
    }

    public void setFans(int fans) {
        this.fans = fans;
    }

    public int getOrders() {
        return orders;
    }

    public void setOrders(int orders) {
        this.orders = orders;
    }
}
