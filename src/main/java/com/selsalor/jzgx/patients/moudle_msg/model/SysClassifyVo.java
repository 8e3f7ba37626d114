/*
 * Summary of message categories: per-key maps of unread counts and newest AloneMsgVo, a grand
 * unread total, and the category list in bizCaList.
 */
package com.selsalor.jzgx.patients.moudle_msg.model;

import java.util.List;
import java.util.Map;

public class SysClassifyVo {
    public Map<String, Integer> classifyUnRead;
    public Map<String, AloneMsgVo> latestNews;
    public int totalUnRead;
    public List<BizCaListBean> bizCaList ;

    /**
     * One category entry; customNum is the only numeric field, and times such as lastTime and
     * dtmCrt stay strings.
     */
    public static class BizCaListBean {

            public int customNum;
            public String lastTime;
            public String sn;
            public String fgApp;
            public String verNo;
            public String icon;
            public String dtmEdt;
            public String lastMessage;
            public String dtmCrt;
            public String cdMsgBizCa;
            public String fgInvent;
            public String nmMsgBizCa;
            public String cdBdmd;
            public String cdFu;
            public String idMsgBizCa;
            public String cdTet;
        }

    
}
