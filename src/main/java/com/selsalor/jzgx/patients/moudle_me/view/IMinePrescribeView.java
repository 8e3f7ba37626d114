/*
 * MinePrescribePresenter calls refreshFinished after a refresh succeeds with records or fails; it
 * never calls loadMoreFinished.
 */
package com.selsalor.jzgx.patients.moudle_me.view;

import com.selsalor.jzgx.patients.common.mvp.IBaseView;

public interface IMinePrescribeView extends IBaseView {
    void refreshFinished();

    void loadMoreFinished();
}
