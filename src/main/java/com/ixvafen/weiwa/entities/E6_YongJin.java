/*
 * Holds one order's brokerage, number, time and status as four text fields with plain accessors;
 * the implicit no-arg constructor leaves all of them null.
 */
package com.ixvafen.weiwa.entities;

public class E6_YongJin {
    /**
     * The amount stays a String, so totals must be parsed by the caller.
     */
    private String order_brokerage;
    private String order_number;
    private String orders_time;
    private String order_status;

    public String getOrder_brokerage() {
        return order_brokerage;
    }

    public void setOrder_brokerage(String order_brokerage) {
        this.order_brokerage = order_brokerage;
    }

    public String getOrder_number() {
        return order_number;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }

    public String getOrders_time() {
        return orders_time;
    }

    public void setOrders_time(String orders_time) {
        this.orders_time = orders_time;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }
}
