/*
 * Declares an empty class; only its type carries any information.
 */
package com.selsalor.jzgx.patients.moudle_home.entity.event;

public class BloodSugarEvent {

}
