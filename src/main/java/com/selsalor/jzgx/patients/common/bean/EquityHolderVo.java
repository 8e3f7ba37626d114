/*
 * Holds the basic details of the person who owns an entitlement package, as nested in MyRightsVo:
 * age, person id and name, sex as both a display name and a code, and a messaging identifier. It
 * has only plain getters and setters.
 */
package com.selsalor.jzgx.patients.common.bean;

/**
 * 持卡人基本信息
 */

public class EquityHolderVo {

    /**
     * age : 0
     * idPern : string
     * nmPern : string
     * nmSex : string
     * sdSex : string
     * imUserIdentifier : string
     */
    private int age;
    private String idPern;
    private String nmPern;
    /**
     * nmSex and sdSex are set independently, and nothing here keeps the name and the code in step.
     */
    private String nmSex;
    private String sdSex;
    private String imUserIdentifier;

    /**
     * age is a primitive int, so it reads 0 when no value was set.
     */
    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getIdPern() {
        return idPern;
    }

    public void setIdPern(String idPern) {
        this.idPern = idPern;
    }

    public String getNmPern() {
        return nmPern;
    }

    public void setNmPern(String nmPern) {
        this.nmPern = nmPern;
    }

    public String getNmSex() {
        return nmSex;
    }

    public void setNmSex(String nmSex) {
        this.nmSex = nmSex;
    }

    public String getSdSex() {
        return sdSex;
    }

    public void setSdSex(String sdSex) {
        this.sdSex = sdSex;
    }

    public String getImUserIdentifier() {
        return imUserIdentifier;
    }

    public void setImUserIdentifier(String imUserIdentifier) {
        this.imUserIdentifier = imUserIdentifier;
    }
}
