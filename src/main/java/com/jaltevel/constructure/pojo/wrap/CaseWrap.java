/*
 * Pairs a list of CaseResponse items with the inherited total count; setData stores the caller's
 * list reference as given.
 */
package com.jaltevel.constructure.pojo.wrap;

import com.jaltevel.constructure.pojo.response.CaseResponse;

import java.util.List;

public class CaseWrap extends BaseWrap {


    private List<CaseResponse> data;

    public List<CaseResponse> getData() {
        return data;
    }

    public void setData(List<CaseResponse> data) {
        this.data = data;
    }
}
