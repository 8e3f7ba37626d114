/*
 * Declares an empty class whose instances carry no data, only type.
 */
package com.selsalor.jzgx.patients.moudle_home.entity.event;

public class RefreshLateBloodRecordEvent {
}
