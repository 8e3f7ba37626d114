/*
 * Holds the payload returned by attentionUpdate in DoctorApiService. The class has no annotations,
 * so each field name must equal its response key for a reflective JSON mapper to fill it. Times
 * such as dtmCrt and dtmEdt stay as unparsed strings.
 */
package com.selsalor.jzgx.patients.moudle_doctor.entity;

/**
 * 关注医生成功创建实体
 *
 */
public class AttentionCreateEntity {

	private String cdBdmd;
	private String cdTet;
	private String des;
	private String dtmCrt;
	private String dtmEdt;
	/**
	 * fgAttention and typeAttention are plain ints, so when the response omits either key the
	 * field keeps Java's default of 0, which callers cannot tell apart from a 0 the server
	 * actually sent.
	 */
	private int    fgAttention;
	private String idAttentionRef;
	private String idPern;
	private String idPernAttention;
	private String param;
	private String sdUsrtp;
	private int    typeAttention;
	/**
	 * verNo is a String here, while EditMedic keeps its verNo as an int.
	 */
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
	public String getDes() {
		return des;
	}
	public void setDes(String des) {
		this.des = des;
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
	public int getFgAttention() {
		return fgAttention;
	}
	public void setFgAttention(int fgAttention) {
		this.fgAttention = fgAttention;
	}
	public String getIdAttentionRef() {
		return idAttentionRef;
	}
	public void setIdAttentionRef(String idAttentionRef) {
		this.idAttentionRef = idAttentionRef;
	}
	public String getIdPern() {
		return idPern;
	}
	public void setIdPern(String idPern) {
		this.idPern = idPern;
	}
	public String getIdPernAttention() {
		return idPernAttention;
	}
	public void setIdPernAttention(String idPernAttention) {
		this.idPernAttention = idPernAttention;
	}
	public String getParam() {
		return param;
	}
	public void setParam(String param) {
		this.param = param;
	}
	public String getSdUsrtp() {
		return sdUsrtp;
	}
	public void setSdUsrtp(String sdUsrtp) {
		this.sdUsrtp = sdUsrtp;
	}
	public int getTypeAttention() {
		return typeAttention;
	}
	public void setTypeAttention(int typeAttention) {
		this.typeAttention = typeAttention;
	}
	public String getVerNo() {
		return verNo;
	}
	public void setVerNo(String verNo) {
		this.verNo = verNo;
	}
}
