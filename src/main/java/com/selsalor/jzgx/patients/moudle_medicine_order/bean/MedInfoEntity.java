/*
 * Holds the medicine details that MedOrderApiService.getMedInfo returns inside its ResBean, as a
 * bean of private fields with one getter and one setter each. The class declares no constructor,
 * so the implicit no-argument one gives an instance with every field null. Nothing here validates,
 * converts or links fields: each setter stores exactly the value it receives, null included, and
 * each getter hands it back unchanged. Numeric-looking data is split between Integer and String
 * fields, so the declared type, not the name, decides how a value must be read.
 */
package com.selsalor.jzgx.patients.moudle_medicine_order.bean;

public class MedInfoEntity {

    /**
     * Fields and their accessors are declared in alphabetical order, and every field has a
     * matching getter and setter further down. Adding a field means writing both accessors too,
     * since nothing here generates them.
     */
    private String cdBdmd;
    private String cdMedicine;
    private String cdPharmacy;
    private String cdTet;
    /**
     * This field is an Integer rather than an int, so an unset value reads back as null. In that
     * case int n = getCnDriprate() throws a NullPointerException while unboxing. The same holds
     * for the eight other Integer fields.
     */
    private Integer cnDriprate;
    private Integer cnFactorBasInvt;
    /**
     * cnFactorBasMed and cnFactorBasSale are Strings, while cnFactorBasInvt just above is an
     * Integer. Code that treats the three alike must convert the String ones itself, and
     * Integer.parseInt throws NumberFormatException on null or non-numeric text.
     */
    private String cnFactorBasMed;
    private String cnFactorBasSale;
    private String des;
    private String desConstr;
    private String desGuide;
    private String desIndica;
    private String desReact;
    private String dosage;
    private String dosageMax;
    /**
     * dtmCrt and dtmEdt stay as raw Strings: this class never parses them, so any formatting or
     * comparison has to be done by whoever reads them.
     */
    private String dtmCrt;
    private String dtmEdt;
    private Integer effeNum;
    private String effeUnit;
    private Integer fgInsurance;
    private Integer fgSkintest;
    private String icon;
    /**
     * idMedicine is the only Integer among the id fields, while idMedicineChannel, idOrgFac and
     * idPrdArea are Strings. A value cannot move between these fields without an explicit
     * conversion.
     */
    private Integer idMedicine;
    private String idMedicineChannel;
    private String idOrgFac;
    private String idPrdArea;
    private String instr;
    private String mediSpec;
    private String naPdunitBas;
    private String naPdunitInvt;
    private String naPdunitSale;
    /**
     * Each naSd field from here to naSdPdtp has an sd field with the same suffix further down,
     * such as naSdDose and sdDose. The two are stored separately, and setting one never changes
     * the other.
     */
    private String naSdDosageUnit;
    private String naSdDose;
    private String naSdFreqca;
    private String naSdMediClass1;
    private String naSdMediClass2;
    private String naSdPdtp;
    private String nmAddrP;
    private String nmMedicine;
    private String nmOrgFac;
    private String nmPrdArea;
    private String nmTrade;
    private String nmUsage;
    private Integer numPack;
    private String packSpec;
    private String py;
    private String sdClassInsurance;
    private String sdDosageUnit;
    private String sdDose;
    private String sdFreqca;
    private String sdMediClass1;
    private String sdMediClass2;
    /**
     * sdMediClass3 has no naSd counterpart, unlike sdMediClass1 and sdMediClass2.
     */
    private String sdMediClass3;
    private String sdPdtp;
    private String sdPharm;
    private String sdSkintest;
    private String sdUsage;
    private Integer selfScale;
    private String url;
    private Integer verNo;
    private String wb;
    private String zj;

    /**
     * Every getter returns the stored reference directly, and every setter overwrites it without
     * checks. A later set therefore replaces an earlier one, and passing null clears the value.
     */
    public String getCdBdmd() {
        return cdBdmd;
    }

    public void setCdBdmd(String cdBdmd) {
        this.cdBdmd = cdBdmd;
    }

    public String getCdMedicine() {
        return cdMedicine;
    }

    public void setCdMedicine(String cdMedicine) {
        this.cdMedicine = cdMedicine;
    }

    public String getCdPharmacy() {
        return cdPharmacy;
    }

    public void setCdPharmacy(String cdPharmacy) {
        this.cdPharmacy = cdPharmacy;
    }

    public String getCdTet() {
        return cdTet;
    }

    public void setCdTet(String cdTet) {
        this.cdTet = cdTet;
    }

    public Integer getCnDriprate() {
        return cnDriprate;
    }

    public void setCnDriprate(Integer cnDriprate) {
        this.cnDriprate = cnDriprate;
    }

