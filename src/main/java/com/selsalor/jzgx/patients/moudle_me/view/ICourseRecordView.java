/*
 * A paged course record screen is told when refresh or load-more has finished.
 */
package com.selsalor.jzgx.patients.moudle_me.view;

import com.selsalor.jzgx.patients.common.mvp.IBaseView;

public interface ICourseRecordView extends IBaseView {
    void refreshFinished();

    void loadMoreFinished();
}
