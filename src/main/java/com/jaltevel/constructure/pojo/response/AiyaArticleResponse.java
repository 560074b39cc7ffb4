/*
 * Holds one article: its id, title, a short text, a picture URL, the HTML body, the creation time
 * and the author name.
 */
package com.jaltevel.constructure.pojo.response;

import java.io.Serializable;

/**
 * A channel article; content is HTML, createAt Unix seconds.
 */
public class AiyaArticleResponse implements Serializable {
    /**
     * Every field is a long or a String, so standard Java serialization handles instances without
     * extra code.
     */
    private long id;
    private String title;
    private String descWord;
    private String picUrl;
    /**
     * Because this is HTML, it needs an HTML-aware view or parser to show as formatted text rather
     * than as raw tags.
     */
    private String content;
    /**
     * Multiply by 1000 for millisecond time APIs. For example, 90 becomes 90000.
     */
    private long createAt;
    private String authorName;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescWord() {
        return descWord;
    }

    public void setDescWord(String descWord) {
        this.descWord = descWord;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }
}
