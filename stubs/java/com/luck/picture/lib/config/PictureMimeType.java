// Stand-in for the picture selector's media types and output formats.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static final String PNG = ".png";

    private PictureMimeType() {
    }

    public static int ofImage() {
        return 1;
    }
}
