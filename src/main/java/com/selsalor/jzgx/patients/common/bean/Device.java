package com.selsalor.jzgx.patients.common.bean;

/**
 * Device and client description fields. The meaning of each field is listed in the comment below.
 */
public class Device {


    /**
     * cdBdmd : 设备型号编码
     * cdTet : 租户代码
     * model : 机型号
     * os : 操作系统
     * sysVer : 操作版本
     * imei : ios 渠道唯一识别码
     * appVer : 当前应用软件版本名称
     * sdUsrTp : 由患者APP接口调用传 1 默认0（标识：1 传 信息移动端注册）
     * location:String 地理位置,经纬度逗号隔开
     * portaltp:int 终端类型（1&微信公众号2&微信小程序3&支付宝公众号4&支付宝小程序5&app）
     * project:授权项目代码
     * network:网络类型
     */
    public String cdBdmd;
    public String cdTet;
    public String model;
    public String os;
    public String sysVer;
    public String imei;
    public String appVer;
    public int sdUsrTp;
    public String location;
    /**
     * Allowed values are 1 to 5, as listed above, where 5 means the app.
     */
    public int portaltp;
    public String project;
    public String network;
}
