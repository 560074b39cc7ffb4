/*
 * One order's shipment: the carrier's name, site and phone, the tracking number, the delivery
 * state and its steps.
 */
package com.jaltevel.constructure.pojo.logistics;

import java.util.List;

/**
 * Shipment of an order: deliverystatus "1".."4", issign "1" = signed for.
 */
public class LogisInfo {
    private String expName;
    private String expSite;
    private String expPhone;
    /**
     * A string from "1" to "4", not an int, so compare it as text.
     */
    private String deliverystatus;
    /**
     * A string, where "1" means signed for; any other value means not yet.
     */
    private String issign;
    /**
     * The tracking number as text.
     */
    private String number;
    /**
     * The shipment's steps, each with a time and a status text. The order in which they arrive is
     * kept.
     */
    private List<LogisticsItem> list;

    public String getExpName() {
        return expName;
    }

    public void setExpName(String expName) {
        this.expName = expName;
    }

    public String getExpSite() {
        return expSite;
    }

    public void setExpSite(String expSite) {
        this.expSite = expSite;
    }

    public String getExpPhone() {
        return expPhone;
    }

    public void setExpPhone(String expPhone) {
        this.expPhone = expPhone;
    }

    public String getDeliverystatus() {
        return deliverystatus;
    }

    public void setDeliverystatus(String deliverystatus) {
        this.deliverystatus = deliverystatus;
    }

    public String getIssign() {
        return issign;
    }

    public void setIssign(String issign) {
        this.issign = issign;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public List<LogisticsItem> getList() {
        return list;
    }

    public void setList(List<LogisticsItem> list) {
        this.list = list;
    }
}
