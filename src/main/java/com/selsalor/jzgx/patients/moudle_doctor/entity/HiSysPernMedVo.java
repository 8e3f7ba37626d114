/*
 * Holds details of one person receiving care, as plain fields with getters and setters and no
 * validation or derived values. ProcessingRightsVo nests one of these.
 */
package com.selsalor.jzgx.patients.moudle_doctor.entity;

/**
 * 
 * 就医人相关信息
 *
 */
public class HiSysPernMedVo {
  /**
   * 就诊人年龄
   */
  private int age;
  /**
   * 就诊人出生日期
   */
  private String bod;
  /**
   * 就诊人联系电话
   */
  private String comTele;
  /**
   * 是否实名认证	
   */
  private int fgCertify;
  /**
   * 是否默认就诊人	
   */
  private int fgDefault;
  /**
   * 账号主键ID
   */
  private String idAccount;
  /**
   * 就诊人ID
   */
  private String idPernMed;
  /**
   * 与本人关系	
   */
  private String naSdRelationSelf;
  /**
   * 就诊人真实姓名	
   */
  private String nmPern;
  /**
   * 就诊人性别
   */
  private String nmSex;
  /**
   * 与本人关系	
   */
  private String sdRelationSelf;

  /**
   * Stored independently of bod. Nothing here computes age from the birth date, so both must be
   * set to stay consistent.
   */
  public int getAge() {
    return age;
  }

  public void setAge(int age) {
    this.age = age;
  }

  /**
   * Birth date is kept as an unparsed String.
   */
  public String getBod() {
    return bod;
  }

  public void setBod(String bod) {
    this.bod = bod;
  }

  public String getComTele() {
    return comTele;
  }

  public void setComTele(String comTele) {
    this.comTele = comTele;
  }

  /**
   * These are int flags rather than booleans, and no allowed values are checked here.
   */
  public int getFgCertify() {
    return fgCertify;
  }

  public void setFgCertify(int fgCertify) {
    this.fgCertify = fgCertify;
  }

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
   * naSdRelationSelf and sdRelationSelf are set separately, and neither is derived from the other.
   */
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
}
