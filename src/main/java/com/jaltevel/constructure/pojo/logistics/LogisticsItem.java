/*
 * One step of a shipment, with its time and status as text.
 */
package com.jaltevel.constructure.pojo.logistics;

/**
 * One step of a shipment.
 */
public class LogisticsItem {
    /**
     * Kept as the raw string from the answer.
     */
    private String time;
    private String status;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
