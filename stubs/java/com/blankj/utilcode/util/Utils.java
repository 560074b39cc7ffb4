// Stand-in for Blankj's utilcode (1.x API): holds the application context for the other utils.
package com.blankj.utilcode.util;

import android.content.Context;

public final class Utils {

    private static Context context;

    private Utils() {
    }

    public static void init(Context context) {
        Utils.context = context.getApplicationContext();
    }

    public static Context getContext() {
        if (context == null) {
            throw new NullPointerException("Utils.init has not been called");
        }
        return context;
    }
}
