/*
 * Holds one performance record of an order, as bound from server data, and three predicates read
 * its flag codes. sdActive "0" counts as unfinished and "2" as finished, so any other value, such
 * as "1" or null, is neither.
 */
package com.selsalor.jzgx.patients.moudle_order.bean;

public class OrderPerformanceVo {

    public String idPerform;
    public String noPerform;
    public String idOrder;
    public String idMedService;
    public String idEmp;
    public String idSvRights;
    public String idSvsetSpec;
    public String idSvsetRights;
    public String cdTet;
    public String cdSv;
    public String cdBdmd;
    public String sdTpSvset;
    public String sdActive;
    public String dtmCrt;
    public String dtmMedService;
    public String idPern;
    public String idPernMed;
    public String sdMsType;
    public String naSdMsType;
    public String dtmEdt;
    public String fgAccept;
    public String sdFailCancel;
    public String naSdFailCancel;
    public String descFailCancel;
    public String verNo;
    public String dtmMedEnd;
    public String dtmAccept;

    /**
     * Only "1" counts as accepted; a null fgAccept does not.
     */
    public boolean isAccept() {
        return "1".equals(fgAccept);
    }

    public boolean unfinished() {
        //未完结
        return "0".equals(sdActive);
    }

    public boolean finished() {
        //已完结
        return "2".equals(sdActive);
    }
}
