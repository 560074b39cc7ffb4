// Stand-in for the preview library's image loader interface (the app supplies the loading).
package com.previewlibrary.loader;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

public interface IZoomMediaLoader {
    void displayImage(Fragment context, String path, ImageView imageView, MySimpleTarget simpleTarget);

    void displayGifImage(Fragment context, String path, ImageView imageView, MySimpleTarget simpleTarget);

    void clearMemory(Context c);

    void onStop(Fragment fragment);
}
