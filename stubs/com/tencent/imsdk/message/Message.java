// Stand-in for Tencent IM's Message: the message record under V2TIMMessage (ids, sender and
// receiver, status, time in seconds, sequence and elements). Its msgID is made when it is created
// ("<counter>-<seconds>-<random>") and has no setter.
package com.tencent.imsdk.message;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicLong;

public class Message {
    private static final AtomicLong COUNTER = new AtomicLong(System.currentTimeMillis() % 100000000L);
    private static final Random RANDOM = new Random();

    private String msgID;
    private String senderUserID;
    private String receiverUserID;
    private String groupID;
    private boolean isMessageSender;
    private int messageStatus;
    private long clientTime;
    private long seq;
    private final List<MessageBaseElement> elements = new ArrayList<>();

    public Message() {
        clientTime = System.currentTimeMillis() / 1000;
        msgID = COUNTER.incrementAndGet() + "-" + clientTime + "-" + (10000000 + RANDOM.nextInt(90000000));
    }

    /** The same message as another party holds it: same id, fields and elements. */
    public Message copy() {
        Message copy = new Message();
        copy.msgID = msgID;
        copy.senderUserID = senderUserID;
        copy.receiverUserID = receiverUserID;
        copy.groupID = groupID;
        copy.isMessageSender = isMessageSender;
        copy.messageStatus = messageStatus;
        copy.clientTime = clientTime;
        copy.seq = seq;
        copy.elements.addAll(elements);
        return copy;
    }

    public String getMsgID() {
        return msgID;
    }

    public String getSenderUserID() {
        return senderUserID;
    }

    public void setSenderUserID(String senderUserID) {
        this.senderUserID = senderUserID;
    }

    public String getReceiverUserID() {
        return receiverUserID;
    }

    public void setReceiverUserID(String receiverUserID) {
        this.receiverUserID = receiverUserID;
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public boolean isMessageSender() {
        return isMessageSender;
    }

    public void setIsMessageSender(boolean isMessageSender) {
        this.isMessageSender = isMessageSender;
    }

    public int getMessageStatus() {
        return messageStatus;
    }

    public void setMessageStatus(int messageStatus) {
        this.messageStatus = messageStatus;
    }

    /** Seconds since the epoch. */
    public long getClientTime() {
        return clientTime;
    }

    public void setClientTime(long clientTime) {
        this.clientTime = clientTime;
    }

    public long getSeq() {
        return seq;
    }

    public void setSeq(long seq) {
        this.seq = seq;
    }

    /** Adds an element after the others; a null element is not added. */
    public void addElement(MessageBaseElement element) {
        if (element != null) {
            elements.add(element);
        }
    }

    public List<MessageBaseElement> getMessageBaseElements() {
        return elements;
    }
}
