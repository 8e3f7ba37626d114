/*
 * A single callback telling the address-writing screen that its update succeeded.
 */
package com.selsalor.jzgx.patients.moudle_me.view;

import com.selsalor.jzgx.patients.common.mvp.IBaseView;

public interface IAddressWriteView extends IBaseView {
    void onUpdateSuccess();
}
