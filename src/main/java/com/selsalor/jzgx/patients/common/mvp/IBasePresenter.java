package com.selsalor.jzgx.patients.common.mvp;

/**
 * logic layer interface
 */

public interface IBasePresenter {
}
