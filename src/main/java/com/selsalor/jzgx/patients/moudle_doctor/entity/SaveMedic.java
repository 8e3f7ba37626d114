/*
 * Carries the fields sent to save a medication plan, a subset of those in MedicPlanBean, all as
 * plain strings with no logic.
 */
package com.selsalor.jzgx.patients.moudle_doctor.entity;

/**
 * 保存用药计划
 *
 */

public class SaveMedic {
    /**
     * Kept as a string; nothing here parses or checks it.
     */
    private String howLong;
    private String idEmp;
    private String idPern;
    private String medicName;
    /**
     * Unlike MedicPlanBean, which starts medicUnit at "1", this field has no default and stays
     * null until set.
     */
    private String medicUnit;
    private String rtime;
    private String sdMedic;

    public String getHowLong() {
        return howLong;
    }

    public void setHowLong(String howLong) {
        this.howLong = howLong;
    }

    public String getIdEmp() {
        return idEmp;
    }

    public void setIdEmp(String idEmp) {
        this.idEmp = idEmp;
    }

    public String getIdPern() {
        return idPern;
    }

    public void setIdPern(String idPern) {
        this.idPern = idPern;
    }

    public String getMedicName() {
        return medicName;
    }

    public void setMedicName(String medicName) {
        this.medicName = medicName;
    }

    public String getMedicUnit() {
        return medicUnit;
    }

    public void setMedicUnit(String medicUnit) {
        this.medicUnit = medicUnit;
    }

    public String getRtime() {
        return rtime;
    }

    public void setRtime(String rtime) {
        this.rtime = rtime;
    }

    public String getSdMedic() {
        return sdMedic;
    }

    public void setSdMedic(String sdMedic) {
        this.sdMedic = sdMedic;
    }
}
