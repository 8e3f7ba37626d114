/*
 * Holds message type codes as string constants. One set labels message categories; the other
 * labels purchase-order message events, from waiting for payment through delivery. The values are
 * kept as strings, not numbers.
 */
package com.selsalor.jzgx.patients.moudle_msg;

public class MsgConstants {

    //医患互动
    public static final String DOC_PAT_INTERACT = "1001";
    //系统消息
    public static final String SYSTEM_MESSAGE = "1002";
    //简讯
    public static final String SMS = "1003";
    //服务通知
    public static final String SERVICE_NOTIFICATION = "1006";
    //处方消息
    public static final String RECIPE_MESSAGE = "1007";
    //用药信息
    public static final String MEDICATION_MESSAGE = "1008";
    //账户信息
    public static final String ACCOUNT_INFORMATION = "1005";
    //订单消息
    public static final String ORDER_MESSAGE = "";

    //购药订单-待支付
    public static final String MED_ORDER_WAIT_PAYED = "202112049001";
    //购药订单-已支付待发货
    public static final String MED_ORDER_PAYED = "202112049002";
    //购药订单-退款
    public static final String MED_ORDER_REFUND = "202112049003";
    //购药订单-发货
    public static final String MED_ORDER_DELIVERY = "202112049004";
}
