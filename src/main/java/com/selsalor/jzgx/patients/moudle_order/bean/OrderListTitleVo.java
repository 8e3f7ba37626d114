/*
 * Tab title for the order list, pairing display text with a selected flag.
 */
package com.selsalor.jzgx.patients.moudle_order.bean;

public class OrderListTitleVo {
    public String name;
    public boolean isCheck;

    public OrderListTitleVo(String name, boolean isCheck) {
        this.name = name;
        this.isCheck = isCheck;
    }
}
