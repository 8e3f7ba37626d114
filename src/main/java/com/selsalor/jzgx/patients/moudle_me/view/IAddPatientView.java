/*
 * Callbacks for the add-patient screen. They cover add, update, delete and detail results,
 * birthday and contact values, and dialog and finish control. setNationList, setMarriageStatus and
 * setOccupationType each receive a list of DataBean entries together with a list of strings.
 */
package com.selsalor.jzgx.patients.moudle_me.view;

import com.selsalor.jzgx.patients.common.entity.MarriageOccupationNationEntity;
import com.selsalor.jzgx.patients.common.mvp.IBaseView;
import com.selsalor.jzgx.patients.moudle_me.entity.MemberVo;
import com.selsalor.jzgx.patients.moudle_me.entity.PatientVo;

import java.util.List;

public interface IAddPatientView extends IBaseView {
    void addPatientResult(PatientVo patientVo);
    void setNationList(List<MarriageOccupationNationEntity.DataBean> nationList, List<String> nationStringList);
    void setMarriageStatus(List<MarriageOccupationNationEntity.DataBean> nationList, List<String> marriageStatusStringlist);
    void setOccupationType(List<MarriageOccupationNationEntity.DataBean> nationList, List<String> occupationStringlist);
    void setBirthday(String formatMyDate);
    void setContact(MemberVo member);
    void dismiss();
    void finishActivity();
    void updatePatientResult(PatientVo patientVo);
    void delPatienttResult(Object patientVo);
    void patientDetailResult(PatientVo patientVo);
    void showDialog();
    void disDelay();
    void showDelay();
}
