package com.selsalor.jzgx.patients.moudle_medicine_order.bean;

import java.util.List;

/**
 * 物流详情
 */
public class MedDeliveryDetailEntity {
    private List<ExpressDetailBean> expressDetail;

    public List<ExpressDetailBean> getExpressDetail() {
        return expressDetail;
    }

    /**
     * 一条物流轨迹
     */
    public static class ExpressDetailBean {
        private String context;     //轨迹描述
        private String receiptTime; //时间

        public String getContext() {
            return context;
        }

        public String getReceiptTime() {
            return receiptTime;
        }
    }
}
