/*
 * Adds to IBaseView a callback with a Boolean result and one for the error state.
 */
package com.selsalor.jzgx.patients.moudle_login.view;

import com.selsalor.jzgx.patients.common.mvp.IBaseView;

public interface IModifyPasswordView extends IBaseView {
    void modifyPasswordResult(Boolean result);

    void updateErrorState();
}
