/*
 * Holds one task entry of the kind FollowUpLegacyRecordsVo lists under a planning date. Its fields
 * are a mix of strings, ints and one boolean: name, sex, age, contact and address strings,
 * template and record ids, a planned visit time, status flags and a version number. Every member
 * is a plain field with a getter and setter, with no checks or derived values, so callers must
 * apply any rule that links the fields.
 */
package com.selsalor.jzgx.patients.moudle_me.entity;

/**
 * 随访遗留任务
 */
public class LegacyFollowUpTasksVo {
    /**
     * The three addr fields are kept separately; nothing here joins, orders or validates them.
     */
    private String addrCity;
    private String addrCounty;
    private String addrProv;
    /**
     * age is an int while bod is a separate string; nothing computes one from the other, so the
     * two can disagree.
     */
    private int age;
    private String analysisTpl;
    private String bod;
    private String cdDynBizSd;
    private String comTele;
    /**
     * dtmVisitPlan is unparsed text, so any date format or comparison is left to the caller.
     */
    private String dtmVisitPlan;
    /**
     * fgLeaf, fgModify and fgStatTask are Strings, unlike the int flags of CourseVo, so callers
     * compare them as text.
     */
    private String fgLeaf;
    private String fgModify;
    private String fgStatTask;
    /**
     * iconUrl is stored as a plain string; nothing here checks that it is a well-formed URL.
     */
    private String iconUrl;
    private String idPern;
    private String idTpl;
    private String idVisitRec;
    /**
     * Because this is a boolean, its getter is isModifyDate rather than getModifyDate, following
     * the bean naming rule.
     */
    private boolean modifyDate;
    private String nmPern;
    private String nmSex;
    /**
     * nmVisitTable is kept independent of idTpl and analysisTpl; setting one leaves the others
     * unchanged.
     */
    private String nmVisitTable;
    /**
     * noVisit and verNo read 0 until set, which cannot be told apart from an explicit 0.
     */
    private int noVisit;
    private String sdBiz;
    private int verNo;

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getDtmVisitPlan() {
        return dtmVisitPlan;
    }

    public void setDtmVisitPlan(String dtmVisitPlan) {
        this.dtmVisitPlan = dtmVisitPlan;
    }

    public String getFgStatTask() {
        return fgStatTask;
    }

    public void setFgStatTask(String fgStatTask) {
        this.fgStatTask = fgStatTask;
    }

    public String getIdPern() {
        return idPern;
    }

    public void setIdPern(String idPern) {
        this.idPern = idPern;
    }

    public String getIdVisitRec() {
        return idVisitRec;
    }

    public void setIdVisitRec(String idVisitRec) {
        this.idVisitRec = idVisitRec;
    }

    public String getNmPern() {
        return nmPern;
    }

    public void setNmPern(String nmPern) {
        this.nmPern = nmPern;
    }

    public String getNmSex() {
        return nmSex;
    }

    public void setNmSex(String nmSex) {
        this.nmSex = nmSex;
    }

    public int getNoVisit() {
        return noVisit;
    }

    public void setNoVisit(int noVisit) {
        this.noVisit = noVisit;
    }

    public int getVerNo() {
        return verNo;
    }

    public void setVerNo(int verNo) {
        this.verNo = verNo;
    }

    public String getAnalysisTpl() {
        return analysisTpl;
    }

    public void setAnalysisTpl(String analysisTpl) {
        this.analysisTpl = analysisTpl;
    }

    public String getBod() {
        return bod;
    }

    public void setBod(String bod) {
        this.bod = bod;
    }

    public String getCdDynBizSd() {
        return cdDynBizSd;
    }

    public void setCdDynBizSd(String cdDynBizSd) {
        this.cdDynBizSd = cdDynBizSd;
    }

    public String getFgLeaf() {
        return fgLeaf;
    }

    public void setFgLeaf(String fgLeaf) {
        this.fgLeaf = fgLeaf;
    }

    public String getFgModify() {
        return fgModify;
    }

    public void setFgModify(String fgModify) {
        this.fgModify = fgModify;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getIdTpl() {
        return idTpl;
    }

    public void setIdTpl(String idTpl) {
        this.idTpl = idTpl;
    }

    public boolean isModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(boolean modifyDate) {
        this.modifyDate = modifyDate;
    }

    public String getSdBiz() {
        return sdBiz;
    }

    public void setSdBiz(String sdBiz) {
        this.sdBiz = sdBiz;
    }

    public String getAddrCity() {
        return addrCity;
    }

    public void setAddrCity(String addrCity) {
        this.addrCity = addrCity;
    }

    public String getAddrProv() {
        return addrProv;
    }

    public void setAddrProv(String addrProv) {
        this.addrProv = addrProv;
    }

    public String getAddrCounty() {
        return addrCounty;
    }

    public void setAddrCounty(String addrCounty) {
        this.addrCounty = addrCounty;
    }

    public String getComTele() {
        return comTele;
    }

    public void setComTele(String comTele) {
        this.comTele = comTele;
    }

    public String getNmVisitTable() {
        return nmVisitTable;
    }

    public void setNmVisitTable(String nmVisitTable) {
        this.nmVisitTable = nmVisitTable;
    }
}
