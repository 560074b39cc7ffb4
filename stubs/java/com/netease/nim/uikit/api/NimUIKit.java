// Stand-in for the NetEase IM UI kit (not rebuilt): login checks only that account and token are given; a chat opens a plain screen.
package com.netease.nim.uikit.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;

public class NimUIKit {
    /** Answer code for a missing account or token. */
    private static final int CODE_BAD_LOGIN = 302;
    private static String account;

    public static void init(Context context) {
    }

    public static void login(LoginInfo info, RequestCallback<LoginInfo> callback) {
        if (info != null && !TextUtils.isEmpty(info.getAccount()) && !TextUtils.isEmpty(info.getToken())) {
            account = info.getAccount();
            callback.onSuccess(info);
        } else {
            callback.onFailed(CODE_BAD_LOGIN);
        }
    }

    public static void setAccount(String newAccount) {
        account = newAccount;
    }

    public static String getAccount() {
        return account;
    }

    public static void logout() {
        account = null;
    }

    public static void startP2PSession(Context context, String peerAccount) {
        Intent intent = new Intent(context, P2PSessionActivity.class).putExtra(P2PSessionActivity.EXTRA_ACCOUNT, peerAccount);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
