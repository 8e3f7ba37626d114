/*
 * Holds one page of hospitals matched by a name search, shaped like the regional list: records
 * each giving a hospital code and a name through getters only.
 */
package com.selsalor.jzgx.patients.moudle_doctor.entity;

import java.util.List;

/**
 * 按名称搜索的医院（分页）
 */
public class SearchHospitalEntity {
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {
        private String cdHospital;
        private String nmHospital;

        public String getCdHospital() {
            return cdHospital;
        }

        public String getNmHospital() {
            return nmHospital;
        }
    }
}
