/*
 * Collects the search filters and sort settings for a doctor recommendation query. hasFilter tells
 * whether any filter is active, and clearField resets every field. A caller can therefore clear
 * the form and then confirm that no filter remains.
 */
package com.selsalor.jzgx.patients.moudle_doctor.entity;

import android.text.TextUtils;

/**
 * 医生荐方 查询参数entity
 */

public class QueryDoctorAdviceParamsEntity {

  private String cdProvince;  //省
  private String cdCity;  //市
  private String cdRegn;     //区
  private String cdSv;     //服务项
  /**
   * Treated like any other filter: a non-empty keyword alone makes hasFilter true.
   */
  private String keyWord;   //关键字
  /**
   * makePres, sdDepart and sdHospitalCls count as filters in hasFilter. orderAsc and orderBy are
   * sort settings and do not.
   */
  private String makePres;
  private String orderAsc;
  private String orderBy;
  private String sdDepart;
  private String sdDept;    //科室
  private String sdHospitalCls;
  private String sdTitle;    //职称

  public String getCdProvince() {
    return cdProvince;
  }

  public void setCdProvince(String cdProvince) {
    this.cdProvince = cdProvince;
  }

  public String getCdCity() {
    return cdCity;
  }

  public void setCdCity(String cdCity) {
    this.cdCity = cdCity;
  }

  public String getCdRegn() {
    return cdRegn;
  }

  public void setCdRegn(String cdRegn) {
    this.cdRegn = cdRegn;
  }

  public String getCdSv() {
    return cdSv;
  }

  public void setCdSv(String cdSv) {
    this.cdSv = cdSv;
  }

  public String getKeyWord() {
    return keyWord;
  }

  public void setKeyWord(String keyWord) {
    this.keyWord = keyWord;
  }

  public String getMakePres() {
    return makePres;
  }

  public void setMakePres(String makePres) {
    this.makePres = makePres;
  }

  public String getOrderAsc() {
    return orderAsc;
  }

  public void setOrderAsc(String orderAsc) {
    this.orderAsc = orderAsc;
  }

  public String getOrderBy() {
    return orderBy;
  }

  public void setOrderBy(String orderBy) {
    this.orderBy = orderBy;
  }

  public String getSdDepart() {
    return sdDepart;
  }

  public void setSdDepart(String sdDepart) {
    this.sdDepart = sdDepart;
  }

  public String getSdDept() {
    return sdDept;
  }

  public void setSdDept(String sdDept) {
    this.sdDept = sdDept;
  }

  public String getSdHospitalCls() {
    return sdHospitalCls;
  }

  public void setSdHospitalCls(String sdHospitalCls) {
    this.sdHospitalCls = sdHospitalCls;
  }

  public String getSdTitle() {
    return sdTitle;
  }

  public void setSdTitle(String sdTitle) {
    this.sdTitle = sdTitle;
  }

  /**
   * True when any filter field holds non-empty text; null and "" both count as unset. Sort fields
   * are ignored, so a query with only orderBy set returns false.
   */
  public boolean hasFilter() {
    return !TextUtils.isEmpty(cdProvince) || !TextUtils.isEmpty(cdCity)
        || !TextUtils.isEmpty(cdRegn) || !TextUtils.isEmpty(cdSv)
        || !TextUtils.isEmpty(keyWord) || !TextUtils.isEmpty(makePres)
        || !TextUtils.isEmpty(sdDepart) || !TextUtils.isEmpty(sdDept)
        || !TextUtils.isEmpty(sdHospitalCls) || !TextUtils.isEmpty(sdTitle)
        || !TextUtils.isEmpty(cdSv);
  }

  /**
   * Sets all twelve fields to null, including the sort fields that hasFilter ignores, so
   * afterwards hasFilter returns false.
   */
  public void clearField() {

    setKeyWord(null);
    setCdProvince(null);
    setCdCity(null);
    setCdRegn(null);
    setCdSv(null);
    setMakePres(null);
    setOrderAsc(null);
    setOrderBy(null);
    setSdDepart(null);
    setSdDept(null);
    setSdHospitalCls(null);
    setSdTitle(null);

  }
}
