/*
 * Holds one page of medicine search results as a list of RecordsBean entries.
 */
package com.selsalor.jzgx.patients.moudle_doctor.entity;

import java.util.List;

/**
 * 药品搜索结果（分页）
 */
public class SearchMedicBean {
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }
}
