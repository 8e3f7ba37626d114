package com.selsalor.jzgx.patients.moudle_me.entity;

import java.util.List;

/**
 * 我的处方（分页）
 */
public class MinePrescribeVo {
    private List<RecordsVo> records;

    public List<RecordsVo> getRecords() {
        return records;
    }
}
