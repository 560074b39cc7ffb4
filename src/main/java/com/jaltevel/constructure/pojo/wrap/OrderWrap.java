/*
 * Adds a list of OrderResponse items to BaseWrap; getData returns the same list object passed to
 * setData, or null before any call.
 */
package com.jaltevel.constructure.pojo.wrap;

import com.jaltevel.constructure.pojo.response.OrderResponse;
import java.util.List;

/**
 * One page of orders.
 */
public class OrderWrap extends BaseWrap {
    private List<OrderResponse> data;

    public List<OrderResponse> getData() {
        return data;
    }

    public void setData(List<OrderResponse> data) {
        this.data = data;
    }
}
