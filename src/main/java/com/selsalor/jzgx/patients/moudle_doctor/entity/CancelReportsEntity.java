/*
 * Holds the payload returned by cancelReports in DoctorApiService, describing the record
 * identified by idDocPernRel together with idEmp and idPern. Fields are mapped by exact name, with
 * no annotations. Timestamps such as dtmReport remain strings, and the flags are ints.
 */
package com.selsalor.jzgx.patients.moudle_doctor.entity;

/**
 * 撤销上报接口实体
 *
 */

public class CancelReportsEntity {

	private String cdBdmd;
	private String cdTet;
	private String dtmCrt;
	private String dtmEdt;
	private String dtmReport;
	/**
	 * fgExttableFinish and fgInformed are ints, so a key missing from the response leaves 0, the
	 * same value as an explicit 0.
	 */
	private int    fgExttableFinish;
	private int    fgInformed;
	private String idDocPernRel;
	private String idEmp;
	private String idPern;
	private String nmPernRemark;
	/**
	 * typeRel is text rather than a number, unlike the int typeAttention in AttentionCreateEntity.
	 */
	private String typeRel;
	private String verNo;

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
	public String getDtmCrt() {
		return dtmCrt;
	}
	public void setDtmCrt(String dtmCrt) {
		this.dtmCrt = dtmCrt;
	}
	public String getDtmEdt() {
		return dtmEdt;
	}
	public void setDtmEdt(String dtmEdt) {
		this.dtmEdt = dtmEdt;
	}
	public String getDtmReport() {
		return dtmReport;
	}
	public void setDtmReport(String dtmReport) {
		this.dtmReport = dtmReport;
	}
	public int getFgExttableFinish() {
		return fgExttableFinish;
	}
	public void setFgExttableFinish(int fgExttableFinish) {
		this.fgExttableFinish = fgExttableFinish;
	}
	public int getFgInformed() {
		return fgInformed;
	}
	public void setFgInformed(int fgInformed) {
		this.fgInformed = fgInformed;
	}
	public String getIdDocPernRel() {
		return idDocPernRel;
	}
	public void setIdDocPernRel(String idDocPernRel) {
		this.idDocPernRel = idDocPernRel;
	}
	public String getIdEmp() {
		return idEmp;
	}
	public void setIdEmp(String idEmp) {
		this.idEmp = idEmp;
	}
	public String getIdPern() {
		return idPern;
	}
	public void setIdPern(String idPern) {
		this.idPern = idPern;
	}
	public String getNmPernRemark() {
		return nmPernRemark;
	}
	public void setNmPernRemark(String nmPernRemark) {
		this.nmPernRemark = nmPernRemark;
	}
	public String getTypeRel() {
		return typeRel;
	}
	public void setTypeRel(String typeRel) {
		this.typeRel = typeRel;
	}
	public String getVerNo() {
		return verNo;
	}
	public void setVerNo(String verNo) {
		this.verNo = verNo;
	}
}
