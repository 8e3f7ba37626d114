/*
 * Holds patient, hospital and diagnosis values as public fields and derives three things from
 * them: a people label, a yyyy-MM-dd creation date and a PatientListVo. The derived methods read
 * nmPern, nmSex and age, so those must be filled before any of them is called.
 */
package com.selsalor.jzgx.patients.moudle_home.entity;

import com.selsalor.jzgx.patients.common.bean.PatientListVo;
import com.selsalor.jzgx.patients.common.utils.DateUtils;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class ImgTextServiceDTOVo implements Serializable{

    public String nmHospital;
    public String noDp;
    public String noSp;
    public String mainChief;
    public String comTele;
    public String idPernMed;
    public Long dtmCrt;
    public String cdDiagMaj;
    public String nmDiagMaj;
    public String jsonHospital;
    public String people;
    public PatientListVo patientListVo;
    public String nmSex;
    public String nmPern;
    public String age;
    public String sdRelationSelf;
    public List<String> diseaseAtch;
    public int fgVoucher;
    public List<String> diseaseAtch_style;
	public List<String> localPic;
	public String fgMedHospital;
	public String sdLastMed;
	public String naSdLastMed;

    
	/**
	 * Stores name(sexAge岁) in people. For example, nmPern A, nmSex M and age 30 give A(M30岁).
	 * StringBuffer appends a null field as the text null.
	 */
	public void setPeople(){
		people = new StringBuffer().append(nmPern).append("(").append(nmSex).append(age).append("岁").append(")").toString();
	}
    
    /**
     * Ignores the people field and rebuilds the label with two-space gaps. The same input gives A
     * M  30岁.
     */
    public String getPeople(){
    	return new StringBuffer().append(nmPern).append("  ").append(nmSex).append("  ").append(age).append("岁").toString();
    }

	public boolean isCheck(){
		//1是，0否
		return "1".equals(fgMedHospital);
	}

    /**
     * Returns an empty string when dtmCrt is null; otherwise it formats dtmCrt as epoch
     * milliseconds.
     */
    public String getTime(){
        if (dtmCrt == null){
            return "";
        }

        return DateUtils.formatDateByFormat(new Date(dtmCrt), "yyyy-MM-dd");
    }


    /**
     * Replaces patientListVo on every call. age must hold a decimal integer, since Integer.valueOf
     * throws NumberFormatException otherwise, null included.
     */
    public PatientListVo setPatientListVo(){
        patientListVo = new PatientListVo();
        patientListVo.setAge(Integer.valueOf(age));
        patientListVo.setComTele(comTele);
        patientListVo.setIdPernMed(idPernMed);
        patientListVo.setNmPern(nmPern);
        patientListVo.setNmSex(nmSex);
        patientListVo.setSdRelationSelf(sdRelationSelf);
        return patientListVo;
	}


}
