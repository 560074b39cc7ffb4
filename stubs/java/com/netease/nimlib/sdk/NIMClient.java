// Stand-in for the NetEase IM client (not rebuilt): keeps the auto-login account in memory, no connection is made.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

public class NIMClient {
    private static LoginInfo loginInfo;

    private static final AuthService AUTH_SERVICE = new AuthService() {
        @Override
        public void logout() {
            loginInfo = null;
        }
    };

    public static void init(Context context, LoginInfo info, SDKOptions options) {
        loginInfo = info;
    }

    public static <T> T getService(Class<T> service) {
        if (service == AuthService.class) return service.cast(AUTH_SERVICE);
        throw new IllegalArgumentException("no stand-in for " + service.getName());
    }
}
