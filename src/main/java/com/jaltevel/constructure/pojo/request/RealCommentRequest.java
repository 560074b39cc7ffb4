/*
 * Holds a comment on a moment: its text, the id of the moment and the id of the writer. Only the
 * implicit no-argument constructor exists, so each value is set through its setter, and an id that
 * is never set stays 0.
 */
package com.jaltevel.constructure.pojo.request;

/**
 * Body of POST evaluate; outId is the commented moment.
 */
public class RealCommentRequest {
    private String content;
    private long outId;
    private long userId;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getOutId() {
        return outId;
    }

    public void setOutId(long outId) {
        this.outId = outId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
