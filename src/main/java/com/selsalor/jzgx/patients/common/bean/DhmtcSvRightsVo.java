/*
 * Carries one entitlement entry of a service package: a service code and name, an on and an off
 * icon address, several integer counters and flags, a sort number, a description, and two
 * identifiers that tie it to its package records. It holds no logic, and each field is read and
 * written only through its plain getter and setter. MyRightsVo keeps lists of these entries.
 */
package com.selsalor.jzgx.patients.common.bean;

/**
 * 权益服务
 *
 */

public class DhmtcSvRightsVo {

    /**
     * cdSv : 0012
     * nmSv : 电子处方
     * noTotal : 0
     * noCount : 0
     * svPerTime : 0
     * fgDocService : 0
     * sn : 12
     * sdTpEmp : 1
     * des : 充足/绿色
     */

    private String cdSv;
    private String nmSv;
    /**
     * Two icon addresses are stored side by side. Nothing here chooses between them or looks at
     * the counts, so the caller decides which one is shown.
     */
    private String goodIconUrl;
    private String goodIconOffUrl;
    /**
     * The counters and flags are primitive ints, so a new instance reads 0 for each until a setter
     * assigns a value. No range is checked when a value is set.
     */
    private int noTotal;
    private int noCount;
    private int svPerTime;
    private int fgDocService;
    private int sn;
    private int sdTpEmp;
    private String des;
    private String idSvs;

    /**
     * idSvRights is declared below its accessors, which Java allows, so moving the field changes
     * nothing.
     */
    public String getIdSvRights() {
        return idSvRights;
    }

    public void setIdSvRights(String idSvRights) {
        this.idSvRights = idSvRights;
    }

    /**
     * 获取服务包权益明细主键
     */
    private String idSvRights;

    public String getIdSvs() {
        return idSvs;
    }

    public void setIdSvs(String idSvs) {
        this.idSvs = idSvs;
    }

    public String getCdSv() {
        return cdSv;
    }

    public void setCdSv(String cdSv) {
        this.cdSv = cdSv;
    }

    public String getNmSv() {
        return nmSv;
    }

    public void setNmSv(String nmSv) {
        this.nmSv = nmSv;
    }

    public String getGoodIconUrl() {
        return goodIconUrl;
    }

    public void setGoodIconUrl(String goodIconUrl) {
        this.goodIconUrl = goodIconUrl;
    }

    public String getGoodIconOffUrl() {
        return goodIconOffUrl;
    }

    public void setGoodIconOffUrl(String goodIconOffUrl) {
        this.goodIconOffUrl = goodIconOffUrl;
    }

    public int getNoTotal() {
        return noTotal;
    }

    public void setNoTotal(int noTotal) {
        this.noTotal = noTotal;
    }

    public int getNoCount() {
        return noCount;
    }

    public void setNoCount(int noCount) {
        this.noCount = noCount;
    }

    public int getSvPerTime() {
        return svPerTime;
    }

    public void setSvPerTime(int svPerTime) {
        this.svPerTime = svPerTime;
    }

    public int getFgDocService() {
        return fgDocService;
    }

    public void setFgDocService(int fgDocService) {
        this.fgDocService = fgDocService;
    }

    public int getSdTpEmp() {
        return sdTpEmp;
    }

    public void setSdTpEmp(int sdTpEmp) {
        this.sdTpEmp = sdTpEmp;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public int getSn() {
        return sn;
    }

    public void setSn(int sn) {
        this.sn = sn;
    }
}
