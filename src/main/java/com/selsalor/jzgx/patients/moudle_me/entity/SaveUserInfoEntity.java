/*
 * Collects a user's basic profile as a mutable bean: each field has a getter returning it
 * unchanged and a setter replacing it, with no checks or derived values. Name, phone and identity
 * number each appear as three parallel Strings (plain, Md5 and Sect suffixes). The caller must
 * fill these one by one, because no setter updates its siblings.
 */
package com.selsalor.jzgx.patients.moudle_me.entity;

/**
 * 用户基本信息
 */
public class SaveUserInfoEntity
{
	private String addrContact;
	private String avator;
	private String bod;
	private String cdBdmd;
	private String cdContact;
	private String cdSign;
	private String comContpern;
	private String comTele;
	private String comTeleMd5;
	private String comTeleSect;
	/**
	 * Both flags here are ints that read 0 until set; there is no separate unset state.
	 */
	private int fgIdtstatus;
	private int fgMerge;
	private String idPern;
	private String idtno;
	private String idtnoMd5;
	private String idtnoSect;
	private String nmPern;
	private String nmPernMd5;
	private String nmPernSect;
	private String nmSex;
	private String sdIdttp;
	private String sdParWay;
	/**
	 * sdSex is an int while nmSex is a String, so the code and its display name are set separately
	 * and can disagree.
	 */
	private int sdSex;
	private String teleContpern;
	
	/**
	 * Does nothing beyond default initialisation: all Strings start null and the three ints start
	 * at 0.
	 */
	public SaveUserInfoEntity()
	{
		
	}
	
	public String getAddrContact()
	{
		return addrContact;
	}
	
	public void setAddrContact(String addrContact)
	{
		this.addrContact = addrContact;
	}
	
	/**
	 * The sex accessors sit out of field order, directly after the contact-address ones. setSdSex
	 * takes an int, so a String code must be converted before calling it.
	 */
	public int getSdSex()
	{
		return sdSex;
	}
	
	public void setSdSex(int sdSex){
		this.sdSex=sdSex;
	}
	
	
	public String getBod()
	{
		return bod;
	}
	
	public void setBod(String bod)
	{
		this.bod = bod;
	}
	
	public String getCdBdmd()
	{
		return cdBdmd;
	}
	
	public void setCdBdmd(String cdBdmd)
	{
		this.cdBdmd = cdBdmd;
	}
	
	public String getCdContact()
	{
		return cdContact;
	}
	
	public void setCdContact(String cdContact)
	{
		this.cdContact = cdContact;
	}
	
	public String getCdSign()
	{
		return cdSign;
	}
	
	public void setCdSign(String cdSign)
	{
		this.cdSign = cdSign;
	}
	
	public String getComContpern()
	{
		return comContpern;
	}
	
	public void setComContpern(String comContpern)
	{
		this.comContpern = comContpern;
	}
	
	public String getComTele()
	{
		return comTele;
	}
	
	public void setComTele(String comTele)
	{
		this.comTele = comTele;
	}
	
	public String getComTeleMd5()
	{
		return comTeleMd5;
	}
	
	public void setComTeleMd5(String comTeleMd5)
	{
		this.comTeleMd5 = comTeleMd5;
	}
	
	/**
	 * The Sect variant of the phone is read and written on its own; setComTele does not touch it
	 * or comTeleMd5.
	 */
	public String getComTeleSect()
	{
		return comTeleSect;
	}
	
	public void setComTeleSect(String comTeleSect)
	{
		this.comTeleSect = comTeleSect;
	}
	
	public int getFgIdtstatus()
	{
		return fgIdtstatus;
	}
	
	public void setFgIdtstatus(int fgIdtstatus)
	{
		this.fgIdtstatus = fgIdtstatus;
	}
	
	public int getFgMerge()
	{
		return fgMerge;
	}
	
	public void setFgMerge(int fgMerge)
	{
		this.fgMerge = fgMerge;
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
	
	public String getIdtnoMd5()
	{
		return idtnoMd5;
	}
	
	public void setIdtnoMd5(String idtnoMd5)
	{
		this.idtnoMd5 = idtnoMd5;
	}
	
	public String getIdtnoSect()
	{
		return idtnoSect;
	}
	
	public void setIdtnoSect(String idtnoSect)
	{
		this.idtnoSect = idtnoSect;
	}
	
	public String getNmPern()
	{
		return nmPern;
	}
	
	public void setNmPern(String nmPern)
	{
		this.nmPern = nmPern;
	}
	
	public String getNmPernMd5()
	{
		return nmPernMd5;
	}
	
	public void setNmPernMd5(String nmPernMd5)
	{
		this.nmPernMd5 = nmPernMd5;
	}
	
	public String getNmPernSect()
	{
		return nmPernSect;
	}
	
	public void setNmPernSect(String nmPernSect)
	{
		this.nmPernSect = nmPernSect;
	}
	
	public String getNmSex()
	{
		return nmSex;
	}
	
	public void setNmSex(String nmSex)
	{
		this.nmSex = nmSex;
	}
	
	public String getSdIdttp()
	{
		return sdIdttp;
	}
	
	public void setSdIdttp(String sdIdttp)
	{
		this.sdIdttp = sdIdttp;
	}
	
	public String getSdParWay()
	{
		return sdParWay;
	}
	
	public void setSdParWay(String sdParWay)
	{
		this.sdParWay = sdParWay;
	}
	

	
	public String getTeleContpern()
	{
		return teleContpern;
	}
	
	public void setTeleContpern(String teleContpern)
	{
		this.teleContpern = teleContpern;
	}

	/**
	 * The accessors use the spelling avator, matching the field, so JavaBean property
	 * introspection reports a property named avator.
	 */
	public String getAvator() {
		return avator;
	}

	public void setAvator(String avator) {
		this.avator = avator;
	}
}
