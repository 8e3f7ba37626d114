/*
 * Wraps one list of TpDiseaseVo under SD_TP_DISEASE, stored and returned as given, null until set.
 */
package com.selsalor.jzgx.patients.moudle_me.entity;

import java.util.List;

public class CourseTypeVo {
    private List<TpDiseaseVo> SD_TP_DISEASE;

    public List<TpDiseaseVo> getSD_TP_DISEASE() {
        return SD_TP_DISEASE;
    }

    public void setSD_TP_DISEASE(List<TpDiseaseVo> SD_TP_DISEASE) {
        this.SD_TP_DISEASE = SD_TP_DISEASE;
    }
}
