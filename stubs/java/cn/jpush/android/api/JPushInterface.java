// Stand-in for the JPush push service (not rebuilt): nothing is registered or received; the intent names match the app's receiver.
package cn.jpush.android.api;

import android.app.NotificationManager;
import android.content.Context;
import android.util.Log;

public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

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
