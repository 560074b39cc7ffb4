/*
 * Shows the user's invitation screen: a 400×400 QR code encoding the user id from UserUtils, with
 * the launcher icon as its logo, plus the same id as invitation-code text. initData relies on the
 * views that initView binds.
 */
package com.jaltevel.constructure.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.jaltevel.constructure.R;
import com.jaltevel.constructure.base.BaseActivity;
import com.jaltevel.constructure.utils.UserUtils;
import com.yzq.zxinglibrary.encode.CodeCreator;

public class SpreadActivity extends BaseActivity {
    ImageView imgQrcode;
    TextView txtShareNo;
    @Override
    protected void initView() {
        super.initView();
        CommonTitleBar titlebar = findViewById(R.id.titlebar);
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON){
                    onBackPressedSupport();
                }
            }
        });
        imgQrcode = findViewById(R.id.img_qrcode);
        txtShareNo = findViewById(R.id.txt_share_no);
    }

    @Override
    protected void initData() {
        super.initData();
        try {
            Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
            // The id is turned into text with String.valueOf before encoding.
            Bitmap bitmap = CodeCreator.createQRCode(String.valueOf(UserUtils.getUserId()), 400, 400, logo);
            imgQrcode.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        txtShareNo.setText("邀请码："+UserUtils.getUserId());
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_spread;
    }
}
