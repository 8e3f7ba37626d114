package com.selsalor.jzgx.patients.common.mvp;

/**
 * logic layer interface
 */

public interface IBasePresenter {
    /**
     * The view is going away: drop what refers to it.
     */
    void onDetachedView();
}