    public Integer getCnFactorBasInvt() {
        return cnFactorBasInvt;
    }

    public void setCnFactorBasInvt(Integer cnFactorBasInvt) {
        this.cnFactorBasInvt = cnFactorBasInvt;
    }

    public String getCnFactorBasMed() {
        return cnFactorBasMed;
    }

    public void setCnFactorBasMed(String cnFactorBasMed) {
        this.cnFactorBasMed = cnFactorBasMed;
    }

    public String getCnFactorBasSale() {
        return cnFactorBasSale;
    }

    public void setCnFactorBasSale(String cnFactorBasSale) {
        this.cnFactorBasSale = cnFactorBasSale;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getDesConstr() {
        return desConstr;
    }

    public void setDesConstr(String desConstr) {
        this.desConstr = desConstr;
    }

    public String getDesGuide() {
        return desGuide;
    }

    public void setDesGuide(String desGuide) {
        this.desGuide = desGuide;
    }

    public String getDesIndica() {
        return desIndica;
    }

    public void setDesIndica(String desIndica) {
        this.desIndica = desIndica;
    }

    public String getDesReact() {
        return desReact;
    }

    public void setDesReact(String desReact) {
        this.desReact = desReact;
    }

    public String getDosage() {
        return dosage;
    }

    public void setDosage(String dosage) {
        this.dosage = dosage;
    }

    public String getDosageMax() {
        return dosageMax;
    }

    public void setDosageMax(String dosageMax) {
        this.dosageMax = dosageMax;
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

    public Integer getEffeNum() {
        return effeNum;
    }

    public void setEffeNum(Integer effeNum) {
        this.effeNum = effeNum;
    }

    public String getEffeUnit() {
        return effeUnit;
    }

    public void setEffeUnit(String effeUnit) {
        this.effeUnit = effeUnit;
    }

    /**
     * The result is an Integer, so getFgInsurance() == 1 unboxes it and throws a
     * NullPointerException when the field was never set.
     * Integer.valueOf(1).equals(getFgInsurance()) gives false for null instead.
     */
    public Integer getFgInsurance() {
        return fgInsurance;
    }

    public void setFgInsurance(Integer fgInsurance) {
        this.fgInsurance = fgInsurance;
    }

    public Integer getFgSkintest() {
        return fgSkintest;
    }

    public void setFgSkintest(Integer fgSkintest) {
        this.fgSkintest = fgSkintest;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public Integer getIdMedicine() {
        return idMedicine;
    }

    public void setIdMedicine(Integer idMedicine) {
        this.idMedicine = idMedicine;
    }

    public String getIdMedicineChannel() {
        return idMedicineChannel;
    }

    public void setIdMedicineChannel(String idMedicineChannel) {
        this.idMedicineChannel = idMedicineChannel;
    }

    public String getIdOrgFac() {
        return idOrgFac;
    }

    public void setIdOrgFac(String idOrgFac) {
        this.idOrgFac = idOrgFac;
    }

    public String getIdPrdArea() {
        return idPrdArea;
    }

    public void setIdPrdArea(String idPrdArea) {
        this.idPrdArea = idPrdArea;
    }

    public String getInstr() {
        return instr;
    }

    public void setInstr(String instr) {
        this.instr = instr;
    }

    public String getMediSpec() {
        return mediSpec;
    }

    public void setMediSpec(String mediSpec) {
        this.mediSpec = mediSpec;
    }

    public String getNaPdunitBas() {
        return naPdunitBas;
    }

    public void setNaPdunitBas(String naPdunitBas) {
        this.naPdunitBas = naPdunitBas;
    }

    public String getNaPdunitInvt() {
        return naPdunitInvt;
    }

    public void setNaPdunitInvt(String naPdunitInvt) {
        this.naPdunitInvt = naPdunitInvt;
    }

    public String getNaPdunitSale() {
        return naPdunitSale;
    }

    public void setNaPdunitSale(String naPdunitSale) {
        this.naPdunitSale = naPdunitSale;
    }

    public String getNaSdDosageUnit() {
        return naSdDosageUnit;
    }

    public void setNaSdDosageUnit(String naSdDosageUnit) {
        this.naSdDosageUnit = naSdDosageUnit;
    }

    public String getNaSdDose() {
        return naSdDose;
    }

    public void setNaSdDose(String naSdDose) {
        this.naSdDose = naSdDose;
    }

    public String getNaSdFreqca() {
        return naSdFreqca;
    }

    public void setNaSdFreqca(String naSdFreqca) {
        this.naSdFreqca = naSdFreqca;
    }

    public String getNaSdMediClass1() {
        return naSdMediClass1;
    }

    public void setNaSdMediClass1(String naSdMediClass1) {
        this.naSdMediClass1 = naSdMediClass1;
    }

    public String getNaSdMediClass2() {
        return naSdMediClass2;
    }

    public void setNaSdMediClass2(String naSdMediClass2) {
        this.naSdMediClass2 = naSdMediClass2;
    }

    public String getNaSdPdtp() {
        return naSdPdtp;
    }

    public void setNaSdPdtp(String naSdPdtp) {
        this.naSdPdtp = naSdPdtp;
    }

    public String getNmAddrP() {
        return nmAddrP;
    }

    public void setNmAddrP(String nmAddrP) {
        this.nmAddrP = nmAddrP;
    }

    public String getNmMedicine() {
        return nmMedicine;
    }

    public void setNmMedicine(String nmMedicine) {
        this.nmMedicine = nmMedicine;
    }

    public String getNmOrgFac() {
        return nmOrgFac;
    }

    public void setNmOrgFac(String nmOrgFac) {
        this.nmOrgFac = nmOrgFac;
    }

    public String getNmPrdArea() {
        return nmPrdArea;
    }

    public void setNmPrdArea(String nmPrdArea) {
        this.nmPrdArea = nmPrdArea;
    }

    public String getNmTrade() {
        return nmTrade;
    }

    public void setNmTrade(String nmTrade) {
        this.nmTrade = nmTrade;
    }

    public String getNmUsage() {
        return nmUsage;
    }

    public void setNmUsage(String nmUsage) {
        this.nmUsage = nmUsage;
    }

    /**
     * Arithmetic on the result, such as getNumPack() * 2, unboxes it, so a null field throws a
     * NullPointerException rather than counting as 0.
     */
    public Integer getNumPack() {
        return numPack;
    }

    public void setNumPack(Integer numPack) {
        this.numPack = numPack;
    }

    public String getPackSpec() {
        return packSpec;
    }

    public void setPackSpec(String packSpec) {
        this.packSpec = packSpec;
    }

    public String getPy() {
        return py;
    }

    public void setPy(String py) {
        this.py = py;
    }

    public String getSdClassInsurance() {
        return sdClassInsurance;
    }

    public void setSdClassInsurance(String sdClassInsurance) {
        this.sdClassInsurance = sdClassInsurance;
    }

    public String getSdDosageUnit() {
        return sdDosageUnit;
    }

    public void setSdDosageUnit(String sdDosageUnit) {
        this.sdDosageUnit = sdDosageUnit;
    }

    public String getSdDose() {
        return sdDose;
    }

    public void setSdDose(String sdDose) {
        this.sdDose = sdDose;
    }

    public String getSdFreqca() {
        return sdFreqca;
    }

    public void setSdFreqca(String sdFreqca) {
        this.sdFreqca = sdFreqca;
    }

    public String getSdMediClass1() {
        return sdMediClass1;
    }

    public void setSdMediClass1(String sdMediClass1) {
        this.sdMediClass1 = sdMediClass1;
    }

    public String getSdMediClass2() {
        return sdMediClass2;
    }

    public void setSdMediClass2(String sdMediClass2) {
        this.sdMediClass2 = sdMediClass2;
    }

    public String getSdMediClass3() {
        return sdMediClass3;
    }

    public void setSdMediClass3(String sdMediClass3) {
        this.sdMediClass3 = sdMediClass3;
    }

    public String getSdPdtp() {
        return sdPdtp;
    }

    public void setSdPdtp(String sdPdtp) {
        this.sdPdtp = sdPdtp;
    }

    public String getSdPharm() {
        return sdPharm;
    }

    public void setSdPharm(String sdPharm) {
        this.sdPharm = sdPharm;
    }

    public String getSdSkintest() {
        return sdSkintest;
    }

    public void setSdSkintest(String sdSkintest) {
        this.sdSkintest = sdSkintest;
    }

    public String getSdUsage() {
        return sdUsage;
    }

    public void setSdUsage(String sdUsage) {
        this.sdUsage = sdUsage;
    }

    public Integer getSelfScale() {
        return selfScale;
    }

    public void setSelfScale(Integer selfScale) {
        this.selfScale = selfScale;
    }

    /**
     * The text is returned as stored: no check confirms it is a well-formed address, and an unset
     * field gives null.
     */
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Two results must be compared with equals, because == compares Integer references and matches
     * only for values the Integer cache holds, by default -128 to 127.
     */
    public Integer getVerNo() {
        return verNo;
    }

    public void setVerNo(Integer verNo) {
        this.verNo = verNo;
    }

    public String getWb() {
        return wb;
    }

    public void setWb(String wb) {
        this.wb = wb;
    }

    public String getZj() {
        return zj;
    }

    public void setZj(String zj) {
        this.zj = zj;
    }
}
