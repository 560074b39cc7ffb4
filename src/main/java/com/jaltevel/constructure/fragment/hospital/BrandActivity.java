/*
 * Shows a hospital's brand introduction in one TextView, under a title bar whose left button goes
 * back. The text comes from the "introduce" intent extra.
 */
package com.jaltevel.constructure.fragment.hospital;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.jaltevel.constructure.R;
import com.jaltevel.constructure.base.BaseActivity;

//品牌信息
public class BrandActivity extends BaseActivity {
    TextView txtBrand;
    String introduce;

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_brand;
    }

    @Override
    protected void initView() {
        super.initView();

        CommonTitleBar titleBar = findViewById(R.id.titlebar);
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Other title bar actions are ignored.
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    onBackPressedSupport();
                }
            }
        });
        txtBrand = findViewById(R.id.txt_brand);
    }

    @Override
    protected void initData() {
        super.initData();

        // A missing extra and an empty one both fall back to the fixed placeholder text, so the
        // view is never left blank; txtBrand must already have been found in initView.
        introduce = getIntent().getStringExtra("introduce");
        if(TextUtils.isEmpty(introduce))introduce = "暂无任何品牌信息，请到医院中心添加品牌信息";
        txtBrand.setText(introduce);
    }
}
