/*
 * Holds one page of past screening reports as a list of HistoryScreenRecordVo records.
 */
package com.selsalor.jzgx.patients.moudle_home.entity;

import java.util.List;

/**
 * 筛查历史报告（分页）
 */
public class ScreenHistoryReportVo {
    private List<HistoryScreenRecordVo> records;

    public List<HistoryScreenRecordVo> getRecords() {
        return records;
    }
}
