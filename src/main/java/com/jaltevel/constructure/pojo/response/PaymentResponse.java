/*
 * Carries a payment result: an int code, a user id, two double amounts named cashMoney and
 * integralMoney, and a payment number string. Every field except PayNo is a primitive, so an unset
 * value reads as zero, not null.
 */
package com.jaltevel.constructure.pojo.response;

public class PaymentResponse {
    /**
     * 返回code
     */
    private int code;

    /**
     * 用户id
     */
    private long userId;

    /**
     * 现金占比
     */
    private double cashMoney;

    /**
     * 积分占比
     */
    private double integralMoney;
    /**
     * 支付id
     */
    private String PayNo;


    public double getIntegralMoney() {
        return integralMoney;
    }

    public void setIntegralMoney(double integralMoney) {
        this.integralMoney = integralMoney;
    }


    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public double getCashMoney() {
        return cashMoney;
    }

    public void setCashMoney(double cashMoney) {
        this.cashMoney = cashMoney;
    }

    public String getPayNo() {
        return PayNo;
    }

    /**
     * The field is named PayNo and the parameter payNo, so the names differ by case and the plain
     * assignment needs no this.
     */
    public void setPayNo(String payNo) {
        PayNo = payNo;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
