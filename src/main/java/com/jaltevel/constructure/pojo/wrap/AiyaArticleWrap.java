/*
 * Pairs a list of AiyaArticleResponse items with the inherited iTotalRecords count; data stays
 * null until setData is called.
 */
package com.jaltevel.constructure.pojo.wrap;

import com.jaltevel.constructure.pojo.response.AiyaArticleResponse;

import java.util.List;

public class AiyaArticleWrap extends BaseWrap {

    private List<AiyaArticleResponse> data;

    public List<AiyaArticleResponse> getData() {
        return data;
    }

    public void setData(List<AiyaArticleResponse> data) {
        this.data = data;
    }


}
