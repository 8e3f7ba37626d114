/*
 * Holds a medicine record as three plain strings with getters and setters and no logic. Its simple
 * name matches the nested EvaluateListEntity.PageContentBean.RecordsBean, so imports must pick the
 * intended one.
 */
package com.selsalor.jzgx.patients.moudle_doctor.entity;

/**
 *
 * 药感药品
 *
 */
public class RecordsBean {
    /**
     * cdMedicine : 420301AAAAACPJBY
     * nmMedicine : 321321321
     */

    private String cdMedicine;
    private String nmMedicine;
    /**
     * mediSpec : 1
     */

    private String mediSpec;

    public String getCdMedicine() {
        return cdMedicine;
    }

    public void setCdMedicine(String cdMedicine) {
        this.cdMedicine = cdMedicine;
    }

    public String getNmMedicine() {
        return nmMedicine;
    }

    public void setNmMedicine(String nmMedicine) {
        this.nmMedicine = nmMedicine;
    }

    public String getMediSpec() {
        return mediSpec;
    }

    public void setMediSpec(String mediSpec) {
        this.mediSpec = mediSpec;
    }
}
