// Stand-in for the NetEase IM options (defaults only).
package com.netease.nimlib.sdk;

public class SDKOptions {
}
