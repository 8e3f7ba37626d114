/*
 * Holds one message record and derives display values from it: a creation-time label from the
 * epoch value in dtmCrt, a read flag, and routing data parsed on demand from the JSON text in
 * msgParam. Each msgParam-based getter parses afresh through getMsgParamBean and treats a missing
 * parse result as no data.
 */
package com.selsalor.jzgx.patients.moudle_msg.model;

import com.google.gson.Gson;
import com.selsalor.jzgx.patients.common.utils.DateUtils;

import java.text.ParseException;
import java.util.Date;

public class AloneMsgVo {

    public Long dtmCrt;
    public String verNo;
    public String fgRead;
    public String cdBdmd;
    public String idMsg;
    public String cdMsgBizCa;
    public String msgTitle;
    public String msgAbstract;
    public String dtmEdt;
    public String dtmExprie;
    public String idAccount;
    public String msgContent;
    public String cdFu;
    public String cdTet;
    public String msgParam;
    public String idBiz;
    public String idPerson;
    /**
     * Returns "" when dtmCrt is unset. Otherwise, if DateUtils.isToday accepts the full timestamp,
     * it returns only hour and minute, e.g. 09:30; if not, it returns the date plus hour and
     * minute.
     */
    public String getDtmCrt() throws ParseException {
        if(dtmCrt==null){
            return "";
        }
        String timestamp = DateUtils.formatDateByFormat(new Date(dtmCrt), "yyyy-MM-dd HH:mm:ss");
        String timestampTo = DateUtils.formatDateByFormat(new Date(dtmCrt), "HH:mm");
        String timestampToAll = DateUtils.formatDateByFormat(new Date(dtmCrt), "yyyy-MM-dd HH:mm");
        return DateUtils.isToday(timestamp) ? timestampTo : timestampToAll;
    }

    /**
     * Only the exact string "1" counts as read; null or any other value is unread.
     */
    public boolean isFgRead(){
        return "1".equals(fgRead);
    }

    /**
     * Gson returns null for a null or empty msgParam, which the three callers below turn into
     * false or null.
     */
    public MsgParamBean getMsgParamBean() {
        Gson gson = new Gson();
        return gson.fromJson(msgParam, MsgParamBean.class);
    }
    public boolean isJump(){
        MsgParamBean msgParamBean = getMsgParamBean();
        if(msgParamBean == null ){
            return false;
        }
        return msgParamBean.fgJump;
    }
    public String getCdMsg(){
        MsgParamBean msgParamBean = getMsgParamBean();
        if(msgParamBean == null){
            return null;
        }
        return msgParamBean.cdMsg;
    }
    public String getIdOrder(){
        MsgParamBean msgParamBean = getMsgParamBean();
        if(msgParamBean == null){
            return null;
        }
        return msgParamBean.idOrder;
    }

    public String getIdBiz() {
        return idBiz;
    }

    public void setIdBiz(String idBiz) {
        this.idBiz = idBiz;
    }

    public class MsgParamBean {
        String cdMsg;
        boolean fgJump;
        String idOrder;
    }
}
