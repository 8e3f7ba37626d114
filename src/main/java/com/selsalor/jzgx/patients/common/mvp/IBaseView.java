package com.selsalor.jzgx.patients.common.mvp;

/**
 * view layer interface
 */

public interface IBaseView {
    /**
     * Every view in this layer must be able to show a short message.
     */
    void showToast(String msg);
}
