package com.selsalor.jzgx.patients.moudle_medicine_order.bean;

import java.util.List;

/**
 * 购药订单列表（分页）
 */
public class MedOrderListEntity {
    private List<MedOrderListDetailEntity> records;
    private int total;

    public List<MedOrderListDetailEntity> getRecords() {
        return records;
    }

    public int getTotal() {
        return total;
    }
}
