/*
 * Adds to IBaseView an untyped result callback, a toLogin(int) call and an error callback that
 * carries a message.
 */
package com.selsalor.jzgx.patients.moudle_login.view;

import com.selsalor.jzgx.patients.common.mvp.IBaseView;

public interface IRegisterView extends IBaseView {
    void registerResult(Object o);

    void toLogin(int regType);

    void updateErrorState(String msg);
}
