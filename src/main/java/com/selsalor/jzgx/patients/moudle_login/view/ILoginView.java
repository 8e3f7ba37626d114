/*
 * Adds to IBaseView a callback that receives a LoginBean result and one that signals an error
 * state.
 */
package com.selsalor.jzgx.patients.moudle_login.view;

import com.selsalor.jzgx.patients.common.mvp.IBaseView;
import com.selsalor.jzgx.patients.moudle_login.bean.LoginBean;

public interface ILoginView extends IBaseView {
    void loginResult(LoginBean result);

    void updateErrorState();
}
