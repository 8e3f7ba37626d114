/*
 * Adds two view callbacks: ending a refresh and setting one position's time.
 */
package com.selsalor.jzgx.patients.moudle_home.screen;

import com.selsalor.jzgx.patients.common.mvp.IBaseView;

public interface IScreenHistoryReportView extends IBaseView {

    //结束刷新动画
    void refreshFinished();

    //更新时间
    void updateTime(int pos, String updateTime);

}
