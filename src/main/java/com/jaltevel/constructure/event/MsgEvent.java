package com.jaltevel.constructure.event;

/**
 * Base of the EventBus events; subscribers take this type and tell events apart by class.
 */
public class MsgEvent {
    private String msg;

    public MsgEvent() {
    }

    public MsgEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
