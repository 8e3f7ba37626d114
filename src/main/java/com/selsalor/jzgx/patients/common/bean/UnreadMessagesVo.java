package com.selsalor.jzgx.patients.common.bean;

/**
 * 一个会话的未读消息：条数、最后一条消息和所属订单
 */
public class UnreadMessagesVo {
    public int unNumber;                    //未读条数
    public String msgSeq;                   //最后一条消息的 id
    public String _idOrder;                 //订单号
    public String loginImUserIdentifier;    //当前登录的 IM 账号
    public String otherUserId;              //对方 IM 账号
    public String lastMsg;                  //最后一条消息的文字
    /**
     * This pattern is zero-padded, so comparing the strings orders them by time.
     */
    public String lastTime;                 //yyyy-MM-dd HH:mm:ss
    public boolean isEndOrder;              //订单是否已结束
}
