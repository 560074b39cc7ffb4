// Stand-in for the NetEase IM one-to-one chat screen (not rebuilt): a plain screen naming the peer.
package com.netease.nim.uikit.api;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class P2PSessionActivity extends Activity {
    static final String EXTRA_ACCOUNT = "account";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String peer = getIntent().getStringExtra(EXTRA_ACCOUNT);
        setTitle(peer);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("与 " + peer + " 的会话\n（即时通讯服务不可用）");
        setContentView(text);
    }
}
