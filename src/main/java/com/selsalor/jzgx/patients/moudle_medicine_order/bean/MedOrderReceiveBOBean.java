/*
 * Carries the receiving details of one order and is held by MedOrderListDetailEntity in its
 * orderReceiveBO field. It is a mutable data holder: each setter overwrites one field and each
 * getter returns it unchanged, with no format checks on any value.
 */
package com.selsalor.jzgx.patients.moudle_medicine_order.bean;

public class MedOrderReceiveBOBean {

            /*
                addrUsr: 地址
                infoLog: 物流说明
                nmUsr: 收货人名字
                phoneUsr: 手机
                postcode: 编码
                remark: 备注
                telUsr: 电话
                verNo: 版本号
            */

    private String addrUsr;
    private String cdBdmd;
    private String cdTet;
    /**
     * Both are Strings, not date types, so nothing here parses or orders them; sorting or
     * comparing them depends on the text format the caller supplies.
     */
    private String dtmCrt;
    private String dtmEdt;
    /**
     * idLog and idOrder repeat values also held by other entities in this package; these copies
     * are independent, and nothing here keeps them in step.
     */
    private String idLog;
    private String idOrder;

    private String infoLog;

    private String nmUsr;
    private String phoneUsr;
    private String postcode;
    private String remark;
    private String telUsr;
    /**
     * Boxed, so an unset version reads as null; unboxing it to increment or compare it throws
     * NullPointerException.
     */
    private Integer verNo;
    /**
     * Separate from noLog in MedOrderListDetailEntity; the two are set independently.
     */
    private String noLog;

    public String getAddrUsr() {
        return addrUsr;
    }

    public void setAddrUsr(String addrUsr) {
        this.addrUsr = addrUsr;
    }

    public String getCdBdmd() {
        return cdBdmd;
    }

    public void setCdBdmd(String cdBdmd) {
        this.cdBdmd = cdBdmd;
    }

    public String getCdTet() {
        return cdTet;
    }

    public void setCdTet(String cdTet) {
        this.cdTet = cdTet;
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

    public String getIdLog() {
        return idLog;
    }

    public void setIdLog(String idLog) {
        this.idLog = idLog;
    }

    public String getIdOrder() {
        return idOrder;
    }

    public void setIdOrder(String idOrder) {
        this.idOrder = idOrder;
    }

    public String getInfoLog() {
        return infoLog;
    }

    public void setInfoLog(String infoLog) {
        this.infoLog = infoLog;
    }

    public String getNmUsr() {
        return nmUsr;
    }

    public void setNmUsr(String nmUsr) {
        this.nmUsr = nmUsr;
    }

    public String getPhoneUsr() {
        return phoneUsr;
    }

    public void setPhoneUsr(String phoneUsr) {
        this.phoneUsr = phoneUsr;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTelUsr() {
        return telUsr;
    }

    public void setTelUsr(String telUsr) {
        this.telUsr = telUsr;
    }

    public Integer getVerNo() {
        return verNo;
    }

    public void setVerNo(Integer verNo) {
        this.verNo = verNo;
    }

    public String getNoLog() {
        return noLog;
    }

    public void setNoLog(String noLog) {
        this.noLog = noLog;
    }
}
