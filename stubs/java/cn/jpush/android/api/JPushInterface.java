// Stand-in for the JPush push service (not rebuilt): nothing is registered or received.
package cn.jpush.android.api;

import android.app.NotificationManager;
import android.content.Context;
import android.util.Log;

public class JPushInterface {
    private static final String TAG = "JPushInterface";
    private static boolean debug;

    public static void init(Context context) {
        log("init (stand-in: no push connection)");
    }

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    public static void clearAllNotifications(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) manager.cancelAll();
    }

    public static void setAlias(Context context, int sequence, String alias) {
        log("setAlias " + sequence + " " + alias);
    }

    public static void deleteAlias(Context context, int sequence) {
        log("deleteAlias " + sequence);
    }

    private static void log(String message) {
        if (debug) Log.d(TAG, message);
    }
}
