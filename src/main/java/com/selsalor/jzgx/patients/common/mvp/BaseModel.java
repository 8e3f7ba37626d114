package com.selsalor.jzgx.patients.common.mvp;

/**
 * data layer
 */

public abstract class BaseModel implements IBaseModel {
}
