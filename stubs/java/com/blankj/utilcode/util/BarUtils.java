// Stand-in for Blankj's utilcode (1.x API): status bar settings.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.view.WindowManager;

public final class BarUtils {

    private BarUtils() {
    }

    /** Lets the activity's content draw under a translucent status bar. */
    public static void setTranslucent(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
}
