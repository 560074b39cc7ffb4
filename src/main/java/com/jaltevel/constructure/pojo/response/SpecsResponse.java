/*
 * Plain holder for one buyable variant: an id, a display name and two prices, a cash price and a
 * points price, each stored and returned unchanged.
 */
package com.jaltevel.constructure.pojo.response;

/**
 * A purchasable spec of a goods item.
 */
public class SpecsResponse {
    private long id;
    private String name;
    /**
     * Both prices are independent doubles; nothing here ties one to the other.
     */
    private double cashPrice;
    private double integralPrice;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getCashPrice() {
        return cashPrice;
    }

    public void setCashPrice(double cashPrice) {
        this.cashPrice = cashPrice;
    }

    public double getIntegralPrice() {
        return integralPrice;
    }

    public void setIntegralPrice(double integralPrice) {
        this.integralPrice = integralPrice;
    }
}
