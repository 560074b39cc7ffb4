/*
 * Holds one configuration entry as an id, a name and a text value.
 */
package com.jaltevel.constructure.pojo.response;

/**
 * A configuration entry; content is its value as text.
 */
public class ConfigResponse {
    private long id;
    private String name;
    /**
     * Because the value is text, a number or flag must be parsed by the code that reads it. For
     * example, Integer.parseInt turns "5" into 5 and throws NumberFormatException on text that is
     * not a number.
     */
    private String content;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
