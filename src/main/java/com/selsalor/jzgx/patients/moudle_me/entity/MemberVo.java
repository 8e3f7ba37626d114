package com.selsalor.jzgx.patients.moudle_me.entity;

/**
 * 与本人关系（字典项）：编码、上级编码和名称
 */
public class MemberVo {
    private String cdSdca;
    private String cdPar;
    private String naSdca;

    public String getCdSdca() {
        return cdSdca;
    }

    public String getCdPar() {
        return cdPar;
    }

    public String getNaSdca() {
        return naSdca;
    }
}
