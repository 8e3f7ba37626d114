/*
 * View contract for the update check: shows a new-version tip, plus toasts.
 */
package com.selsalor.jzgx.patients.common.http.update.view;

import com.selsalor.jzgx.patients.common.mvp.IBaseView;

public interface IUpdateView extends IBaseView {
    void updateTip(boolean show, String nmVer);
}
