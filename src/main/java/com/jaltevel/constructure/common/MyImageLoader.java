/*
 * Image loader for the zoom-preview library, backed by Picasso: still and GIF paths both load into
 * the view and then report readiness; clearing memory and stopping do nothing.
 */
package com.jaltevel.constructure.common;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.previewlibrary.loader.IZoomMediaLoader;
import com.previewlibrary.loader.MySimpleTarget;
import com.squareup.picasso.Picasso;

public class MyImageLoader implements IZoomMediaLoader {
    @Override
    public void displayImage(@NonNull Fragment context, @NonNull String path, ImageView imageView, @NonNull MySimpleTarget simpleTarget) {
        Picasso.get().load(path).into(imageView);
        // Called right after the load is queued, not when Picasso finishes, since into() returns
        // before the image arrives.
        simpleTarget.onResourceReady();

    }

    @Override
    public void displayGifImage(@NonNull Fragment context, @NonNull String path, ImageView imageView, @NonNull MySimpleTarget simpleTarget) {
        Picasso.get().load(path).into(imageView);
        simpleTarget.onResourceReady();
    }

    @Override
    public void clearMemory(@NonNull Context c) {
    }

    @Override
    public void onStop(@NonNull Fragment fragment) {
    }
}
