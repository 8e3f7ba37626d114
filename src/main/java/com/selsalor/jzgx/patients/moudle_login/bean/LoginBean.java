/*
 * Holds the login response that UserManager.updateUserInfo copies into its cache: ids, name,
 * phone, password status, token and a nested SecurityKey. fgIdtstatus has no accessor; it is read
 * only by realNameStatus.
 */
package com.selsalor.jzgx.patients.moudle_login.bean;

/**
 * 返回的登录信息
 */
public class LoginBean {
    /**
     * 账户id
     */
    private String idAccount;
    /**
     * 患者id
     */
    private String idPern;
    /**
     * 姓名
     */
    private String nmAccount;
    /**
     * 注册的手机号
     */
    private String phoneRg;
    /**
     * 密码状态
     */
    private String pwdStatus;
    /**
     * 身份状态 2通过
     */
    private int fgIdtstatus;
    /**
     * 接口调用的token
     */
    private String token;
    /**
     * 用户当前加密信息
     */
    private SecurityKey security;


    public String getIdAccount() {
        return idAccount;
    }

    public void setIdAccount(String idAccount) {
        this.idAccount = idAccount;
    }

    public String getIdPern() {
        return idPern;
    }

    public void setIdPern(String idPern) {
        this.idPern = idPern;
    }

    public String getNmAccount() {
        return nmAccount;
    }

    public void setNmAccount(String nmAccount) {
        this.nmAccount = nmAccount;
    }

    public String getPhoneRg() {
        return phoneRg;
    }

    public void setPhoneRg(String phoneRg) {
        this.phoneRg = phoneRg;
    }

    public String getPwdStatus() {
        return pwdStatus;
    }

    public void setPwdStatus(String pwdStatus) {
        this.pwdStatus = pwdStatus;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public SecurityKey getSecurity() {
        return security;
    }

    public void setSecurity(SecurityKey security) {
        this.security = security;
    }

    /**
     *  2通过
     */
    public boolean realNameStatus(){
        // The result is true only for the value 2. For example, an fgIdtstatus of 1, or the
        // default 0 when the field was never filled, gives false.
        return 2==fgIdtstatus;
    }
}
