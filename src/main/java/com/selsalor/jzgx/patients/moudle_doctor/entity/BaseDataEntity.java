/*
 * Carries the dictionary lists used to filter the doctor list, each a list of DataEntity code and
 * name entries. The class extends ResBean with itself as the type argument, so one type serves as
 * both the response envelope and its payload. Gson fills public and private fields alike by
 * reflection, and the getters and setters add no logic.
 */
package com.selsalor.jzgx.patients.moudle_doctor.entity;

import com.google.gson.annotations.SerializedName;
import com.velvoza.http.bean.ResBean;

import java.util.List;

/**
 * @Description:获取医生列表-->基础数据
 */

public class BaseDataEntity extends ResBean<BaseDataEntity> {

    /**
     * Gson reads this list from either the sd_dept key or the DC_DEP key, and writes it back under
     * sd_dept. sd_title below works the same way with DC_DOC_TITLE.
     */
    @SerializedName(value = "sd_dept" , alternate = "DC_DEP" )
    public List<DataEntity> sd_dept;

    @SerializedName(value = "sd_title" , alternate = "DC_DOC_TITLE")
    public List<DataEntity> sd_title;
    public List<DataEntity> starRating;
    private List<DataEntity> sdOrderEmp;
    private List<DataEntity> sdDoctorFilter;
    private List<DataEntity> sdHotCity;


    public List<DataEntity> getSd_dept() {
        return sd_dept;
    }

    public void setSd_dept(List<DataEntity> sd_dept) {
        this.sd_dept = sd_dept;
    }

    public List<DataEntity> getSd_title() {
        return sd_title;
    }

    public void setSd_title(List<DataEntity> sd_title) {
        this.sd_title = sd_title;
    }

    public List<DataEntity> getSdOrderEmp() {
        return sdOrderEmp;
    }

    public void setSdOrderEmp(List<DataEntity> sdOrderEmp) {
        this.sdOrderEmp = sdOrderEmp;
    }

    public List<DataEntity> getSdDoctorFilter() {
        return sdDoctorFilter;
    }

    public void setSdDoctorFilter(List<DataEntity> sdDoctorFilter) {
        this.sdDoctorFilter = sdDoctorFilter;
    }

    public List<DataEntity> getSdHotCity() {
        return sdHotCity;
    }

    public void setSdHotCity(List<DataEntity> sdHotCity) {
        this.sdHotCity = sdHotCity;
    }

    public List<DataEntity> getStarRating() {
        return starRating;
    }

    public void setStarRating(List<DataEntity> starRating) {
        this.starRating = starRating;
    }

    /**
     * One dictionary entry. In the sample above, the code 0101 begins with its parent code 01, and
     * noSort arrives as the int 13. ctr1 to ctr3 may arrive as null or as empty text, so readers
     * must handle both.
     */
    public static class DataEntity {

        /**
         * cdSdca : 0101
         * cdPar : 01
         * naSdca : 神经内科
         * noSort : 13
         * ctr1 : null
         * ctr2 : null
         * ctr3 :
         */

        private String cdSdca;
        private String cdPar;
        private String naSdca;
        private int noSort;
        private String ctr1;
        private String ctr2;
        private String ctr3;
        /**
         * This flag does not appear in the sample data, so it stays false unless a response
         * includes isSelected or setSelected is called.
         */
        private boolean isSelected;

        public String getCdSdca() {
            return cdSdca;
        }

        public void setCdSdca(String cdSdca) {
            this.cdSdca = cdSdca;
        }

        public String getCdPar() {
            return cdPar;
        }

        public void setCdPar(String cdPar) {
            this.cdPar = cdPar;
        }

        public String getNaSdca() {
            return naSdca;
        }

        public void setNaSdca(String naSdca) {
            this.naSdca = naSdca;
        }

        public int getNoSort() {
            return noSort;
        }

        public void setNoSort(int noSort) {
            this.noSort = noSort;
        }

        public String getCtr1() {
            return ctr1;
        }

        public void setCtr1(String ctr1) {
            this.ctr1 = ctr1;
        }

        public String getCtr2() {
            return ctr2;
        }

        public void setCtr2(String ctr2) {
            this.ctr2 = ctr2;
        }

        public String getCtr3() {
            return ctr3;
        }

        public void setCtr3(String ctr3) {
            this.ctr3 = ctr3;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }
}
