/*
 * Carries the input for updating one disease-course entry as a mutable bean; getters return fields
 * as stored and setters overwrite them with no validation.
 */
package com.selsalor.jzgx.patients.moudle_me.entity;

import java.util.List;

/**
 * 修改就诊病程入参VO
 */
public class UpdateCourseRequestVo {

    /** 病程描述 */
    private String descDisease;
    /** 就诊时间 */
    private String dtmVisiting;
    /** 是否隐私 0否1是 */
    private int fgPrivacy;
    /** 病程ID */
    private String idDisease;
    /** 1修改附件0添加 */
    private int modifyAtch;
    /** 病程分类代码 */
    private String sdTpDisease;
    /** 病程版本号 */
    private int verNo;
    /**
     * casePictures has no initial value, so it reads null, not an empty list, until it is set.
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

    public int getModifyAtch() {
        return modifyAtch;
    }

    /**
     * Left unset, modifyAtch reads 0, which is the add case in the field's own note rather than
     * the modify case.
     */
    public void setModifyAtch(int modifyAtch) {
        this.modifyAtch = modifyAtch;
    }

    public String getSdTpDisease() {
        return sdTpDisease;
    }

    public void setSdTpDisease(String sdTpDisease) {
        this.sdTpDisease = sdTpDisease;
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

    /**
     * The setter keeps the caller's list itself rather than a copy, so later changes the caller
     * makes to that list show through getCasePictures.
     */
    public void setCasePictures(List<String> casePictures) {
        this.casePictures = casePictures;
    }
}
