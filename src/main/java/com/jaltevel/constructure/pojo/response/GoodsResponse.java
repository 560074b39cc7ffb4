/*
 * Holds a goods item for list and detail views: its id, name, one picture URL, the price text, a
 * description, the detail text and the detail pictures.
 */
package com.jaltevel.constructure.pojo.response;

/**
 * A goods item. specName carries the price as "cashPrice[,score]"; content is the detail text and
 * picUrls the detail pictures separated by commas.
 */
public class GoodsResponse {
    private long id;
    private String name;
    private String picUrl;
    /**
     * For example, "9.9,100" splits on the comma into cash price 9.9 and score 100, while "9.9"
     * alone has no score part. Double.parseDouble on any part that is not a number throws
     * NumberFormatException.
     */
    private String specName;
    private String describeWord;
    private String content;
    /**
     * Kept apart from the single picUrl. Splitting "a,b,c" on the commas gives three pictures.
     */
    private String picUrls;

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

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public String getDescribeWord() {
        return describeWord;
    }

    public void setDescribeWord(String describeWord) {
        this.describeWord = describeWord;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPicUrls() {
        return picUrls;
    }

    public void setPicUrls(String picUrls) {
        this.picUrls = picUrls;
    }
}
