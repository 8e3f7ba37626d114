/*
 * Groups a list of LegacyFollowUpTasksVo under one planningDate string; the date is not parsed,
 * and both fields stay null until set.
 */
package com.selsalor.jzgx.patients.moudle_me.entity;

import java.util.List;

public class FollowUpLegacyRecordsVo {

    private String planningDate;
    private List<LegacyFollowUpTasksVo> legacyFollowUpTasks;

    public String getPlanningDate() {
        return planningDate;
    }

    public void setPlanningDate(String planningDate) {
        this.planningDate = planningDate;
    }

    public List<LegacyFollowUpTasksVo> getLegacyFollowUpTasks() {
        return legacyFollowUpTasks;
    }

    public void setLegacyFollowUpTasks(List<LegacyFollowUpTasksVo> legacyFollowUpTasks) {
        this.legacyFollowUpTasks = legacyFollowUpTasks;
    }
}
