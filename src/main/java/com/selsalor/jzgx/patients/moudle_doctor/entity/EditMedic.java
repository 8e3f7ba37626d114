/*
 * Holds one medication reminder's editable fields, keyed by idMedicRemind: medicine name and unit,
 * sdMedic, howLong, the reminder times in rtime, and the ids idEmp, idPern and cdTet, all as plain
 * properties.
 */
package com.selsalor.jzgx.patients.moudle_doctor.entity;

public class EditMedic {
    private String cdTet;
    /**
     * howLong is a String, so no numeric range is checked here.
     */
    private String howLong;
    private String idEmp;
    private String idMedicRemind;
    private String idPern;
    private String medicName;
    private String medicUnit;
    /**
     * rtime : 08:00:00,14:00:00,18:00:00
     * rtime : [{"time":"08:00:00"},{"time":"14:00:00"},{"time":"18:00:00"}]
     */

    private String rtime;
    private String sdMedic;
    /**
     * verNo is an int here, while the attention and cancel-report entities keep verNo as a String.
     */
    private int verNo;

    public String getCdTet() {
        return cdTet;
    }

    public void setCdTet(String cdTet) {
        this.cdTet = cdTet;
    }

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

    public String getIdMedicRemind() {
        return idMedicRemind;
    }

    public void setIdMedicRemind(String idMedicRemind) {
        this.idMedicRemind = idMedicRemind;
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

    /**
     * rtime is a single String, so the three sample times must be stored either comma-joined or as
     * the JSON array text. Nothing here converts between the two forms.
     */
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

    public int getVerNo() {
        return verNo;
    }

    public void setVerNo(int verNo) {
        this.verNo = verNo;
    }
}
