/*
 * Holds one order to place: the buyer, the list of specs with their counts, the delivery address
 * id and the source type.
 */
package com.jaltevel.constructure.pojo.request;

/**
 * Body of POST order: specNum lists "specId-num," per line; type 1 orders from the cart (the server
 * then drops those cart lines).
 */
public class GenOrderRequest {
    private long userId;
    /**
     * For example, spec 12 with a count of 2 and spec 15 with a count of 1 give "12-2,15-1,",
     * including the trailing comma.
     */
    private String specNum;
    private int userAddressId;
    /**
     * Only the value 1 is given a meaning. The field itself accepts any int, and it reads 0 when
     * it is never set.
     */
    private int type;

    /**
     * Leaves userId, userAddressId and type at 0 and specNum null until the setters fill them.
     */
    public GenOrderRequest() {
    }

    public GenOrderRequest(long userId, String specNum, int userAddressId, int type) {
        this.userId = userId;
        this.specNum = specNum;
        this.userAddressId = userAddressId;
        this.type = type;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getSpecNum() {
        return specNum;
    }

    public void setSpecNum(String specNum) {
        this.specNum = specNum;
    }

    public int getUserAddressId() {
        return userAddressId;
    }

    public void setUserAddressId(int userAddressId) {
        this.userAddressId = userAddressId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
