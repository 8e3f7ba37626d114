/*
 * Adds no methods to IBaseView; the feedback history screen needs only the base callbacks.
 */
package com.selsalor.jzgx.patients.moudle_me.view;

import com.selsalor.jzgx.patients.common.mvp.IBaseView;

public interface IFeedbackHistoryView extends IBaseView {
}
