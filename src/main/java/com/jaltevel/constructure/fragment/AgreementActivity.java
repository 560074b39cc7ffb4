/*
 * Shows the service agreement page: a title bar whose left button goes back, and a WebView that
 * loads an HTML file bundled in the app's assets, laid out to fit the screen.
 */
package com.jaltevel.constructure.fragment;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.jaltevel.constructure.R;
import com.jaltevel.constructure.base.BaseActivity;

/**
 * Description:服务协议页面
 */
public class AgreementActivity extends BaseActivity {
    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.service_agreement_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        CommonTitleBar titleBar = findViewById(R.id.titlebar);
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                switch (action) {
                    case CommonTitleBar.ACTION_LEFT_TEXT:
                        // Left text clicks are caught but do nothing; only the left button leaves
                        // the page.
                        break;
                    case CommonTitleBar.ACTION_LEFT_BUTTON:
                        //左边部分的点击，默认返回事件
                        onBackPressedSupport();
                        break;
                }
            }
        });
        WebView webView = findViewById(R.id.wv_agreement);
        // The android_asset path reads from the app's packaged assets, so no network request is
        // made.
        webView.loadUrl("file:////android_asset/user_service_agreement.html");
        //设置自适应屏幕，两者合用
        //将图片调整到适合webview的大小
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //缩放至屏幕的大小
        webView.getSettings().setLoadWithOverviewMode(true);

    }
}
