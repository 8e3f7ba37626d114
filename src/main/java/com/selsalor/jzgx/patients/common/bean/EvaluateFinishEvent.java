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

    public EvaluateFinishEvent(int position) {
        this.position = position;
    }
}
