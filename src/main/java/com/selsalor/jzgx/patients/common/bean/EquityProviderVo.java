/*
 * Describes the contracted doctor attached to an entitlement package: avatar, hospital code and
 * name, employee id and name, department and title each as a code plus a display name, and a
 * messaging identifier. Besides plain accessors, getLevel joins the title and department names
 * into one display line.
 */
package com.selsalor.jzgx.patients.common.bean;

import com.selsalor.jzgx.patients.common.utils.EmptyUtils;

/**
 * 个性签约医生信息
 */

public class EquityProviderVo {

    /**
     * cdHospital : 010009
     * naSdDept2 : 体检科
     * naSdTitle : 主任助理
     * sdDept2 : 4300
     * sdTitle : 13
     * imUserIdentifier : string
     */

    private String avator;
    private String cdHospital;
    private String idEmp;
    private String naCdHospital;
    private String naSdDept2;
    private String naSdTitle;
    private String nmEmp;
    /**
     * Department and title are each held twice, as a code (sdDept2, sdTitle) and as a display name
     * (naSdDept2, naSdTitle). getLevel reads only the names.
     */
    private String sdDept2;
    private String sdTitle;
    private String imUserIdentifier;

    public String getAvator() {
        return avator;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    public String getCdHospital() {
        return cdHospital;
    }

    public void setCdHospital(String cdHospital) {
        this.cdHospital = cdHospital;
    }

    public String getIdEmp() {
        return idEmp;
    }

    public void setIdEmp(String idEmp) {
        this.idEmp = idEmp;
    }

    public String getNaCdHospital() {
        return naCdHospital;
    }

    public void setNaCdHospital(String naCdHospital) {
        this.naCdHospital = naCdHospital;
    }

    public String getNaSdDept2() {
        return naSdDept2;
    }

    public void setNaSdDept2(String naSdDept2) {
        this.naSdDept2 = naSdDept2;
    }

    public String getNaSdTitle() {
        return naSdTitle;
    }

    public void setNaSdTitle(String naSdTitle) {
        this.naSdTitle = naSdTitle;
    }

    public String getNmEmp() {
        return nmEmp;
    }

    public void setNmEmp(String nmEmp) {
        this.nmEmp = nmEmp;
    }

    public String getSdDept2() {
        return sdDept2;
    }

    public void setSdDept2(String sdDept2) {
        this.sdDept2 = sdDept2;
    }

    public String getSdTitle() {
        return sdTitle;
    }

    public void setSdTitle(String sdTitle) {
        this.sdTitle = sdTitle;
    }

    public String getImUserIdentifier() {
        return imUserIdentifier;
    }

    public void setImUserIdentifier(String imUserIdentifier) {
        this.imUserIdentifier = imUserIdentifier;
    }

    /**
     * Builds the line as title, then the fixed separator " | ", then department, passing each name
     * through EmptyUtils.nullAs with an empty-string fallback. For example, title "主任助理" and
     * department "体检科" give "主任助理 | 体检科". The separator is appended unconditionally, so it still
     * appears when a name is missing.
     */
    public String getLevel() {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(EmptyUtils.nullAs(naSdTitle, ""));
        stringBuffer.append(" | ");
        stringBuffer.append(EmptyUtils.nullAs(naSdDept2, ""));
        return stringBuffer.toString();
    }
}
