/*
 * Holds the result of a prescription validity check: an error code, an order id and a flag.
 */
package com.selsalor.jzgx.patients.common.bean;

/**
 * 处方是否有效
 *
 */

public class PreValidVo {

    /**
     * errorCode : string
     * presFlagDis : 0
     * idOrder : string
     */

    private String errorCode;
    private String idOrder;
    /**
     * presFlagDis is a boxed Integer, so it can be null when unset. Unboxing it to int would then
     * throw NullPointerException.
     */
    private Integer presFlagDis;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public Integer getPresFlagDis() {
        return presFlagDis;
    }

    public void setPresFlagDis(Integer presFlagDis) {
        this.presFlagDis = presFlagDis;
    }

    public String getIdOrder() {
        return idOrder;
    }

    public void setIdOrder(String idOrder) {
        this.idOrder = idOrder;
    }
}
