/*
 * Carries no data: there are no fields, only an empty no-arg constructor.
 */
package com.selsalor.jzgx.patients.moudle_home.entity;

public class UpdateCurrentTabEvent {

    public UpdateCurrentTabEvent() {
    }
}
