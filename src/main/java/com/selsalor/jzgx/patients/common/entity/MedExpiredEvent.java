/*
 * Declares no fields, so an instance carries nothing beyond its class.
 */
package com.selsalor.jzgx.patients.common.entity;

/**
 * 医保过期
 */
public class MedExpiredEvent {


    public MedExpiredEvent() {
    }
}
