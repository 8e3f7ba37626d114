/*
 * Groups the data for one service entitlement record: order and service identifiers, status and
 * cancellation strings, an int acceptance flag, and three nested objects. The nested objects cover
 * the holder, the provider and the person receiving care. It has no logic beyond getters and
 * setters. Each getter returns the stored reference as is, so nested objects changed through a
 * getter change this instance too.
 */
package com.selsalor.jzgx.patients.moudle_doctor.entity;

import com.selsalor.jzgx.patients.common.bean.EquityHolderVo;
import com.selsalor.jzgx.patients.common.bean.EquityProviderVo;

/**
 * 已接医生服务权益Vo
 *
 */
public class ProcessingRightsVo {
  private String cdSv;
  private String descFailCancel;
  private EquityHolderVo equityHolderVO;
  private EquityProviderVo equityProviderVO;
  /**
   * Int flag with no range check; it is 0 when absent.
   */
  private int fgAccept;
  /**
   * Person details use HiSysPernMedVo. This field is null until set, so read its fields only after
   * a null check.
   */
  private HiSysPernMedVo hiSysPernMedVO;
  private String idMedService;
  /**
   * idOrder and noOrder are separate fields; setting one leaves the other unchanged.
   */
  private String idOrder;
  private String idPerform;
  private String idSvRights;
  private String idSvsetRights;
  private String idSvsetSpec;
  /**
   * sdFailCancel, naSdFailCancel and descFailCancel are three separate strings set independently;
   * none is filled in from another.
   */
  private String naSdFailCancel;
  private String nmSpec;
  private String nmSv;
  private String noOrder;
  /**
   * Kept as a raw string; no allowed values are checked here.
   */
  private String sdActive;
  private String sdFailCancel;

  public String getCdSv() {
    return cdSv;
  }

  public void setCdSv(String cdSv) {
    this.cdSv = cdSv;
  }

  public String getDescFailCancel() {
    return descFailCancel;
  }

  public void setDescFailCancel(String descFailCancel) {
    this.descFailCancel = descFailCancel;
  }

  /**
   * Returns null if no holder was set; there is no default object.
   */
  public EquityHolderVo getEquityHolderVO() {
    return equityHolderVO;
  }

  public void setEquityHolderVO(EquityHolderVo equityHolderVO) {
    this.equityHolderVO = equityHolderVO;
  }

  public EquityProviderVo getEquityProviderVO() {
    return equityProviderVO;
  }

  public void setEquityProviderVO(EquityProviderVo equityProviderVO) {
    this.equityProviderVO = equityProviderVO;
  }

  public int getFgAccept() {
    return fgAccept;
  }

  public void setFgAccept(int fgAccept) {
    this.fgAccept = fgAccept;
  }

  public HiSysPernMedVo getHiSysPernMedVO() {
    return hiSysPernMedVO;
  }

  public void setHiSysPernMedVO(HiSysPernMedVo hiSysPernMedVO) {
    this.hiSysPernMedVO = hiSysPernMedVO;
  }

  public String getIdMedService() {
    return idMedService;
  }

  public void setIdMedService(String idMedService) {
    this.idMedService = idMedService;
  }

  public String getIdOrder() {
    return idOrder;
  }

  public void setIdOrder(String idOrder) {
    this.idOrder = idOrder;
  }

  public String getIdPerform() {
    return idPerform;
  }

  public void setIdPerform(String idPerform) {
    this.idPerform = idPerform;
  }

  public String getIdSvRights() {
    return idSvRights;
  }

  public void setIdSvRights(String idSvRights) {
    this.idSvRights = idSvRights;
  }

  public String getIdSvsetRights() {
    return idSvsetRights;
  }

  public void setIdSvsetRights(String idSvsetRights) {
    this.idSvsetRights = idSvsetRights;
  }

  public String getIdSvsetSpec() {
    return idSvsetSpec;
  }

  public void setIdSvsetSpec(String idSvsetSpec) {
    this.idSvsetSpec = idSvsetSpec;
  }

  public String getNaSdFailCancel() {
    return naSdFailCancel;
  }

  public void setNaSdFailCancel(String naSdFailCancel) {
    this.naSdFailCancel = naSdFailCancel;
  }

  public String getNmSpec() {
    return nmSpec;
  }

  public void setNmSpec(String nmSpec) {
    this.nmSpec = nmSpec;
  }

  public String getNmSv() {
    return nmSv;
  }

  public void setNmSv(String nmSv) {
    this.nmSv = nmSv;
  }

  public String getNoOrder() {
    return noOrder;
  }

  public void setNoOrder(String noOrder) {
    this.noOrder = noOrder;
  }

  public String getSdActive() {
    return sdActive;
  }

  public void setSdActive(String sdActive) {
    this.sdActive = sdActive;
  }

  public String getSdFailCancel() {
    return sdFailCancel;
  }

  public void setSdFailCancel(String sdFailCancel) {
    this.sdFailCancel = sdFailCancel;
  }
}
