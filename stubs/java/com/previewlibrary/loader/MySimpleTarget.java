// Stand-in for the preview library's load callback.
package com.previewlibrary.loader;

public interface MySimpleTarget {
    void onResourceReady();
}
