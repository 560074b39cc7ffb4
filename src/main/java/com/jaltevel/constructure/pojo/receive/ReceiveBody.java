package com.jaltevel.constructure.pojo.receive;

/**
 * Data of a push notification; msg is the JSON of a ReceiveContent.
 */
public class ReceiveBody {
    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
