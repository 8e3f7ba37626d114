/*
 * A push message payload made of a message code and a jump flag kept as a string. Static helpers
 * test a given code against three fixed template codes, and getFgJump turns the flag string into a
 * boolean.
 */
package com.selsalor.jzgx.patients.jpush;

/**
 * 推送消息实体类
 */

public class JPushMsgEntity {
    //用药提醒 跳转模板id
    private static final String MEDIC_REMIND = "1002001";
    //血压监测 跳转模板id
    private static final String BLOOD_PRESSURE = "1002017";
    //筛查报告 跳转模板id
    private static final String SCREEN_REPORT = "100608";
    //消息唯一标识符
    private String cdMsg;
    //是否立即跳转标识符
    private String fgJump;

    public String getCdMsg() {
        return cdMsg;
    }

    public void setCdMsg(String cdMsg) {
        this.cdMsg = cdMsg;
    }

    public static boolean isMedicRemindMsg(String cdMsg) {
        // equals is called on the constant, so a null cdMsg returns false instead of throwing.
        return MEDIC_REMIND.equals(cdMsg);
    }

    public static boolean isBloodPressureMsg(String cdMsg) {
        return BLOOD_PRESSURE.equals(cdMsg);
    }

    public static boolean isScreenReportMsg(String cdMsg) {
        return SCREEN_REPORT.equals(cdMsg);
    }

    public boolean getFgJump() {
        // Boolean.parseBoolean is true only for "true" in any letter case, so null, an empty
        // string or "1" all give false.
        return Boolean.parseBoolean(fgJump);
    }

    public void setFgJump(String fgJump) {
        this.fgJump = fgJump;
    }
}
