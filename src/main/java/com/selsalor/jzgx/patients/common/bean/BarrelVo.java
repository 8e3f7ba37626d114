/*
 * Holds a domain, token and lifetime, joins object keys onto the domain, and reports when under
 * five seconds of the lifetime remain.
 */
package com.selsalor.jzgx.patients.common.bean;

import com.selsalor.jzgx.patients.common.utils.EmptyUtils;

import java.util.List;

public class BarrelVo {

    public String type;
    public String domain;
    public List<String> url;

    public String token;
    public Long createTime;
    public Long expire;

    public String getDomain(String key) {
        if (EmptyUtils.isEmpty(domain))
            return "";
        return new StringBuffer(domain).append("/").append(key).toString();
    }

    public boolean isOverdue(Long date) {
        if (createTime == null)
            return true;
        // Example: createTime 1000000 and expire 60 give 1060000, so date 1056000 leaves 4000,
        // under 5000, and counts as overdue.
        Long cur = createTime + expire * 1000;
        return cur - date < 5 * 1000;
    }
}
