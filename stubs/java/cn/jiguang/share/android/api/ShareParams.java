// Stand-in for the JShare share content.
package cn.jiguang.share.android.api;

public class ShareParams {
    private int shareType;
    private String text;
    private String title;
    private String imageUrl;

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
