/*
 * Holds one prescription record with its dates, flags, people, diagnosis, status and document
 * address. These are public fields read directly, with no accessors.
 */
package com.selsalor.jzgx.patients.common.bean;

public class PresUrlVo {
    public String dtmExpiry;
    public String dtmPres;
    public int fgBuyMed;
    public int fgValidity;
    public String idMedService;
    public String idMedpres;
    public String nmDept2;
    public String nmDiagMaj;
    public String nmEmp;
    public String nmPern;
    public String presNo;
    public String sdStatusPres;
    public String urlPres;
}
