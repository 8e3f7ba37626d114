package com.selsalor.jzgx.patients.moudle_me.entity;

import java.util.List;

/**
 * 病程记录（分页）
 */
public class CourseRecordVo {
    private List<CourseVo> records;

    public List<CourseVo> getRecords() {
        return records;
    }
}
