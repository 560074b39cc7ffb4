/*
 * The answer of the logistics query, which has no shared envelope. The shipment sits two levels
 * down, at data.result.
 */
package com.jaltevel.constructure.pojo.logistics;

/**
 * Answer of order/queryLogisticsInfo, which has no HttpResult envelope: {code, msg, data:{result}}.
 */
public class BaseLogis {
    private int code;
    private String msg;
    /**
     * Null-check both data and data.result before reading the shipment.
     */
    private LogisData data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public LogisData getData() {
        return data;
    }

    public void setData(LogisData data) {
        this.data = data;
    }

    /**
     * Exists only to hold result, matching the JSON nesting.
     */
    public static class LogisData {
        private LogisInfo result;

        public LogisInfo getResult() {
            return result;
        }

        public void setResult(LogisInfo result) {
            this.result = result;
        }
    }
}
