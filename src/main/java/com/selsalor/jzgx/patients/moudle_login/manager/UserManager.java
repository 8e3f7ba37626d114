/*
 * A single shared instance caches the current user's profile fields in memory and writes each one
 * through to SharedPreferences. A getter goes back to SharedPreferences whenever its field is
 * empty. updateUserInfo copies a LoginBean into the fields, then setData persists them: profile
 * fields through the setters, the token through AppUtils, and the three keys through
 * ProjectConfig. Those keys and the token have no getters here, so they can be read back only from
 * those classes.
 */
package com.selsalor.jzgx.patients.moudle_login.manager;

import android.text.TextUtils;

import com.selsalor.jzgx.patients.common.constant.Globe;
import com.selsalor.jzgx.patients.common.constant.ProjectConfig;
import com.selsalor.jzgx.patients.common.utils.AppUtils;
import com.selsalor.jzgx.patients.common.utils.SharedPreferenceUtils;
import com.selsalor.jzgx.patients.moudle_login.bean.LoginBean;
import com.selsalor.jzgx.patients.moudle_login.bean.SecurityKey;

/**
 * 当前用户信息管理
 */

public class UserManager {

    /**
     * The field is public, so code can read or replace it directly without going through
     * getInstence.
     */
    public static UserManager mUserManage;

    /**
     * 账户id,用于接口唯一标记当前用户
     */
    private String idAccount = "";
    /**
     * 用户的id，医院病人的唯一标记
     */
    private String idPern = "";
    /**
     * 姓名
     */
    private String nmAccount = "";
    /**
     * 手机号
     */
    private String phoneRg = "";

    /**
     * 密码状态
     */
    private String pwdStatus = "";

    /**
     * 调用接口的token
     */
    private String token = "";
    /**
     * security秘钥，用于获取其他密钥
     */
    private String securityKey;
    /**
     * aes秘钥，用于给数据传输加密解密秘钥
     */
    private String aesKey;
    /**
     * iv秘钥
     */
    private String ivKey;


    /**
     * The outer check skips the lock once the instance exists. The inner check repeats the test
     * under the class lock, so a thread that waited does not build a second instance.
     */
    public static UserManager getInstence() {
        if (mUserManage == null) {
            synchronized (UserManager.class) {
                if (mUserManage == null) {
                    mUserManage = new UserManager();
                }
            }
        }
        return mUserManage;
    }

    /**
     * 更新当前用户信息
     *
     * @param loginBean
     */
    public void updateUserInfo(LoginBean loginBean) {

        // The fields are filled first because setData reads them back and hands each one to its
        // setter.
        idAccount = loginBean.getIdAccount();
        idPern = loginBean.getIdPern();
        nmAccount = loginBean.getNmAccount();
        phoneRg = loginBean.getPhoneRg();
        pwdStatus = loginBean.getPwdStatus();
        token = loginBean.getToken();

        // Both loginBean and its security must be non-null; either being null throws
        // NullPointerException before anything is persisted.
        SecurityKey security = loginBean.getSecurity();
        //密钥信息
        securityKey = security.getSecurityKey();
        aesKey = security.getAesKey();
        ivKey = security.getIvKey();

        setData();
    }

    /**
     * 缓存数据到本地
     */
    private void setData() {

        setIdAccount(idAccount);
        setIdPern(idPern);
        setNmAccount(nmAccount);
        setPhoneRg(phoneRg);
        setPwdStatus(pwdStatus);
        AppUtils.setToken(token);

        // The keys go only to ProjectConfig. Their fields start as null, unlike the profile
        // fields, which start as empty strings.
        ProjectConfig.setSecurityKey(securityKey);
        ProjectConfig.setAesKey(aesKey);
        ProjectConfig.setIvKey(ivKey);
    }

    public String getIdAccount() {
        // Both null and empty trigger the reload, with "" as the default. After a process restart,
        // the first call fills the field from storage; if storage also holds "", every call reads
        // storage again.
        if (TextUtils.isEmpty(idAccount)) {
            idAccount = SharedPreferenceUtils.getString(Globe.SP_IDACCOUNT, "");
        }
        return idAccount;
    }

    /**
     * Memory and storage are set together, so passing "" clears both and the next getter call
     * returns "".
     */
    public void setIdAccount(String idAccount) {
        this.idAccount = idAccount;
        SharedPreferenceUtils.putString(Globe.SP_IDACCOUNT, idAccount);
    }

    public String getIdPern() {
        if (TextUtils.isEmpty(idPern)) {
            idPern = SharedPreferenceUtils.getString(Globe.SP_IDPERN, "");
        }
        return idPern;
    }

    public void setIdPern(String idPern) {
        this.idPern = idPern;
        SharedPreferenceUtils.putString(Globe.SP_IDPERN, idPern);
    }

    public String getNmAccount() {
        if (TextUtils.isEmpty(nmAccount)) {
            nmAccount = SharedPreferenceUtils.getString(Globe.SP_NMACCOUNT, "");
        }
        return nmAccount;
    }

    public void setNmAccount(String nmAccount) {
        this.nmAccount = nmAccount;
        SharedPreferenceUtils.putString(Globe.SP_NMACCOUNT, nmAccount);
    }

    public String getPhoneRg() {
        if (TextUtils.isEmpty(phoneRg)) {
            phoneRg = SharedPreferenceUtils.getString(Globe.SP_PHONERG, "");
        }
        return phoneRg;
    }

    public void setPhoneRg(String phoneRg) {
        this.phoneRg = phoneRg;
        SharedPreferenceUtils.putString(Globe.SP_PHONERG, phoneRg);
    }

    public String getPwdStatus() {
        if (TextUtils.isEmpty(pwdStatus)) {
            pwdStatus = SharedPreferenceUtils.getString(Globe.SP_PWDSTATUS, "");
        }
        return pwdStatus;
    }

    public void setPwdStatus(String pwdStatus) {
        this.pwdStatus = pwdStatus;
        SharedPreferenceUtils.putString(Globe.SP_PWDSTATUS, pwdStatus);
    }
}
