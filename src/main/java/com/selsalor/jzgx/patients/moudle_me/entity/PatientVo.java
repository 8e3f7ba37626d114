/*
 * Carries the fields of one patient record as a plain mutable bean: each private field has a
 * getter that returns it unchanged and a setter that overwrites it, with no validation, defaults
 * or cross-field logic. The address, identity, contact and coded-attribute fields are each filled
 * independently by the caller. Several attributes (sex, relation, marriage, nation and occupation)
 * come as a code plus a display name, and keeping each pair consistent is up to the caller. Int
 * fields start at 0 when not set, and String fields start at null.
 */
package com.selsalor.jzgx.patients.moudle_me.entity;

/**
 * 新增或修改就诊人时的 VO 对象
 */
public class PatientVo {
    /** 市 */
    private String addrCity;
    /** 县 */
    private String addrCounty;
    /** 省 */
    private String addrProv;
    /** 年龄 */
    private int age;
    /** 出生日期 */
    private String bod;
    /** 区域代码 */
    private String cdRegn;
    /** 就诊人电话 私钥rsa加密 */
    private String comTele;
    /** 就诊人电话MD5 */
    private String comTeleMd5;
    /** 认证标志 */
    private int fgCertify;
    /** 是否默认联系人 1是 0 否 */
    private int fgDefault;
    /** 账户ID，新增时不传 */
    private String idAccount;
    /** 病人在平台的唯一标识 */
    private String idPernMed;
    /** 身份证号 */
    private String idtno;
    /** 身份证号MD5 */
    private String idtnoMd5;
    /** 与用户的关系名称 */
    private String naSdRelationSelf;
    /** 名称 */
    private String nmPern;
    /** 就诊人姓名 MD5加密 */
    private String nmPernMd5;
    /** 性别名称 */
    private String nmSex;
    /** 与用户的关系 */
    private String sdRelationSelf;
    /** 性别 */
    private String sdSex;
    /** 就诊人编号，唯一，新增时不传 */
    private String sectNo;
    /** 就诊人版本号，新增时不传 */
    private int verNo;
    /** 婚姻名 */
    private String nmMari;
    /** 婚姻状况code  */
    private String sdMari;
    /** 民族 */
    private String nmNation;
    /** 民族code */
    private String sdNation;
    /** 职业 */
    private String nmOccu;
    /** 职业code */
    private String sdOccu;
    /** 就诊人电话(加密字段)非私钥加密 */
    private String comContpern;
    /** 就诊人电话 */
    private String teleContpern;
    /** 联系人版本号方便修改时与服务端的校验 */
    private int addrVerNo;
    /** 联系人id  */
    private String idPernaddr;

    public String getAddrCity() {
        return addrCity;
    }

    public void setAddrCity(String addrCity) {
        this.addrCity = addrCity;
    }

    public String getAddrCounty() {
        return addrCounty;
    }

    public void setAddrCounty(String addrCounty) {
        this.addrCounty = addrCounty;
    }

    public String getAddrProv() {
        return addrProv;
    }

    public void setAddrProv(String addrProv) {
        this.addrProv = addrProv;
    }

    /**
     * Age is stored on its own and is never computed from the birth-date string, so setting one
     * does not change the other; an unset age reads as 0.
     */
    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getBod() {
        return bod;
    }

    public void setBod(String bod) {
        this.bod = bod;
    }

    public String getCdRegn() {
        return cdRegn;
    }

    public void setCdRegn(String cdRegn) {
        this.cdRegn = cdRegn;
    }

    /**
     * The plain phone value and its MD5 counterpart below are two separate fields. Neither setter
     * fills the other, so a caller that changes the phone must set both.
     */
    public String getComTele() {
        return comTele;
    }

    public void setComTele(String comTele) {
        this.comTele = comTele;
    }

    public String getComTeleMd5() {
        return comTeleMd5;
    }

    public void setComTeleMd5(String comTeleMd5) {
        this.comTeleMd5 = comTeleMd5;
    }

    public int getFgCertify() {
        return fgCertify;
    }

    public void setFgCertify(int fgCertify) {
        this.fgCertify = fgCertify;
    }

    /**
     * Defaults to 0 when never set, so a patient built without calling setFgDefault is reported as
     * not the default contact.
     */
    public int getFgDefault() {
        return fgDefault;
    }

