/*
 * Holds a new moment to publish: the author id, the article group it goes under, a title, the text
 * and the pictures.
 */
package com.jaltevel.constructure.pojo.request;

/**
 * Body of POST article; picUrl holds the uploaded picture URLs separated by commas.
 */
public class PublishMomentRequest {
    private long userId;
    private long articleGroupId;
    private String title;
    private String content;
    /**
     * The pictures are uploaded first, so their URLs are known when they are joined into this one
     * string. For example, two URLs a and b give "a,b".
     */
    private String picUrl;

    /**
     * Leaves both ids at 0 and the three strings null until the setters fill them.
     */
    public PublishMomentRequest() {
    }

    public PublishMomentRequest(long userId, long articleGroupId, String title, String content, String picUrl) {
        this.userId = userId;
        this.articleGroupId = articleGroupId;
        this.title = title;
        this.content = content;
        this.picUrl = picUrl;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getArticleGroupId() {
        return articleGroupId;
    }

    public void setArticleGroupId(long articleGroupId) {
        this.articleGroupId = articleGroupId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
