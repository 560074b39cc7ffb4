/*
 * Extends GoodsGroupResponse with a GoodsItemWrap, so a group record also carries a goods list and
 * its total count in pageUtil.
 */
package com.jaltevel.constructure.pojo.wrap;

import com.jaltevel.constructure.pojo.response.GoodsGroupResponse;

public class GoodsGroupWrap extends GoodsGroupResponse {

    private GoodsItemWrap pageUtil;

    public GoodsItemWrap getPageUtil() {
        return pageUtil;
    }

    public void setPageUtil(GoodsItemWrap pageUtil) {
        this.pageUtil = pageUtil;
    }
}
