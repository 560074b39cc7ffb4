// Stand-in for Blankj's utilcode (1.x API): facts about the installed app.
package com.blankj.utilcode.util;

import android.content.Context;
import android.content.pm.PackageManager;

public final class AppUtils {

    private AppUtils() {
    }

    /** The versionCode of this app, or -1 if the package can't be read. */
    @SuppressWarnings("deprecation")
    public static int getAppVersionCode() {
        Context context = Utils.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }
}
