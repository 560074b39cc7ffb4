/*
 * A picture for the image preview, written to and read from a Parcel so it can be passed between
 * screens. The Parcel constructor must read fields in the order writeToParcel writes them: url
 * first, then bounds.
 */
package com.jaltevel.constructure.pojo;

import android.graphics.Rect;
import android.os.Parcel;

import com.previewlibrary.enitity.IThumbViewInfo;

/**
 * A picture handed to the image preview; only its URL is known.
 */
public class ImageInfo implements IThumbViewInfo {
    private String url;
    /**
     * Starts as an empty Rect and is replaced only when the object is read from a Parcel.
     */
    private Rect bounds = new Rect();

    public ImageInfo() {
    }

    protected ImageInfo(Parcel in) {
        url = in.readString();
        // Must follow writeToParcel's order; reading bounds before url would mix up the two
        // values.
        bounds = in.readParcelable(Rect.class.getClassLoader());
    }

    public static final Creator<ImageInfo> CREATOR = new Creator<ImageInfo>() {
        @Override
        public ImageInfo createFromParcel(Parcel in) {
            return new ImageInfo(in);
        }

        @Override
        public ImageInfo[] newArray(int size) {
            return new ImageInfo[size];
        }
    };

    @Override
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public Rect getBounds() {
        return bounds;
    }

    /**
     * Always null, so the preview treats every item as a still image.
     */
    @Override
    public String getVideoUrl() {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        // Any change here must be matched in the Parcel constructor.
        dest.writeParcelable(bounds, flags);
    }
}
