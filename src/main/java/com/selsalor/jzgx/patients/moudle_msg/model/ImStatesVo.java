/*
 * Carries only the sdActive and fgAccept codes, both as raw strings.
 */
package com.selsalor.jzgx.patients.moudle_msg.model;

public class ImStatesVo {
    public String sdActive;
    public String fgAccept;

}
