/*
 * Fills the hooks SmsCodeActivity calls: the layout, the submit button id, and the presenter calls
 * that request a code and send phone, password and code as a ForgetBody. On success it toasts and
 * closes; on failure it toasts the message.
 */
package com.jaltevel.constructure.fragment;

import android.os.Bundle;

import com.jaltevel.constructure.R;
import com.jaltevel.constructure.contract.ForgetContract;
import com.jaltevel.constructure.pojo.request.ForgetBody;
import com.jaltevel.constructure.presenter.ForgetPresenter;

/**
 * 忘记密码：手机号、短信验证码、新密码与确认密码
 */
public class ForgetActivity extends SmsCodeActivity<ForgetPresenter> implements ForgetContract.IView {

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_forget;
    }

    @Override
    protected void initInject() {
        // Runs from BaseMvpActivity.onCreate before the presenter is attached, so basePresenter is
        // set by the time the hooks use it.
        getActivityComponent().inject(this);
    }

    @Override
    protected int submitId() {
        return R.id.btn_forget;
    }

    @Override
    protected void getCaptcha(String phone) {
        basePresenter.getCaptcha(phone);
    }

    @Override
    protected void submit(String phone, String password, String code) {
        basePresenter.forget(new ForgetBody(phone, password, code));
    }

    @Override
    public void forgetSuccess() {
        showTipMsg("密码重置成功");
        finish();
    }

    @Override
    public void forgetFailed(String msg) {
        showTipMsg(msg);
    }
}
