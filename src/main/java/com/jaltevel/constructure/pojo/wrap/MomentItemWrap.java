/*
 * Holds a list of MomentResponse items with a total count, repeating BaseWrap's field and
 * accessors instead of extending it. As a result it is not a BaseWrap and cannot be passed where
 * one is expected.
 */
package com.jaltevel.constructure.pojo.wrap;

import com.jaltevel.constructure.pojo.response.MomentResponse;

import java.util.List;

public class MomentItemWrap {
    /**
     * 列表总数量
     */
    private int iTotalRecords;

    public int getiTotalRecords() {
        return iTotalRecords;
    }

    public void setiTotalRecords(int iTotalRecords) {
        this.iTotalRecords = iTotalRecords;
    }

    public List<MomentResponse> getData() {
        return data;
    }

    public void setData(List<MomentResponse> data) {
        this.data = data;
    }

    private List<MomentResponse> data;
}
