/*
 * Carries a single string identifier, idComm, with a plain getter and setter and no other logic.
 */
package com.selsalor.jzgx.patients.moudle_doctor.entity;

/**
 * 评价提交entity
 */

public class EvaluateSubmitEntity {
    private String idComm;
    public String getIdComm() {
        return idComm;
    }

    public void setIdComm(String idComm) {
        this.idComm = idComm;
    }
}
