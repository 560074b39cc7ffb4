/*
 * Pairs a list of GoodsResponse items with the inherited total count; GoodsGroupWrap holds one of
 * these as its pageUtil.
 */
package com.jaltevel.constructure.pojo.wrap;

import com.jaltevel.constructure.pojo.response.GoodsResponse;

import java.util.List;

public class GoodsItemWrap extends BaseWrap {

    private List<GoodsResponse> data;


    public List<GoodsResponse> getData() {
        return data;
    }

    public void setData(List<GoodsResponse> data) {
        this.data = data;
    }
}
