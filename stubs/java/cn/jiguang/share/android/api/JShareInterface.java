// Stand-in for the JShare share service (not rebuilt): nothing leaves the machine; every share answers onComplete.
package cn.jiguang.share.android.api;

import android.content.Context;

import java.util.HashMap;

public class JShareInterface {

    public static void init(Context context) {
    }

    public static void share(String platformName, ShareParams params, PlatActionListener listener) {
        if (listener != null) listener.onComplete(new Platform(platformName), Platform.ACTION_SHARE, new HashMap<String, Object>());
    }
}
