/*
 * Public-field holder; the two-argument constructor sets only naSdca and isCheck, so cdPar, cdSdca
 * and noSort stay null.
 */
package com.selsalor.jzgx.patients.moudle_order.bean;

/**
 * 取消订单-原因说明
 */
public class CancelOrderExplainVo {

    public String cdPar;
    public String cdSdca;
    public String naSdca;
    public String noSort;
    public boolean isCheck;

    public CancelOrderExplainVo() {
    }

    public CancelOrderExplainVo(String naSdca, boolean isCheck) {
        this.naSdca = naSdca;
        this.isCheck = isCheck;
    }
}
