/*
 * Lets the user replace their personal signature: onClick reads the input box, rejects empty text,
 * and sends the current user id with the text through the presenter's changeSign. The presenter
 * answers through changeSignSuccess or changeSignFailed. The field sign carries the submitted text
 * between those steps, so the success path can store it locally before the screen closes.
 */
package com.jaltevel.constructure.fragment.userInfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.jaltevel.constructure.R;
import com.jaltevel.constructure.base.BaseMvpActivity;
import com.jaltevel.constructure.contract.ChangeSignContract;
import com.jaltevel.constructure.presenter.ChangeSignPresenter;
import com.jaltevel.constructure.utils.UserUtils;

import java.util.HashMap;
import java.util.Map;

public class ChangeSignActivity extends BaseMvpActivity<ChangeSignPresenter> implements ChangeSignContract.IView {
    EditText etSign;
    Button btnChangeSign;
    private String sign;

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_change_sign;
    }

    @Override
    protected void initView() {
        super.initView();
        CommonTitleBar titleBar = findViewById(R.id.titlebar);
        titleBar.setListener((view, action, extra) -> {
            // Only the title bar's back button closes the screen; every other action is ignored.
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) onBackPressedSupport();
        });
        etSign = findViewById(R.id.et_user_sign);
        btnChangeSign = findViewById(R.id.btn_change_sign);
        // onClick below reacts only to this same button id.
        setOnClick(new int[]{R.id.btn_change_sign});
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.btn_change_sign) {
            String sign = etSign.getText().toString();
            // TextUtils.isEmpty is true only for null or zero-length text, so a signature made
            // only of spaces passes and is sent as is.
            if (TextUtils.isEmpty(sign)) {
                showTipMsg("请填写个性签名");
                return;
            }
            Map<String, Object> params = new HashMap<>();
            params.put("id", UserUtils.getUserId());
            params.put("scratchOfPen", sign);
            // Kept in the field because changeSignSuccess cannot see this local; after a failure
            // it still holds the last attempt until the next click overwrites it.
            this.sign = sign;
            basePresenter.changeSign(params);
        }
    }

    @Override
    public void changeSignSuccess() {
        showTipMsg("个性签名修改成功");
        // The locally stored signature changes only after success is reported.
        UserUtils.setScratchOfPen(sign);
        onBackPressedSupport();
    }

    @Override
    public void changeSignFailed(String message) {
        showTipMsg(message);
    }
}
