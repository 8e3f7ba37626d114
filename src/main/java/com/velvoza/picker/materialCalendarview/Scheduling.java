/*
 * Holds one duty-schedule entry: a weekday code, a time-slot code and a selected flag, plus
 * several identifier and text fields with plain accessors. The dialog reads getCdWeekday,
 * getFgDateslot and isSelect to put dots on days and to highlight slots.
 */
package com.velvoza.picker.materialCalendarview;

public class Scheduling {

  private String idTemplateRec;
  private String idTemplate;
  private String idDoc;
  private String titleDocReq;
  private String descTemp;
  // 0表示选中 1不选中
  private String fgDel = "1";
  // 星期编码
  private int cdWeekday;
  // 时段 1上午 2下午 3晚上
  private String fgDateslot;
  private String fgDis;

  /**
   * New entries start unselected because fgDel defaults to "1". cdWeekday must use 1 for Monday
   * through 7 for Sunday to match the dialog's weekday conversion.
   */
  public Scheduling(int cdWeekday, String fgDateslot) {
    this.cdWeekday = cdWeekday;
    this.fgDateslot = fgDateslot;
  }

  public void setFgDel(String fgDel) {
    this.fgDel = fgDel;
  }

  /**
   * Returns true only for exactly "0"; null or any other string given to setFgDel reads as not
   * selected.
   */
  public boolean isSelect() {
    return "0".equals(fgDel);
  }

  /**
   * Writes only "0" or "1", the two values that isSelect tells apart.
   */
  public void setSelect(boolean select) {
    if (select) {
      fgDel = "0";
    } else {
      fgDel = "1";
    }
  }

  public String getIdTemplateRec() {
    return idTemplateRec;
  }

  public void setIdTemplateRec(String idTemplateRec) {
    this.idTemplateRec = idTemplateRec;
  }

  public String getIdTemplate() {
    return idTemplate;
  }

  public void setIdTemplate(String idTemplate) {
    this.idTemplate = idTemplate;
  }

  public String getIdDoc() {
    return idDoc;
  }

  public void setIdDoc(String idDoc) {
    this.idDoc = idDoc;
  }

  public String getTitleDocReq() {
    return titleDocReq;
  }

  public void setTitleDocReq(String titleDocReq) {
    this.titleDocReq = titleDocReq;
  }

  public String getDescTemp() {
    return descTemp;
  }

  public void setDescTemp(String descTemp) {
    this.descTemp = descTemp;
  }

  public int getCdWeekday() {
    return cdWeekday;
  }

  public void setCdWeekday(int cdWeekday) {
    this.cdWeekday = cdWeekday;
  }

  public String getFgDateslot() {
    return fgDateslot;
  }

  public void setFgDateslot(String fgDateslot) {
    this.fgDateslot = fgDateslot;
  }

  /**
   * Shows fgDel as its raw string, not the boolean that isSelect derives from it.
   */
  @Override
  public String toString() {
    return "{" +
        "idTemplateRec='" + idTemplateRec + '\'' +
        ", idTemplate='" + idTemplate + '\'' +
        ", idDoc='" + idDoc + '\'' +
        ", titleDocReq='" + titleDocReq + '\'' +
        ", descTemp='" + descTemp + '\'' +
        ", cdWeekday=" + cdWeekday +
        ", fgDateslot='" + fgDateslot + '\'' +
        ", fgDel='" + fgDel + '\'' +
        '}';
  }
}
