/*
 * Plain holder for one comment in a list: the author's avatar URL and name, the text, the time,
 * the like count and the viewer's own like flag, each stored and returned as is.
 */
package com.jaltevel.constructure.pojo.response;

/**
 * A comment on a moment; isGood 1 = liked, createAt Unix seconds.
 */
public class RealCommentResponse {
    private long id;
    private String userHeadUrl;
    private String userName;
    private String content;
    private long createAt;
    /**
     * Total like count; it is kept separate from isGood, so changing one here doesn't change the
     * other.
     */
    private int goodNumber;
    /**
     * An int flag, not a boolean; this class gives no meaning to values other than 1.
     */
    private int isGood;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUserHeadUrl() {
        return userHeadUrl;
    }

    public void setUserHeadUrl(String userHeadUrl) {
        this.userHeadUrl = userHeadUrl;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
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

    public int getGoodNumber() {
        return goodNumber;
    }

    public void setGoodNumber(int goodNumber) {
        this.goodNumber = goodNumber;
    }

    public int getIsGood() {
        return isGood;
    }

    public void setIsGood(int isGood) {
        this.isGood = isGood;
    }
}
