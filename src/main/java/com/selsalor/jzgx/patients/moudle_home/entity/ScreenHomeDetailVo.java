/*
 * A plain record of twenty private fields, each with a getter and a setter; no method derives or
 * checks a value. Most fields are strings, dtmCrt and dtmEdt included, so date handling is left to
 * callers. fgLeaf, fgModify, sn and verNo are ints that read as 0 when never set. Each setter
 * stores whatever it receives, null included, with no validation or trimming.
 */
package com.selsalor.jzgx.patients.moudle_home.entity;

public class ScreenHomeDetailVo {

    private String cdBdmd;
    private String cdDynBizSd;
    /**
     * Nothing in this class relates cdDynBizSdPar to cdDynBizSd; neither value is checked against
     * or derived from the other.
     */
    private String cdDynBizSdPar;
    private String cdTet;
    private String dtmCrt;
    private String dtmEdt;
    /**
     * fgLeaf and fgModify are ints, so a flag that was never set reads as 0, the same as an
     * explicit 0, and no method here interprets either value.
     */
    private int fgLeaf;
    private int fgModify;
    /**
     * Stored as given; the setter does no URL parsing or validation.
     */
    private String iconUrl;
    private String idDynBizSd;
    private String nmDynBizSd;
    /**
     * The five reserve fields are independent strings with identical accessor pairs, and nothing
     * here gives any of them a fixed meaning.
     */
    private String reserve1;
    private String reserve2;
    private String reserve3;
    private String reserve4;
    private String reserve5;
    private String sdBiz;
    /**
     * sn is an int, so a missing value can't be told apart from a real 0; any ordering by sn has
     * to be done by callers.
     */
    private int sn;
    private String vcRel;
    /**
     * verNo is an int defaulting to 0 and is never compared or incremented here.
     */
    private int verNo;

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

    public String getCdDynBizSdPar() {
        return cdDynBizSdPar;
    }

    public void setCdDynBizSdPar(String cdDynBizSdPar) {
        this.cdDynBizSdPar = cdDynBizSdPar;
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

    public int getFgLeaf() {
        return fgLeaf;
    }

    public void setFgLeaf(int fgLeaf) {
        this.fgLeaf = fgLeaf;
    }

    public int getFgModify() {
        return fgModify;
    }

    public void setFgModify(int fgModify) {
        this.fgModify = fgModify;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getIdDynBizSd() {
        return idDynBizSd;
    }

    public void setIdDynBizSd(String idDynBizSd) {
        this.idDynBizSd = idDynBizSd;
    }

    public String getNmDynBizSd() {
        return nmDynBizSd;
    }

    public void setNmDynBizSd(String nmDynBizSd) {
        this.nmDynBizSd = nmDynBizSd;
    }

    public String getReserve1() {
        return reserve1;
    }

    public void setReserve1(String reserve1) {
        this.reserve1 = reserve1;
    }

    public String getReserve2() {
        return reserve2;
    }

    public void setReserve2(String reserve2) {
        this.reserve2 = reserve2;
    }

    public String getReserve3() {
        return reserve3;
    }

    public void setReserve3(String reserve3) {
        this.reserve3 = reserve3;
    }

    public String getReserve4() {
        return reserve4;
    }

    public void setReserve4(String reserve4) {
        this.reserve4 = reserve4;
    }

    public String getReserve5() {
        return reserve5;
    }

    public void setReserve5(String reserve5) {
        this.reserve5 = reserve5;
    }

    public String getSdBiz() {
        return sdBiz;
    }

    public void setSdBiz(String sdBiz) {
        this.sdBiz = sdBiz;
    }

    public int getSn() {
        return sn;
    }

    public void setSn(int sn) {
        this.sn = sn;
    }

    public String getVcRel() {
        return vcRel;
    }

    public void setVcRel(String vcRel) {
        this.vcRel = vcRel;
    }

    public int getVerNo() {
        return verNo;
    }

    public void setVerNo(int verNo) {
        this.verNo = verNo;
    }
}
