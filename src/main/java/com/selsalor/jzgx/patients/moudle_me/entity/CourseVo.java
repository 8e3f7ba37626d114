/*
 * Holds one course record as read back, keeping sdTpDisease beside naSdTpDisease and sdVisiting
 * beside naSdVisiting, alongside ids, flags, a version number and two picture lists. Accessors
 * only store and return values. Nothing keeps the paired fields, the two lists or the flags
 * consistent, so any such rule lives with the code that fills the object.
 */
package com.selsalor.jzgx.patients.moudle_me.entity;

import java.util.List;

public class CourseVo {

    private String descDisease;//病源描述

    private String dtmVisiting;//就诊时间

    /**
     * fgAtch and fgPrivacy are ints, so an unset flag reads as 0.
     */
    private int fgAtch;//有无附件

    private int fgPrivacy;//是否隐私

    private String idDisease;

    private String idPern;

    private String idRecord;

    /**
     * naSdTpDisease and sdTpDisease are both strings with differing notes; setting one leaves the
     * other unchanged.
     */
    private String naSdTpDisease;//疾病类型

    /**
     * naSdVisiting and sdVisiting carry the same note but differ in type, String and int, and no
     * code here derives one from the other.
     */
    private String naSdVisiting;//就诊类型

    private String nmRecord;//病例标题

    private String sdTpDisease;//疾病分类

    private int sdUsrtp;

    private int sdVisiting;//就诊类型

    /**
     * verNo changes only through setVerNo; nothing here increments or compares it.
     */
    private int verNo;

    private List<String> casePictures;//图片地址

    /**
     * casePicturesStyle is a list separate from casePictures; nothing here ties their sizes or
     * order together.
     */
    private List<String> casePicturesStyle;

    /**
     * Stored as an int like the other flags, so it reads 0 until set.
     */
    private int fgModify;//修改纪录时间限制状态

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

    public String getIdDisease() {
        return idDisease;
    }

    public void setIdDisease(String idDisease) {
        this.idDisease = idDisease;
    }

    public String getIdPern() {
        return idPern;
    }

    public void setIdPern(String idPern) {
        this.idPern = idPern;
    }

    public String getIdRecord() {
        return idRecord;
    }

    public void setIdRecord(String idRecord) {
        this.idRecord = idRecord;
    }

    public String getNaSdTpDisease() {
        return naSdTpDisease;
    }

    public void setNaSdTpDisease(String naSdTpDisease) {
        this.naSdTpDisease = naSdTpDisease;
    }

    public String getNaSdVisiting() {
        return naSdVisiting;
    }

    public void setNaSdVisiting(String naSdVisiting) {
        this.naSdVisiting = naSdVisiting;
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

    public int getSdUsrtp() {
        return sdUsrtp;
    }

    public void setSdUsrtp(int sdUsrtp) {
        this.sdUsrtp = sdUsrtp;
    }

    public int getSdVisiting() {
        return sdVisiting;
    }

    public void setSdVisiting(int sdVisiting) {
        this.sdVisiting = sdVisiting;
    }

    public int getVerNo() {
        return verNo;
    }

    public void setVerNo(int verNo) {
        this.verNo = verNo;
    }

    public List<String> getCasePictures() {
        return casePictures;
    }

    public void setCasePictures(List<String> casePictures) {
        this.casePictures = casePictures;
    }

    public List<String> getCasePicturesStyle() {
        return casePicturesStyle;
    }

    public void setCasePicturesStyle(List<String> casePicturesStyle) {
        this.casePicturesStyle = casePicturesStyle;
    }

    public int getFgModify() {
        return fgModify;
    }

    public void setFgModify(int fgModify) {
        this.fgModify = fgModify;
    }
}
