/*
 * Doctor profile that carries the doctor's offered services in serviceListl, with a helper that
 * builds a title-and-department label.
 */
package com.selsalor.jzgx.patients.moudle_msg.model;

import com.selsalor.jzgx.patients.common.utils.EmptyUtils;

import java.util.List;

public class DoctorVo {

    public String idAccount;
    public String idOrg;
    public String id;
    public String verNo;
    public String dtmCrt;
    public String naSdTitle;
    public String sdTitle;
    public String cdHospital;
    public String naSdDept1;
    public String naSdDept2;
    public String sdDept1;
    public String sdDept2;
    public String nmEmp;
    public String idEmp;
    public String nmSex;
    public String sdSex;
    public String cdNb;
    public String phoneRg;
    public String cdSign;
    public String desEmp;
    public String specSkl;
    public String instr;
    public String fgSpecial;
    public String naCdHospital;
    public String nmScrtp;
    public String fgIdtstatus;
    /**
     * bod is the only numeric field apart from the service list; every other value, including
     * dtmCrt, is a string.
     */
    public Long bod;
    public String cdTet;
    public String cdBdmd;
    public String imUserIdentifier;
    public String sdDuty;
    public String naSdDuty;
    public String fgCertify;
    public List<ServiceListlBean> serviceListl;

    /**
     * Uses the first-level department, unlike DocPatChatVo.getLevel, which uses the second. Null
     * parts become "", e.g. title "A" with no department gives "A | ".
     */
    public String getLevel() {
        return new StringBuffer(EmptyUtils.nullAs(naSdTitle, "")).append(" | ").append(EmptyUtils.nullAs(naSdDept1, "")).toString();
    }

    /**
     * One offered service; price and sales count are kept as strings.
     */
    public static class ServiceListlBean {

        public String idEmp;
        public String idService;
        public String nmService;
        public String salesCountTel;
        public String price;
        public String fgShelfStatus;
    }
}
