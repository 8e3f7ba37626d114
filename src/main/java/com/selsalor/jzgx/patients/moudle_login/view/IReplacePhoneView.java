/*
 * Adds to IBaseView a String result callback and an error-state callback.
 */
package com.selsalor.jzgx.patients.moudle_login.view;

import com.selsalor.jzgx.patients.common.mvp.IBaseView;

public interface IReplacePhoneView extends IBaseView {
    void replacePhoneResult(String result);

    void updateErrorState();
}
