/*
 * Pairs a label with a checked flag; both are public, set directly or through the two-argument
 * constructor.
 */
package com.selsalor.jzgx.patients.moudle_medicine_order.bean;

public class MedicineCancelVo {

    public String labelName;
    public boolean isCheck;

    public MedicineCancelVo() {
    }

    public MedicineCancelVo(String labelName, boolean isCheck) {
        this.labelName = labelName;
        this.isCheck = isCheck;
    }
}
