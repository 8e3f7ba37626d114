/*
 * Adds no methods to IBaseView; the "me" screen needs only the base callbacks.
 */
package com.selsalor.jzgx.patients.moudle_me.view;

import com.selsalor.jzgx.patients.common.mvp.IBaseView;

public interface IMeView extends IBaseView {
}
