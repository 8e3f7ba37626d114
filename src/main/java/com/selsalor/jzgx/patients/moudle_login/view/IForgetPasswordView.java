/*
 * Adds to IBaseView a Boolean result callback and an error-state callback.
 */
package com.selsalor.jzgx.patients.moudle_login.view;

import com.selsalor.jzgx.patients.common.mvp.IBaseView;

public interface IForgetPasswordView extends IBaseView {
    void forgetPasswordResult(Boolean result);

    void updateErrorState();
}
