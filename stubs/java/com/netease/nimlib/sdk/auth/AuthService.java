// Stand-in for the NetEase IM login service.
package com.netease.nimlib.sdk.auth;

public interface AuthService {
    void logout();
}
