/*
 * Declares an empty class with no fields or methods.
 */
package com.selsalor.jzgx.patients.moudle_msg;

public class MsgApplication {

}
