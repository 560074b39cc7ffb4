/*
 * Extends GoodsResponse with two lists, specs and goodsDetails, so one object carries a goods
 * record together with its detail lists. Both list fields start null, and the setters store the
 * caller's list reference.
 */
package com.jaltevel.constructure.pojo.wrap;

import com.jaltevel.constructure.pojo.response.GoodsParamsResponse;
import com.jaltevel.constructure.pojo.response.GoodsResponse;
import com.jaltevel.constructure.pojo.response.SpecsResponse;

import java.util.List;

public class GoodsDetailWrap extends GoodsResponse {
    List<SpecsResponse> specs;

    public List<SpecsResponse> getSpecs() {
        return specs;
    }

    public void setSpecs(List<SpecsResponse> specs) {
        this.specs = specs;
    }

    public List<GoodsParamsResponse> getGoodsDetails() {
        return goodsDetails;
    }

    public void setGoodsDetails(List<GoodsParamsResponse> goodsDetails) {
        this.goodsDetails = goodsDetails;
    }

    /**
     * Declared after its accessors and, like specs, without private, so classes in this package
     * can read or replace it directly without going through the setter.
     */
    List<GoodsParamsResponse> goodsDetails;
}
