/*
 * View contract: updateStar passes a star position, count and text; onSubmitSuccess takes nothing.
 */
package com.selsalor.jzgx.patients.moudle_doctor.view;

import com.selsalor.jzgx.patients.common.mvp.IBaseView;

public interface IWriteEvaluateView extends IBaseView {

  void updateStar(int starPosition, int starNum, String text);

  void onSubmitSuccess();
}
