/*
 * A public-field holder that pairs a patient record and an ImgTextServiceDTOVo with service ids, a
 * string totalFee and an employee id.
 */
package com.selsalor.jzgx.patients.moudle_home.entity;

public class TwCreateRequestVo {
    public HiSysPernMedVo hiSysPernMedVO;
    public ImgTextServiceDTOVo imgTextServiceDTO;
    public String cdSvs;
    public String idSvs;
    public String totalFee;
    public String idEmp;
    public String idSvsetSpec;




    /**
     * Holds five strings, age included, so numeric age use needs parsing.
     */
    public static class HiSysPernMedVo {
        public String idPernMed;
        public String nmPern;
        public String age;
        public String comTele;
        public String nmSex;
    }

}
