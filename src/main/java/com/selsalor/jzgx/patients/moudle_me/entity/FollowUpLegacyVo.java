package com.selsalor.jzgx.patients.moudle_me.entity;

import java.util.List;

/**
 * 随访记录（分页）
 */
public class FollowUpLegacyVo {
    private List<FollowUpLegacyRecordsVo> records;

    public List<FollowUpLegacyRecordsVo> getRecords() {
        return records;
    }
}
