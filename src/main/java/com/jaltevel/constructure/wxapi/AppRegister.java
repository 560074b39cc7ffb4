/*
 * Registers the app with WeChat through the WeChat open SDK each time a broadcast reaches this
 * receiver.
 */
package com.jaltevel.constructure.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// 将该app注册到微信
		IWXAPI wxApi=WXAPIFactory.createWXAPI(context, null);//new api
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
	}
}
