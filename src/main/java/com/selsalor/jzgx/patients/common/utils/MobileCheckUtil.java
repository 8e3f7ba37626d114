/*
 * Checks mainland mobile numbers against one pattern: eleven digits, a leading 1, then a digit
 * from 3 to 9. The single-number check applies the pattern as given, while the batch check first
 * strips a country or trunk prefix from each comma-separated entry and then sorts the entries into
 * valid and invalid lists.
 */
package com.selsalor.jzgx.patients.common.utils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @描述 电话号码校验工具
 */
public class MobileCheckUtil {


    /**
     * 验证手机号是否正确 非+86
     *
     * @param tel
     * @return
     */
    public static Boolean check(String tel) {
        Pattern p = Pattern.compile("^1[3456789]\\d{9}$");
        Matcher m = p.matcher(tel);
        return m.matches();
    }

    /**
     * 验证手机号码校验一堆手机号码来分拣出合法手机号
     *
     * @param telDatas
     */
    public static Map<String, Object> checks(String telDatas) {
        Map<String, Object> map = new HashMap<>();
        StringBuilder telMobile = new StringBuilder();
        int size = 0;
        StringBuilder telIll = new StringBuilder();
        Pattern p = Pattern.compile("^1[3456789]\\d{9}$");
        // Example: "+8613800000000,12345" gives telMobile "13800000000", size 1, and telIll
        // "12345".
        String datas[] = telDatas.split(",");
        for (String tel : datas) {
            tel = phoneDell(tel);
            Matcher m = p.matcher(tel);
            if (m.matches()) {
                size++;
                telMobile.append(tel + ",");
            } else {
                telIll.append(tel + ",");
            }
        }
        // Drops the trailing comma; an empty builder yields an empty string.
        map.put("telMobile", telMobile.length() > 1 ? telMobile.toString().substring(0, telMobile.length() - 1) : "");
        map.put("size", size);
        map.put("telIll", telIll.length() > 1 ? telIll.toString().substring(0, telIll.length() - 1) : "");
        return map;
    }

    /**
     * Prefixes are stripped in order, each test seeing the previous result, so "+860138..." loses
     * "+86" and then "0".
     */
    private static String phoneDell(String phone) {
        if (phone.startsWith("+86"))
            phone = phone.substring(3, phone.length());
        if (phone.startsWith("86"))
            phone = phone.substring(2, phone.length());
        if (phone.startsWith("0"))
            phone = phone.substring(1, phone.length());
        return phone;
    }

}
