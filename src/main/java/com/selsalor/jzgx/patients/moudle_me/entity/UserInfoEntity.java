/*
 * Holds a user's profile as a mutable bean made up mostly of plain getters and setters, with two
 * pieces of logic. First, the birth date is stored as a long and returned as a String formatted by
 * TimeUtils.YMDFormat. Second, the marriage, nation and occupation names return an empty string in
 * place of null. Contact fields carry their own id and version number (idPerncont, contVerNo),
 * separate from the user's idPern and verNo.
 */
package com.selsalor.jzgx.patients.moudle_me.entity;

import com.selsalor.jzgx.patients.common.utils.TimeUtils;

import java.util.Date;

/**
 * 用户信息实体
 */
public class UserInfoEntity
{
	/** 市 */
	private String addrCity;
	/** 县 */
	private String addrCounty;
	/** 省 */
	private String addrProv;
	/** 年龄 */
	private int age;
	/** 出生日期 */
	private long bod;
	/** 区域代码  */
	private String cdRegn;
	/** 联系人电话加密通信密钥 */
	private String comTele;
	/** 病人主键 */
	private String idPern;
	/** 身份证号 */
	private String idtno;
	/** 姓名 */
	private String nmPern;
	/** 性别 */
	private String nmSex;
	/** 性别Code */
	private int sdSex;
	/** 部门ID id_hi_sys_patient */
	private String sectNo_hiSysPern;
	/** 病人版本号 */
	private int verNo;
	/** 头像地址 */
	private String avator;
	/** 联系人id  */
	private String idPerncont;
	/** 联系人电话 RSA加密 */
	private String comContpern;
	/** 联系人电话 */
	private String teleContpern;
	/** 婚姻名 */
	private String nmMari;
	/** 婚姻状况code  */
	private String sdMari;
	/** 民族 */
	private String nmNation;
	/** 民族code  */
	private String sdNation;
	/** 职业 */
	private String nmOccu;
	/** 职业code  */
	private String sdOccu;
	/** 联系人多表版本号 */
	private int contVerNo;
	/**
	 * Leaves all Strings null and the ints and the long bod at 0, so getBod on a fresh instance
	 * formats the epoch instant.
	 */
	public UserInfoEntity()
	{
		
	}
	
	public String getAddrCity()
	{
		return addrCity;
	}
	
	public void setAddrCity(String addrCity)
	{
		this.addrCity = addrCity;
	}
	
	public String getAddrCounty()
	{
		return addrCounty;
	}
	
	public void setAddrCounty(String addrCounty)
	{
		this.addrCounty = addrCounty;
	}
	
	public String getAddrProv()
	{
		return addrProv;
	}
	
	public void setAddrProv(String addrProv)
	{
		this.addrProv = addrProv;
	}
	
	public int getAge()
	{
		return age;
	}
	
	public void setAge(int age)
	{
		this.age = age;
	}
	

	/**
	 * Builds a Date from the stored long, which java.util.Date reads as milliseconds since the
	 * epoch, and formats it; for example, setBod(0) followed by getBod() formats the epoch instant
	 * itself. The getter returns a String while the setter takes a long, so the getter's result
	 * cannot be passed back to the setter.
	 */
	public String getBod()
	{
		return TimeUtils.YMDFormat.format(new Date(bod));
	}
	
	public void setBod(long bod)
	{
		this.bod = bod;
	}
	
	public String getCdRegn()
	{
		return cdRegn;
	}
	
	public void setCdRegn(String cdRegn)
	{
		this.cdRegn = cdRegn;
	}
	
	public String getComTele()
	{
		return comTele;
	}
	
	public void setComTele(String comTele)
	{
		this.comTele = comTele;
	}
	
	public String getIdPern()
	{
		return idPern;
	}
	
	public void setIdPern(String idPern)
	{
		this.idPern = idPern;
	}
	
	public String getIdtno()
	{
		return idtno;
	}
	
	public void setIdtno(String idtno)
	{
		this.idtno = idtno;
	}
	
	public String getNmPern()
	{
		return nmPern;
	}
	
	public void setNmPern(String nmPern)
	{
		this.nmPern = nmPern;
	}
	
	public String getNmSex()
	{
		return nmSex;
	}
	
	public void setNmSex(String nmSex)
	{
		this.nmSex = nmSex;
	}
	
	/**
	 * sdSex is an int here, while PatientVo keeps it as a String.
	 */
	public int getSdSex()
	{
		return sdSex;
	}
	
	public void setSdSex(int sdSex)
	{
		this.sdSex = sdSex;
	}

	public String getSectNo_hiSysPern()
	{
		return sectNo_hiSysPern;
	}



	public void setSectNo_hiSysPern(String sectNo_hiSysPern)
	{
		this.sectNo_hiSysPern = sectNo_hiSysPern;
	}



	public int getVerNo()
	{
		return verNo;
	}



	public void setVerNo(int verNo)
	{
		this.verNo = verNo;
	}



	public String getAvator() {
		return avator;
	}



	public void setAvator(String avator) {
		this.avator = avator;
	}



	public String getComContpern() {
		return comContpern;
	}



	public void setComContpern(String comContpern) {
		this.comContpern = comContpern;
	}



	public String getIdPerncont() {
		return idPerncont;
	}



	public void setIdPerncont(String idPerncont) {
		this.idPerncont = idPerncont;
	}



	/**
	 * Null is replaced by an empty string only on read; the field itself stays null, and the
	 * matching sdMari getter still returns null.
	 */
	public String getNmMari() {
		return nmMari==null?"":nmMari;
	}



	public void setNmMari(String nmMari) {
		this.nmMari = nmMari;
	}



	/**
	 * Same null-to-empty substitution as getNmMari; getNmOccu below does the same.
	 */
	public String getNmNation() {
		return nmNation==null?"":nmNation;
	}



	public void setNmNation(String nmNation) {
		this.nmNation = nmNation;
	}



	public String getNmOccu() {
		return nmOccu==null?"":nmOccu;
	}



	public void setNmOccu(String nmOccu) {
		this.nmOccu = nmOccu;
	}



	public String getSdMari() {
		return sdMari;
	}



	public void setSdMari(String sdMari) {
		this.sdMari = sdMari;
	}



	public String getSdNation() {
		return sdNation;
	}



	public void setSdNation(String sdNation) {
		this.sdNation = sdNation;
	}



	public String getSdOccu() {
		return sdOccu;
	}



	public void setSdOccu(String sdOccu) {
		this.sdOccu = sdOccu;
	}



	public String getTeleContpern() {
		return teleContpern;
	}



	public void setTeleContpern(String teleContpern) {
		this.teleContpern = teleContpern;
	}



	/**
	 * contVerNo is the contact's version, separate from verNo; both are ints that default to 0.
	 */
	public int getContVerNo() {
		return contVerNo;
	}



	public void setContVerNo(int contVerNo) {
		this.contVerNo = contVerNo;
	}
	
}