    public void setFgDefault(int fgDefault) {
        this.fgDefault = fgDefault;
    }

    public String getIdAccount() {
        return idAccount;
    }

    public void setIdAccount(String idAccount) {
        this.idAccount = idAccount;
    }

    public String getIdPernMed() {
        return idPernMed;
    }

    public void setIdPernMed(String idPernMed) {
        this.idPernMed = idPernMed;
    }

    /**
     * The identity number, like the name and the phone, has a separate MD5 field that is set
     * independently; nothing here checks that the two still match.
     */
    public String getIdtno() {
        return idtno;
    }

    public void setIdtno(String idtno) {
        this.idtno = idtno;
    }

    public String getIdtnoMd5() {
        return idtnoMd5;
    }

    public void setIdtnoMd5(String idtnoMd5) {
        this.idtnoMd5 = idtnoMd5;
    }

    public String getNaSdRelationSelf() {
        return naSdRelationSelf;
    }

    public void setNaSdRelationSelf(String naSdRelationSelf) {
        this.naSdRelationSelf = naSdRelationSelf;
    }

    public String getNmPern() {
        return nmPern;
    }

    public void setNmPern(String nmPern) {
        this.nmPern = nmPern;
    }

    public String getNmPernMd5() {
        return nmPernMd5;
    }

    public void setNmPernMd5(String nmPernMd5) {
        this.nmPernMd5 = nmPernMd5;
    }

    public String getNmSex() {
        return nmSex;
    }

    public void setNmSex(String nmSex) {
        this.nmSex = nmSex;
    }

    public String getSdRelationSelf() {
        return sdRelationSelf;
    }

    public void setSdRelationSelf(String sdRelationSelf) {
        this.sdRelationSelf = sdRelationSelf;
    }

    /**
     * The sex code is a String here, while the user entities in this package keep sdSex as an int,
     * so copying between them needs an explicit conversion.
     */
    public String getSdSex() {
        return sdSex;
    }

    public void setSdSex(String sdSex) {
        this.sdSex = sdSex;
    }

    public String getSectNo() {
        return sectNo;
    }

    public void setSectNo(String sectNo) {
        this.sectNo = sectNo;
    }

    /**
     * This is an int, so a new patient whose version is left unset goes out as 0 rather than as an
     * absent value.
     */
    public int getVerNo() {
        return verNo;
    }

    public void setVerNo(int verNo) {
        this.verNo = verNo;
    }

    public String getNmMari() {
        return nmMari;
    }

    public void setNmMari(String nmMari) {
        this.nmMari = nmMari;
    }

    public String getSdMari() {
        return sdMari;
    }

    public void setSdMari(String sdMari) {
        this.sdMari = sdMari;
    }

    public String getNmNation() {
        return nmNation;
    }

    public void setNmNation(String nmNation) {
        this.nmNation = nmNation;
    }

    public String getSdNation() {
        return sdNation;
    }

    public void setSdNation(String sdNation) {
        this.sdNation = sdNation;
    }

    public String getNmOccu() {
        return nmOccu;
    }

    public void setNmOccu(String nmOccu) {
        this.nmOccu = nmOccu;
    }

    public String getSdOccu() {
        return sdOccu;
    }

    public void setSdOccu(String sdOccu) {
        this.sdOccu = sdOccu;
    }

    /**
     * This encrypted contact phone and the plain teleContpern below are independent fields;
     * setting one leaves the other unchanged.
     */
    public String getComContpern() {
        return comContpern;
    }

    public void setComContpern(String comContpern) {
        this.comContpern = comContpern;
    }

    public String getTeleContpern() {
        return teleContpern;
    }

    public void setTeleContpern(String teleContpern) {
        this.teleContpern = teleContpern;
    }

    /**
     * Kept apart from verNo, which is the patient's own version; each defaults to 0 and changes
     * only through its own setter.
     */
    public int getAddrVerNo() {
        return addrVerNo;
    }

    public void setAddrVerNo(int addrVerNo) {
        this.addrVerNo = addrVerNo;
    }

    public String getIdPernaddr() {
        return idPernaddr;
    }

    /**
     * Like the other String fields, an unset contact id stays null rather than becoming an empty
     * string.
     */
    public void setIdPernaddr(String idPernaddr) {
        this.idPernaddr = idPernaddr;
    }
}
