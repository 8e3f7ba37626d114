/*
 * Carries the input for a new course record: title, diagnosis, visit time, description, two int
 * flags and a list of picture strings, plus idPern and idPernMed. It is a plain bean with no
 * checks, and every field stays null or 0 until its setter runs.
 */
package com.selsalor.jzgx.patients.moudle_me.entity;

import java.util.List;

public class AddCourseRequestVo {

    private String nmRecord;//病历标题

    private String sdTpDisease;//诊断结果

    private String idPern;

    private String idPernMed;

    private String dtmVisiting;//看诊时间

    /**
     * Both int flags read 0 when never set, which cannot be told apart from an explicit 0.
     */
    private int fgPrivacy;

    private int fgAtch;

    private String descDisease;//病例描述

    /**
     * The list reference is stored and returned as given, so later changes to the caller's list
     * show up here.
     */
    private List<String> casePictures;

    public String getDescDisease() {
        return descDisease;
    }

    public void setDescDisease(String descDisease) {
        this.descDisease = descDisease;
    }

    public String getDtmVisiting() {
        return dtmVisiting;
    }

    public void setDtmVisiting(String dtmVisiting) {
        this.dtmVisiting = dtmVisiting;
    }

    public int getFgAtch() {
        return fgAtch;
    }

    public void setFgAtch(int fgAtch) {
        this.fgAtch = fgAtch;
    }

    public int getFgPrivacy() {
        return fgPrivacy;
    }

    public void setFgPrivacy(int fgPrivacy) {
        this.fgPrivacy = fgPrivacy;
    }

    public String getNmRecord() {
        return nmRecord;
    }

    public void setNmRecord(String nmRecord) {
        this.nmRecord = nmRecord;
    }

    public String getSdTpDisease() {
        return sdTpDisease;
    }

    public void setSdTpDisease(String sdTpDisease) {
        this.sdTpDisease = sdTpDisease;
    }

    public String getIdPern() {
        return idPern;
    }

    public void setIdPern(String idPern) {
        this.idPern = idPern;
    }

    public String getIdPernMed() {
        return idPernMed;
    }

    public void setIdPernMed(String idPernMed) {
        this.idPernMed = idPernMed;
    }

    public List<String> getCasePictures() {
        return casePictures;
    }

    public void setCasePictures(List<String> casePictures) {
        this.casePictures = casePictures;
    }
}
