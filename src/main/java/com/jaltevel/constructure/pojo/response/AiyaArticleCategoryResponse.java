/*
 * Pairs a category id with its display name. Both stay 0 and null until they are set.
 */
package com.jaltevel.constructure.pojo.response;

/**
 * A channel article category.
 */
public class AiyaArticleCategoryResponse {
    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
