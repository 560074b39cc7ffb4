/*
 * Receives push-service broadcasts, logs each one by action, and for received notifications
 * forwards a doctor id to the app through a local broadcast. onReceive logs every extra via
 * printBundle, then dispatches on the action string. Only the notification-received branch calls
 * processCustomMessage, which forwards only while OneKeySeeDoctorActivity is in the foreground.
 * The whole handler sits in one try block, so any exception, including a JSON parse failure, is
 * logged instead of escaping the receiver.
 */
package com.jaltevel.constructure.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.jaltevel.constructure.fragment.oneKey.OneKeySeeDoctorActivity;
import com.jaltevel.constructure.pojo.receive.ReceiveBody;
import com.jaltevel.constructure.pojo.receive.ReceiveContent;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            Logger.t(TAG).d("[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Logger.t(TAG).d("[MyReceiver] 接收Registration Id : " + regId);
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Logger.t(TAG).d("[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Logger.t(TAG).d("[MyReceiver] 接收到推送下来的通知");
                processCustomMessage(context, bundle);
                // Read after forwarding; Bundle.getInt yields 0 when the id is absent.
                int notificationId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Logger.t(TAG).d("[MyReceiver] 接收到推送下来的通知的ID: " + notificationId);
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Logger.t(TAG).d("[MyReceiver] 用户点击打开了通知");
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Logger.t(TAG).d("[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Defaults to false when the extra is missing.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Logger.t(TAG).w("[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Logger.t(TAG).d("[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            Logger.t(TAG).e(e, "[MyReceiver] onReceive");
        }

    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        // The notification id and connection flag are read with their typed getters; other keys go
        // through the untyped get and are printed by string concatenation.
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty or missing extra is noted and skipped, adding nothing to the text.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Logger.t(TAG).i("This message has no Extra data");
                    continue;
                }

                // A non-empty extra logs the whole bundle directly and appends nothing for this
                // key.
                Logger.d(bundle);
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }

    // forwards the doctor id of a pushed notification as a local broadcast
    private void processCustomMessage(Context context, Bundle bundle) {
        if (OneKeySeeDoctorActivity.isForeground) {
            String extras = bundle.getString("cn.jpush.android.EXTRA");
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the Map<String, String> generic type so Gson
            // can build the map.
            Type type = new TypeToken<Map<String, String>>() {
            }.getType();
            // The extra JSON is a flat string map whose "data" value is itself JSON, and its msg
            // field is JSON again, so three fromJson calls are needed to reach the doctor id. A
            // parse failure or absent key throws up to onReceive's catch, and nothing is
            // broadcast.
            Map<String, String> map = gson.fromJson(extras, type);

            //两次解析
            ReceiveBody body = gson.fromJson(map.get("data"), ReceiveBody.class);

            ReceiveContent content = gson.fromJson(body.getMsg(), ReceiveContent.class);

            // Listeners must register for this exact action string and read the id from the "id"
            // extra.
            Intent msgIntent = new Intent("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION");
            msgIntent.putExtra("id", content.getDoctorId());
            LocalBroadcastManager.getInstance(context).sendBroadcast(msgIntent);
        }
    }
}
