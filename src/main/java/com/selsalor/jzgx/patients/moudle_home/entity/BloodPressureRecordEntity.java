/*
 * Holds one list of blood pressure record rows together with the boolean flag fgMoreData; it only
 * gets and sets these two fields.
 */
package com.selsalor.jzgx.patients.moudle_home.entity;

import java.util.List;

public class BloodPressureRecordEntity {

    private List<BloodPressureRecordListEntity> list;
    private boolean fgMoreData;

    public boolean isFgMoreData() {
        return fgMoreData;
    }

    public void setFgMoreData(boolean fgMoreData) {
        this.fgMoreData = fgMoreData;
    }

    public List<BloodPressureRecordListEntity> getList() {
        return list;
    }

    public void setList(List<BloodPressureRecordListEntity> list) {
        this.list = list;
    }
}
