/*
 * Contract for a screen with filter pop-ups: showPopView takes a position and an anchor View, and
 * four update methods hand it the sort, province-city, department and doctor-filter lists, the
 * middle two as ExpertAdviceDoubleListView.DoubleListBean trees, plus a loading-dialog show and
 * dismiss pair.
 */
package com.selsalor.jzgx.patients.moudle_doctor.view;

import android.view.View;

import com.selsalor.jzgx.patients.common.mvp.IBaseView;
import com.selsalor.jzgx.patients.moudle_doctor.entity.BaseDataEntity;
import com.selsalor.jzgx.patients.moudle_doctor.entity.DoctorAdviceFilterEntity;
import com.selsalor.jzgx.patients.moudle_doctor.widget.ExpertAdviceDoubleListView;

import java.util.List;

public interface IDoctorAdviceView extends IBaseView {

  void showPopView(int position, View anchor);

  void updatePopSortList(List<BaseDataEntity.DataEntity> sortList);

  void updatePopProvinceCityList(List<ExpertAdviceDoubleListView.DoubleListBean> provinceCityList);

  void updatePopDepartList(List<ExpertAdviceDoubleListView.DoubleListBean> departList);

  void updatePopDoctorFilterList(List<DoctorAdviceFilterEntity> doctorFilterList);

  void showLoadingDialog();

  void dismissLoadingDialog();

}
