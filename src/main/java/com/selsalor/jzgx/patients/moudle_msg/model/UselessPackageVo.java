/*
 * Paged list of AloneMsgVo records; total is the only numeric paging value, while size, pages,
 * current and the others arrive as strings.
 */
package com.selsalor.jzgx.patients.moudle_msg.model;

import java.util.List;

public class UselessPackageVo {

    public String optimizeCountSql;
    public String searchCount;
    public String hitCount;
    public String countId;
    public String maxLimit;
    public String size;
    public String pages;
    public int total;
    public String current;
    public List<OrdersBean> orders;
    public List<AloneMsgVo> records;
    public static class OrdersBean {
        public String column;
        public boolean asc;
    }

    



}
