/*
 * The presenter switches the screen's empty state by passing an int type.
 */
package com.selsalor.jzgx.patients.moudle_me.view;

import com.selsalor.jzgx.patients.common.mvp.IBaseView;

public interface ICheckReportView extends IBaseView {
    void updateShowEmpty(int type);
}
