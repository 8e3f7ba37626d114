package com.selsalor.jzgx.patients.common.mvp;

/**
 * data layer interface
 */

public interface IBaseModel {
}
