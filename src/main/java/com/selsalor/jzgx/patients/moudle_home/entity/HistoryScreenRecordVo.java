/*
 * Holds one screening record as plain fields with getters and setters: the person screened, the
 * linked employee and hospital, the result and its timestamps. Each setter stores only its own
 * field, so plain values and their Md5 and Sect companions are never derived from each other here.
 * Dates and codes are kept as strings, while age, fgSuspect and verNo are ints that read 0 when
 * never set.
 */
package com.selsalor.jzgx.patients.moudle_home.entity;

public class HistoryScreenRecordVo {

    /**
     * Stored independently of bod; nothing here computes age from it.
     */
    private int age;
    private String bod;
    private String cdBdmd;
    private String cdDynBizSd;
    private String cdHospital;
    private String cdTet;
    /**
     * comTele, comTeleMd5 and comTeleSect are three separate fields; updating one leaves the other
     * two unchanged.
     */
    private String comTele;
    private String comTeleMd5;
    private String comTeleSect;
    private String dtmCrt;
    private String dtmEdt;
    /**
     * Kept as text; no parsing or range check happens here.
     */
    private String dtmScreen;
    /**
     * An int flag that is 0 when never set, with no allowed values enforced.
     */
    private int fgSuspect;
    private String idAccount;
    private String idEmp;
    private String idPern;
    private String idScreenRecord;
    private String nmDynBizSd;
    /**
     * Same pattern as comTele: nmEmp, nmEmpMd5 and nmEmpSect are set separately.
     */
    private String nmEmp;
    private String nmEmpMd5;
    private String nmEmpSect;
    private String nmHospital;
    /**
     * nmPern and its Md5 and Sect forms are likewise independent fields.
     */
    private String nmPern;
    private String nmPernMd5;
    private String nmPernSect;
    /**
     * nmSex and sdSex are separate, so the name and the code can disagree if only one is set.
     */
    private String nmSex;
    private String resultScreen;
    private String sdSex;
    private String sectNo;
    /**
     * An int here, whereas CreateOrderVo and DiseaseVo hold verNo as a String.
     */
    private int verNo;
    /**
     * Separate from comTele; neither field is filled from the other.
     */
    private String phoneRg;

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getBod() {
        return bod;
    }

    public void setBod(String bod) {
        this.bod = bod;
    }

    public String getCdBdmd() {
        return cdBdmd;
    }

    public void setCdBdmd(String cdBdmd) {
        this.cdBdmd = cdBdmd;
    }

    public String getCdDynBizSd() {
        return cdDynBizSd;
    }

    public void setCdDynBizSd(String cdDynBizSd) {
        this.cdDynBizSd = cdDynBizSd;
    }

    public String getCdHospital() {
        return cdHospital;
    }

    public void setCdHospital(String cdHospital) {
        this.cdHospital = cdHospital;
    }

    public String getCdTet() {
        return cdTet;
    }

    public void setCdTet(String cdTet) {
        this.cdTet = cdTet;
    }

    public String getComTele() {
        return comTele;
    }

    /**
     * Replaces only comTele; call setComTeleMd5 and setComTeleSect too if those must match.
     */
    public void setComTele(String comTele) {
        this.comTele = comTele;
    }

    public String getComTeleMd5() {
        return comTeleMd5;
    }

    public void setComTeleMd5(String comTeleMd5) {
        this.comTeleMd5 = comTeleMd5;
    }

    public String getComTeleSect() {
        return comTeleSect;
    }

    public void setComTeleSect(String comTeleSect) {
        this.comTeleSect = comTeleSect;
    }

    public String getDtmCrt() {
        return dtmCrt;
    }

    public void setDtmCrt(String dtmCrt) {
        this.dtmCrt = dtmCrt;
    }

    public String getDtmEdt() {
        return dtmEdt;
    }

    public void setDtmEdt(String dtmEdt) {
        this.dtmEdt = dtmEdt;
    }

    public String getDtmScreen() {
        return dtmScreen;
    }

    public void setDtmScreen(String dtmScreen) {
        this.dtmScreen = dtmScreen;
    }

    public int getFgSuspect() {
        return fgSuspect;
    }

    public void setFgSuspect(int fgSuspect) {
        this.fgSuspect = fgSuspect;
    }

    public String getIdAccount() {
        return idAccount;
    }

    public void setIdAccount(String idAccount) {
        this.idAccount = idAccount;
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

    public String getIdScreenRecord() {
        return idScreenRecord;
    }

    public void setIdScreenRecord(String idScreenRecord) {
        this.idScreenRecord = idScreenRecord;
    }

    public String getNmDynBizSd() {
        return nmDynBizSd;
    }

    public void setNmDynBizSd(String nmDynBizSd) {
        this.nmDynBizSd = nmDynBizSd;
    }

    public String getNmEmp() {
        return nmEmp;
    }

    public void setNmEmp(String nmEmp) {
        this.nmEmp = nmEmp;
    }

    public String getNmEmpMd5() {
        return nmEmpMd5;
    }

    public void setNmEmpMd5(String nmEmpMd5) {
        this.nmEmpMd5 = nmEmpMd5;
    }

    public String getNmEmpSect() {
        return nmEmpSect;
    }

    public void setNmEmpSect(String nmEmpSect) {
        this.nmEmpSect = nmEmpSect;
    }

    public String getNmHospital() {
        return nmHospital;
    }

    public void setNmHospital(String nmHospital) {
        this.nmHospital = nmHospital;
    }

    public String getNmPern() {
        return nmPern;
    }

    /**
     * Replaces only nmPern; its Md5 and Sect forms stay as they were.
     */
    public void setNmPern(String nmPern) {
        this.nmPern = nmPern;
    }

    public String getNmPernMd5() {
        return nmPernMd5;
    }

    public void setNmPernMd5(String nmPernMd5) {
        this.nmPernMd5 = nmPernMd5;
    }

    public String getNmPernSect() {
        return nmPernSect;
    }

    public void setNmPernSect(String nmPernSect) {
        this.nmPernSect = nmPernSect;
    }

    public String getNmSex() {
        return nmSex;
    }

    public void setNmSex(String nmSex) {
        this.nmSex = nmSex;
    }

    public String getResultScreen() {
        return resultScreen;
    }

    public void setResultScreen(String resultScreen) {
        this.resultScreen = resultScreen;
    }

    public String getSdSex() {
        return sdSex;
    }

    public void setSdSex(String sdSex) {
        this.sdSex = sdSex;
    }

    public String getSectNo() {
        return sectNo;
    }

    public void setSectNo(String sectNo) {
        this.sectNo = sectNo;
    }

    public int getVerNo() {
        return verNo;
    }

    /**
     * Plain assignment with no increment or comparison against the previous value.
     */
    public void setVerNo(int verNo) {
        this.verNo = verNo;
    }

    public String getPhoneRg() {
        return phoneRg;
    }

    public void setPhoneRg(String phoneRg) {
        this.phoneRg = phoneRg;
    }
}
