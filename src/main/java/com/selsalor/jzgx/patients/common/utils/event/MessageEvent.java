package com.selsalor.jzgx.patients.common.utils.event;

/**
 * An event told apart by its type code: a text (getMessage), an object (getMsg) or several
 * objects (getMessages) go with it.
 */
public class MessageEvent {
    /**
     * Each constructor sets only one of message, msg and messages. The other two stay null.
     */
    private final int type;
    private String message;
    private Object msg;
    private Object[] messages;

    public MessageEvent(int type) {
        this.type = type;
    }

    public MessageEvent(int type, String message) {
        this.type = type;
        this.message = message;
    }

    public MessageEvent(int type, Object msg) {
        this.type = type;
        this.msg = msg;
    }

    /**
     * A single Object argument selects the Object constructor, not this one, so messages is set
     * only for zero or several arguments.
     */
    public MessageEvent(int type, Object... messages) {
        this.type = type;
        this.messages = messages;
    }

    public int getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    public Object getMsg() {
        return msg;
    }

    public Object[] getMessages() {
        return messages;
    }
}
