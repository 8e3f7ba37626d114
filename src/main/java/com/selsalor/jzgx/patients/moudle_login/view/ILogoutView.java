/*
 * Adds to IBaseView an untyped result callback and an error-state callback.
 */
package com.selsalor.jzgx.patients.moudle_login.view;

import com.selsalor.jzgx.patients.common.mvp.IBaseView;

public interface ILogoutView extends IBaseView {
    void logoutResult(Object o);

    void updateErrorState();
}
