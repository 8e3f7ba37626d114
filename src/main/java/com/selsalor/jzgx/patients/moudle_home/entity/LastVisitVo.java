/*
 * A public-field holder for four strings, with no behavior.
 */
package com.selsalor.jzgx.patients.moudle_home.entity;

public class LastVisitVo {
    public String noSort;
    //就诊险种
    public String cdSdca;
    public String naSdca;
    //医疗付费方式，谨防区分就诊险种参数
    public String cdPar;
}
