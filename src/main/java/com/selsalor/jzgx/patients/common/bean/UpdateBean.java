/*
 * A plain mutable holder for app update details: eleven private fields, each read and written only
 * through its own getter and setter. It does no validation, sets no defaults and derives no
 * values, so unset fields stay null or 0.
 */
package com.selsalor.jzgx.patients.common.bean;

public class UpdateBean {
    private String idPublish;
    private String idApp;
    private String sdPlat;
    /**
     * The numeric version is an int kept apart from the string in nmVer, and nothing here keeps
     * the two in step.
     */
    private int ver;
    private String nmVer;
    private String md5Pkg;
    /**
     * The package size is stored as a String, so a caller doing arithmetic on it must parse it
     * first.
     */
    private String sizePkg;
    private String des;
    /**
     * Both flags are plain ints that start at 0; the bean accepts any value and gives them no
     * meaning itself.
     */
    private int fgUpdate;
    private int fgNewVersion;
    private String url;

    public String getIdPublish() {
        return idPublish;
    }

    public void setIdPublish(String idPublish) {
        this.idPublish = idPublish;
    }

    public String getIdApp() {
        return idApp;
    }

    public void setIdApp(String idApp) {
        this.idApp = idApp;
    }

    public String getSdPlat() {
        return sdPlat;
    }

    public void setSdPlat(String sdPlat) {
        this.sdPlat = sdPlat;
    }

    public int getVer() {
        return ver;
    }

    public void setVer(int ver) {
        this.ver = ver;
    }

    public String getNmVer() {
        return nmVer;
    }

    public void setNmVer(String nmVer) {
        this.nmVer = nmVer;
    }

    public String getMd5Pkg() {
        return md5Pkg;
    }

    public void setMd5Pkg(String md5Pkg) {
        this.md5Pkg = md5Pkg;
    }

    public String getSizePkg() {
        return sizePkg;
    }

    public void setSizePkg(String sizePkg) {
        this.sizePkg = sizePkg;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public int getFgUpdate() {
        return fgUpdate;
    }

    public void setFgUpdate(int fgUpdate) {
        this.fgUpdate = fgUpdate;
    }

    public int getFgNewVersion() {
        return fgNewVersion;
    }

    public void setFgNewVersion(int fgNewVersion) {
        this.fgNewVersion = fgNewVersion;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
