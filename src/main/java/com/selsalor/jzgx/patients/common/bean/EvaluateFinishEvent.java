package com.selsalor.jzgx.patients.common.bean;

/**
 * 评价完成后发送事件
 */

public class EvaluateFinishEvent {
    /**
     * Public and mutable; carries the list position of the evaluated item so the receiver can
     * update that row.
     */
    public int position;
    /**
     * The evaluated order's number, so a list whose row at position is another order leaves it.
     */
    public String idCommRef;

    public EvaluateFinishEvent(int position, String idCommRef) {
        this.position = position;
        this.idCommRef = idCommRef;
    }
}
