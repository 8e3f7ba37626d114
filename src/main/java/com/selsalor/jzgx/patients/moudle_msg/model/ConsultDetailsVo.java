/*
 * Consultation details with helpers that turn string codes into booleans and build display text
 * for blood pressure and for sex with age.
 */
package com.selsalor.jzgx.patients.moudle_msg.model;

import com.selsalor.jzgx.patients.common.utils.EmptyUtils;

import java.util.List;

public class ConsultDetailsVo {

    public String idPerform;
    public int age;
    public Integer fgVoucher;
    public String idMedService;
    public String fgAccept;
    public String sdLastMed;
    public String nmPern;
    public String nmDiagMaj;
    public String nmSex;
    public String descOrSub;
    public String nmSv;
    public String cdDiagMaj;
    public String sdActive;
    public String noDp;
    public String sdMsType;
    public String cdSv;
    public int fgMedHospital;
    public String naSdMsType;
    public String noSp;
    public String jsonHospital;
    public String naSdLastMed;
    public String nmHospital;
    public List<String> diseaseAtch;
    public boolean isAccept() {
        return "1".equals(fgAccept);
    }
    /**
     * sdActive "0", "1" and "2" map to unfinished, success and failure; any other value, including
     * null, makes all three false.
     */
    public boolean unfinished() {
        return "0".equals(sdActive);
    }

    public boolean success() { return "1".equals(sdActive);
    }

    public boolean failure() {
        return "2".equals(sdActive);
    }

    /**
     * Both readings must be non-empty: noSp "120" and noDp "80" give "120/80（mmHg）", otherwise the
     * result is "".
     */
    public String getBP() {
        return (!EmptyUtils.isEmpty(noSp) && !EmptyUtils.isEmpty(noDp)) ? new StringBuffer().append(noSp).append("/").append(noDp).append("（mmHg）").toString() : "";
    }


    public boolean isTw() {
        return "B01".equals(sdMsType);
    }



    /**
     * Age is added only when positive, e.g. nmSex "F" with age 35 gives "F 35岁"; a null nmSex is
     * appended as the text "null".
     */
    public String getSexAndAge(){
        StringBuilder sb = new StringBuilder();
        sb.append(nmSex);
        if(age > 0){
            sb.append(" ");
            sb.append(age);
            sb.append("岁");
        }
        return sb.toString();
    }


}
