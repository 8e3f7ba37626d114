/*
 * Exposes its two fields through getters only; nothing in this class sets them.
 */
package com.selsalor.jzgx.patients.common.bean;

/**
 * 字典项：编码和名称
 */
public class DicChildVo {
    private String cdSdca;
    private String naSdca;

    public String getCdSdca() {
        return cdSdca;
    }

    public String getNaSdca() {
        return naSdca;
    }
}
