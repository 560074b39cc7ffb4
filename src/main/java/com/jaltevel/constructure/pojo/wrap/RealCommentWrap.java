/*
 * Pairs a list of RealCommentResponse items with the inherited total count; the count is not
 * derived from the list size.
 */
package com.jaltevel.constructure.pojo.wrap;

import com.jaltevel.constructure.pojo.response.RealCommentResponse;

import java.util.List;

public class RealCommentWrap extends BaseWrap {
    private List<RealCommentResponse> data;

    public List<RealCommentResponse> getData() {
        return data;
    }

    public void setData(List<RealCommentResponse> data) {
        this.data = data;
    }
}
