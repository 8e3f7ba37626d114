/*
 * Holds one consultation or prescription record as a mutable bean whose getters return fields as
 * stored and whose setters overwrite them without checks. Status values are kept as the raw int
 * codes described on each field.
 */
package com.selsalor.jzgx.patients.moudle_me.entity;

/**
 * 就诊和处方记录VO
 */
public class RecordsVo {
  /** 0有效1无效（已开票） */
  private int fgBuyMed;
  /** 处方有效期限 */
  private String dtmExpiry;
  /** 开方时间 */
  private String dtmPres;
  /** 0有效1无效 */
  private int fgValidity;
  /** 处方ID */
  private String idMedpres;
  /** 医生职称名称 */
  private String naSdTitle;
  /** 科室名称 */
  private String nmDept2;
  /** 主诊断 */
  private String nmDiagMaj;
  /** 医生名称 */
  private String nmEmp;
  /** 就诊人姓名或处方名称 */
  private String nmPern;
  /** 职称名称 */
  private String nmTitle;
  /** 处方编号 */
  private String presNo;
  /** 处方使用状态 1待处理2已开票3已处方（取药） 4开票失败 5禁用 */
  private int sdStatusPres;
  /** 医生职称code */
  private String sdTitle;
  /** 处方url地址 */
  private String urlPres;

  /**
   * The explicit no-argument constructor leaves every String null and every int 0.
   */
  public RecordsVo() {}

  /**
   * Because unset ints read 0, a record whose purchase flag was never set reports the 0 (valid)
   * case; the same holds for fgValidity.
   */
  public int getFgBuyMed() {
    return fgBuyMed;
  }

  public void setFgBuyMed(int fgBuyMed) {
    this.fgBuyMed = fgBuyMed;
  }

  public String getDtmExpiry() {
    return dtmExpiry;
  }

  public void setDtmExpiry(String dtmExpiry) {
    this.dtmExpiry = dtmExpiry;
  }

  public String getDtmPres() {
    return dtmPres;
  }

  public void setDtmPres(String dtmPres) {
    this.dtmPres = dtmPres;
  }

  public int getFgValidity() {
    return fgValidity;
  }

  public void setFgValidity(int fgValidity) {
    this.fgValidity = fgValidity;
  }

  public String getIdMedpres() {
    return idMedpres;
  }

  public void setIdMedpres(String idMedpres) {
    this.idMedpres = idMedpres;
  }

  public String getNmDept2() {
    return nmDept2;
  }

  public void setNmDept2(String nmDept2) {
    this.nmDept2 = nmDept2;
  }

  public String getNmDiagMaj() {
    return nmDiagMaj;
  }

  public void setNmDiagMaj(String nmDiagMaj) {
    this.nmDiagMaj = nmDiagMaj;
  }

  public String getNmEmp() {
    return nmEmp;
  }

  public void setNmEmp(String nmEmp) {
    this.nmEmp = nmEmp;
  }

  public String getNmPern() {
    return nmPern;
  }

  public void setNmPern(String nmPern) {
    this.nmPern = nmPern;
  }

  public String getNmTitle() {
    return nmTitle;
  }

  public void setNmTitle(String nmTitle) {
    this.nmTitle = nmTitle;
  }

  public String getPresNo() {
    return presNo;
  }

  public void setPresNo(String presNo) {
    this.presNo = presNo;
  }

  /**
   * An unset status reads 0, which is not one of the 1 to 5 codes listed on the field, so code
   * that switches on it can receive a value outside that list.
   */
  public int getSdStatusPres() {
    return sdStatusPres;
  }

  public void setSdStatusPres(int sdStatusPres) {
    this.sdStatusPres = sdStatusPres;
  }

  public String getSdTitle() {
    return sdTitle;
  }

  public void setSdTitle(String sdTitle) {
    this.sdTitle = sdTitle;
  }

  public String getUrlPres() {
    return urlPres;
  }

  public void setUrlPres(String urlPres) {
    this.urlPres = urlPres;
  }

  /**
   * The title-name accessors sit at the end of the class although the field is declared third.
   * nmTitle and naSdTitle are distinct fields that are set separately.
   */
  public String getNaSdTitle() {
    return naSdTitle;
  }

  public void setNaSdTitle(String naSdTitle) {
    this.naSdTitle = naSdTitle;
  }
}
