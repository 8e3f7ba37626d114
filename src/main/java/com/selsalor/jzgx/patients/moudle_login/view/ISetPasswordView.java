/*
 * Adds to IBaseView a Boolean outcome callback and an error-state callback.
 */
package com.selsalor.jzgx.patients.moudle_login.view;

import com.selsalor.jzgx.patients.common.mvp.IBaseView;

public interface ISetPasswordView extends IBaseView {
    void setPasswordResult(Boolean result);

    void updateErrorState();
}
