/*
 * A plain record of nine private fields with only getters and setters. It pairs an int ver with a
 * string nmVer, and holds a url, a description and platform and id values. No method compares
 * versions or decides whether to update; callers do that with these values.
 */
package com.selsalor.jzgx.patients.moudle_home.entity;

public class UpdateEntity {

    private String des;
    /**
     * fgNewVersion and fgUpdate are ints that read as 0 when never set, and nothing here
     * interprets their values.
     */
    private int fgNewVersion;
    private int fgUpdate;
    private int idApp;
    private int idPublish;
    private String nmVer;
    private String sdPlat;
    private String url;
    /**
     * ver is an int while nmVer is a string, so any version comparison must use ver or parse
     * nmVer, since this class does neither.
     */
    private int ver;

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public int getFgNewVersion() {
        return fgNewVersion;
    }

    public void setFgNewVersion(int fgNewVersion) {
        this.fgNewVersion = fgNewVersion;
    }

    public int getFgUpdate() {
        return fgUpdate;
    }

    public void setFgUpdate(int fgUpdate) {
        this.fgUpdate = fgUpdate;
    }

    public int getIdApp() {
        return idApp;
    }

    public void setIdApp(int idApp) {
        this.idApp = idApp;
    }

    public int getIdPublish() {
        return idPublish;
    }

    public void setIdPublish(int idPublish) {
        this.idPublish = idPublish;
    }

    public String getNmVer() {
        return nmVer;
    }

    public void setNmVer(String nmVer) {
        this.nmVer = nmVer;
    }

    public String getSdPlat() {
        return sdPlat;
    }

    public void setSdPlat(String sdPlat) {
        this.sdPlat = sdPlat;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getVer() {
        return ver;
    }

    public void setVer(int ver) {
        this.ver = ver;
    }
}
