/*
 * Describes one medication plan entry: the drug, its dose unit, schedule timing, repeat flag,
 * identifiers and an update permission flag. It implements Serializable so instances can be
 * written with Java serialization, which also requires each element in times to be serializable.
 * Several fields start with defaults, so a fresh instance already has a unit, a unit name and an
 * empty time list.
 */
package com.selsalor.jzgx.patients.moudle_doctor.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 服用药物bean
 */
public class MedicPlanBean implements Serializable {
  private String cdBdmd;
  private String cdTet;

  /**
   * The three long times default to 0 when never set, while idDocDisable below is a boxed Long
   * that stays null.
   */
  private long dtmCrt;
  private long dtmEdt;
  private long dtmStart;
  /**
   * 天数
   */
  private String howLong;
  private Long idDocDisable;
  private String idEmp;
  private String idMedicRemind;
  private String idPern;
  /**
   * 药品名称
   */
  private String medicName;
  /**
   * 单位值
   */
  private String medicUnit = "1";
  private String rnote;
  private String rtime;
  private String sdFreqca;
  private String sdMedic;
  /**
   * 是否重复服药
   */
  private boolean repeatTime;
  private int verNo;
  private String planAddBy;
  /**
   * 可否修改 0不允许修改 1可修改
   */
  private int fgAllowUpdate;
  /**
   * 用药时间
   */
  private List<MedicTime> times = new ArrayList<>();
  /**
   * Defaults to a fixed unit name, paired with the default amount "1" in medicUnit, so a new plan
   * shows one unit until either is set.
   */
  private String naMedicUnit = "片";

  public String getCdBdmd() {
    return cdBdmd;
  }

  public void setCdBdmd(String cdBdmd) {
    this.cdBdmd = cdBdmd;
  }

  public String getCdTet() {
    return cdTet;
  }

  public void setCdTet(String cdTet) {
    this.cdTet = cdTet;
  }

  public long getDtmCrt() {
    return dtmCrt;
  }

  public void setDtmCrt(long dtmCrt) {
    this.dtmCrt = dtmCrt;
  }

  public long getDtmEdt() {
    return dtmEdt;
  }

  public void setDtmEdt(long dtmEdt) {
    this.dtmEdt = dtmEdt;
  }

  public long getDtmStart() {
    return dtmStart;
  }

  public void setDtmStart(long dtmStart) {
    this.dtmStart = dtmStart;
  }

  public String getHowLong() {
    return howLong;
  }

  public void setHowLong(String howLong) {
    this.howLong = howLong;
  }

  public Long getIdDocDisable() {
    return idDocDisable;
  }

  public void setIdDocDisable(Long idDocDisable) {
    this.idDocDisable = idDocDisable;
  }

  public String getIdEmp() {
    return idEmp;
  }

  public void setIdEmp(String idEmp) {
    this.idEmp = idEmp;
  }

  public String getIdMedicRemind() {
    return idMedicRemind;
  }

  public void setIdMedicRemind(String idMedicRemind) {
    this.idMedicRemind = idMedicRemind;
  }

  public String getIdPern() {
    return idPern;
  }

  public void setIdPern(String idPern) {
    this.idPern = idPern;
  }

  public String getMedicName() {
    return medicName;
  }

  public void setMedicName(String medicName) {
    this.medicName = medicName;
  }

  public String getMedicUnit() {
    return medicUnit;
  }

  public void setMedicUnit(String medicUnit) {
    this.medicUnit = medicUnit;
  }

  public String getRnote() {
    return rnote;
  }

  public void setRnote(String rnote) {
    this.rnote = rnote;
  }

  public String getRtime() {
    return rtime;
  }

  public void setRtime(String rtime) {
    this.rtime = rtime;
  }

  public String getSdFreqca() {
    return sdFreqca;
  }

  public void setSdFreqca(String sdFreqca) {
    this.sdFreqca = sdFreqca;
  }

  public String getSdMedic() {
    return sdMedic;
  }

  public void setSdMedic(String sdMedic) {
    this.sdMedic = sdMedic;
  }

  /**
   * Plain int defaulting to 0; nothing here increments it.
   */
  public int getVerNo() {
    return verNo;
  }

  public void setVerNo(int verNo) {
    this.verNo = verNo;
  }

  /**
   * Starts as an empty ArrayList, so this is non-null unless setTimes(null) is called. The list
   * itself is returned, so edits made through it change this plan.
   */
  public List<MedicTime> getTimes() {
    return times;
  }

  public void setTimes(List<MedicTime> times) {
    this.times = times;
  }

  public boolean isRepeatTime() {
    return repeatTime;
  }

  public void setRepeatTime(boolean repeatTime) {
    this.repeatTime = repeatTime;
  }

  public String getPlanAddBy() {
    return planAddBy;
  }

  public void setPlanAddBy(String planAddBy) {
    this.planAddBy = planAddBy;
  }

  /**
   * Plain int with no range check; any value passes through unchanged.
   */
  public int getFgAllowUpdate() {
    return fgAllowUpdate;
  }


  public void setFgAllowUpdate(int fgAllowUpdate) {
    this.fgAllowUpdate = fgAllowUpdate;
  }

  public String getNaMedicUnit() {
    return naMedicUnit;
  }

  public void setNaMedicUnit(String naMedicUnit) {
    this.naMedicUnit = naMedicUnit;
  }
}
