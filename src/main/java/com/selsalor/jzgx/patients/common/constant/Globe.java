package com.selsalor.jzgx.patients.common.constant;

import com.selsalor.jzgx.patients.common.entity.HistoryRecordsBeanVo;

/**
 * Keys of the stored preferences and values held for the whole process.
 */
public class Globe {

    //SharedPreferences 的 key
    public static final String SP_ISLOGIN = "gxysp_isLogin";        //是否登录
    public static final String SP_TOKEN = "gxysp_token";            //登录 token
    public static final String SP_IDACCOUNT = "gxysp_idAccount";    //账号id
    public static final String SP_IDPERN = "gxysp_idPern";          //用户id
    public static final String SP_NMACCOUNT = "gxysp_nmAccount";    //账号名
    public static final String SP_PHONERG = "gxysp_phoneRg";        //注册手机号
    public static final String SP_PWDSTATUS = "gxysp_pwdStatus";    //是否已设置密码
    public static final String SP_IMEI = "gxysp_imei";              //设备号

    //设备信息，首次读取后缓存（已做 URL 编码）
    public static String IMEI = "";
    public static String MODEL = "";
    public static String SYSVER = "";
    public static String APPVER = "";

    //最近一次上传的蓝牙血压数据：条数和最后一条
    public static int historyNum;
    public static HistoryRecordsBeanVo historyVo;
}
