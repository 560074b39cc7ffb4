/*
 * Base for the list wrappers: holds an int total count, zero until set, that subclasses return
 * next to their data list.
 */
package com.jaltevel.constructure.pojo.wrap;

/**
 * @Description 列表总返回抽象实体
 */

public class BaseWrap {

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
}
