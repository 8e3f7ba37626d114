/*
 * Carries three key strings and an empty flag. UserManager.updateUserInfo reads the three strings
 * and passes them to ProjectConfig; the flag is not read there.
 */
package com.selsalor.jzgx.patients.moudle_login.bean;

/**
 * 加密密钥对象
 *
 */
public class SecurityKey {

    /**
     * securityKey获取其他密钥的密钥
     */
    private String securityKey;
    /**
     * 数据传输密钥
     */
    private String aesKey;
    /**
     * 偏移量
     */
    private String ivKey;
    /**
     * 密钥是否为空
     */
    private boolean empty;

    public String getAesKey() {
        return aesKey;
    }

    public void setAesKey(String aesKey) {
        this.aesKey = aesKey;
    }

    /**
     * This returns the stored flag only. It is not computed from the key strings, so it can
     * disagree with them.
     */
    public boolean isEmpty() {
        return empty;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }

    public String getIvKey() {
        return ivKey;
    }

    public void setIvKey(String ivKey) {
        this.ivKey = ivKey;
    }

    public String getSecurityKey() {
        return securityKey;
    }

    public void setSecurityKey(String securityKey) {
        this.securityKey = securityKey;
    }
}
