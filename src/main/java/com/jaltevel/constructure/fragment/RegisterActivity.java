/*
 * Registration screen built on SmsCodeActivity. It supplies the layout and the submit button id,
 * and routes the SMS code request and the register request through RegisterPresenter. Success
 * shows a tip and closes the screen; failure shows the server message.
 */
package com.jaltevel.constructure.fragment;

import android.os.Bundle;

import com.jaltevel.constructure.R;
import com.jaltevel.constructure.contract.RegisterContract;
import com.jaltevel.constructure.pojo.request.RegisterBody;
import com.jaltevel.constructure.presenter.RegisterPresenter;

/**
 * 注册：手机号、短信验证码、密码与确认密码
 */
public class RegisterActivity extends SmsCodeActivity<RegisterPresenter> implements RegisterContract.IView {

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_register;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int submitId() {
        return R.id.btn_register;
    }

    @Override
    protected void getCaptcha(String phone) {
        basePresenter.getCaptcha(phone);
    }

    @Override
    protected void submit(String phone, String password, String code) {
        // RegisterBody takes its arguments in the order phone, password, code.
        basePresenter.register(new RegisterBody(phone, password, code));
    }

    @Override
    public void registerSuccess() {
        showTipMsg("注册成功");
        finish();
    }

    @Override
    public void registerFailed(String msg) {
        showTipMsg(msg);
    }
}
