/*
 * Pairs a list of ActivityCouponResponse items with the total count inherited from BaseWrap; the
 * list and the total are set separately and need not match.
 */
package com.jaltevel.constructure.pojo.wrap;

import com.jaltevel.constructure.pojo.response.ActivityCouponResponse;

import java.util.List;

public class ActivityCouponWrap extends BaseWrap {
    private List<ActivityCouponResponse> data;

    public List<ActivityCouponResponse> getData() {
        return data;
    }

    public void setData(List<ActivityCouponResponse> data) {
        this.data = data;
    }
}
