/*
 * A plain record of fifteen private string fields, each with a getter and a setter and no derived
 * values. Even the count and sum fields are strings, so comparison or arithmetic needs parsing
 * first, and a null from a getter means the field was never set. Fields whose names differ by a
 * single letter are distinct and carry separate values.
 */
package com.selsalor.jzgx.patients.moudle_home.entity;

public class ScreeningHomeVo {

    /**
     * Stored as text, so comparing without parsing goes wrong: 10 sorts before 9 lexically.
     * Convert with Integer.parseInt or similar before comparing or adding.
     */
    private String countDocScreen;
    private String countDocSuspectScreen;
    private String countOrgScreen;
    private String countScreen;
    private String idEmp;
    /**
     * Kept separately from countDocScreen; neither value is computed from the other here.
     */
    private String sumDocScreen;
    /**
     * Any string is accepted; no set of allowed values is enforced.
     */
    private String typeScreen;
    private String countDOrgAllScreen;
    private String countDOrgAllSuspectScreen;
    private String countDocRGOrg;
    private String countOrgSuspectScreen;
    /**
     * Differs from countDOrgAllScreen by one letter but is a separate field with its own
     * accessors. Using the wrong getter still compiles and returns the other value.
     */
    private String countsDOrgAllScreen;
    /**
     * Likewise distinct from countOrgScreen; the two are never kept in step by this class.
     */
    private String countsOrgScreen;
    /**
     * The UnMeet values are strings as well, so a blank or null must be handled before any numeric
     * use.
     */
    private String countDocSuspectUnMeet;
    private String countsDOrgAllUnMeet;

    public String getCountDocScreen() {
        return countDocScreen;
    }

    public void setCountDocScreen(String countDocScreen) {
        this.countDocScreen = countDocScreen;
    }

    public String getCountDocSuspectScreen() {
        return countDocSuspectScreen;
    }

    public void setCountDocSuspectScreen(String countDocSuspectScreen) {
        this.countDocSuspectScreen = countDocSuspectScreen;
    }

    public String getCountOrgScreen() {
        return countOrgScreen;
    }

    public void setCountOrgScreen(String countOrgScreen) {
        this.countOrgScreen = countOrgScreen;
    }

    public String getCountScreen() {
        return countScreen;
    }

    public void setCountScreen(String countScreen) {
        this.countScreen = countScreen;
    }

    public String getIdEmp() {
        return idEmp;
    }

    public void setIdEmp(String idEmp) {
        this.idEmp = idEmp;
    }

    public String getSumDocScreen() {
        return sumDocScreen;
    }

    public void setSumDocScreen(String sumDocScreen) {
        this.sumDocScreen = sumDocScreen;
    }

    public String getTypeScreen() {
        return typeScreen;
    }

    public void setTypeScreen(String typeScreen) {
        this.typeScreen = typeScreen;
    }

    public String getCountDOrgAllScreen() {
        return countDOrgAllScreen;
    }

    public void setCountDOrgAllScreen(String countDOrgAllScreen) {
        this.countDOrgAllScreen = countDOrgAllScreen;
    }

    public String getCountDOrgAllSuspectScreen() {
        return countDOrgAllSuspectScreen;
    }

    public void setCountDOrgAllSuspectScreen(String countDOrgAllSuspectScreen) {
        this.countDOrgAllSuspectScreen = countDOrgAllSuspectScreen;
    }

    public String getCountDocRGOrg() {
        return countDocRGOrg;
    }

    public void setCountDocRGOrg(String countDocRGOrg) {
        this.countDocRGOrg = countDocRGOrg;
    }

    public String getCountOrgSuspectScreen() {
        return countOrgSuspectScreen;
    }

    public void setCountOrgSuspectScreen(String countOrgSuspectScreen) {
        this.countOrgSuspectScreen = countOrgSuspectScreen;
    }

    public String getCountsDOrgAllScreen() {
        return countsDOrgAllScreen;
    }

    public void setCountsDOrgAllScreen(String countsDOrgAllScreen) {
        this.countsDOrgAllScreen = countsDOrgAllScreen;
    }

    public String getCountsOrgScreen() {
        return countsOrgScreen;
    }

    public void setCountsOrgScreen(String countsOrgScreen) {
        this.countsOrgScreen = countsOrgScreen;
    }

    public String getCountDocSuspectUnMeet() {
        return countDocSuspectUnMeet;
    }

    public void setCountDocSuspectUnMeet(String countDocSuspectUnMeet) {
        this.countDocSuspectUnMeet = countDocSuspectUnMeet;
    }

    public String getCountsDOrgAllUnMeet() {
        return countsDOrgAllUnMeet;
    }

    public void setCountsDOrgAllUnMeet(String countsDOrgAllUnMeet) {
        this.countsDOrgAllUnMeet = countsDOrgAllUnMeet;
    }
}
