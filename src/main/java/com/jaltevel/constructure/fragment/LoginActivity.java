/*
 * Logs a user in with phone and password in three steps: the presenter's login, then getUser with
 * the returned id and token, then an IM login through NimUIKit using an account built from the
 * user id. Only IM success sets the IM account, binds the JPush alias to the user id, posts
 * LoginSuccessEvent and closes the screen. A failure at any step shows a tip and leaves the screen
 * open. The other buttons open the forgot-password or register screens, or clear the phone field.
 */
package com.jaltevel.constructure.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.jpush.android.api.JPushInterface;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.orhanobut.logger.Logger;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.jaltevel.constructure.R;
import com.jaltevel.constructure.base.BaseMvpActivity;
import com.jaltevel.constructure.contract.LoginContract;
import com.jaltevel.constructure.event.LoginSuccessEvent;
import com.jaltevel.constructure.pojo.base.User;
import com.jaltevel.constructure.pojo.request.LoginBody;
import com.jaltevel.constructure.pojo.response.LoginResponse;
import com.jaltevel.constructure.presenter.LoginPresenter;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseMvpActivity<LoginPresenter> implements LoginContract.IView {


    EditText etPhone;
    EditText etPassword;
    Button btnLogin;
    /**
     * Set by getUserSuccess before the IM login starts.
     */
    private User user;

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_login;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
        super.initView();
        CommonTitleBar titleBar = findViewById(R.id.titlebar);
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only the title bar's left button closes the screen. Other actions are ignored.
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    onBackPressedSupport();
                }
            }
        });
        etPhone = findViewById(R.id.et_phone);
        etPassword = findViewById(R.id.et_password);
        setOnClick(R.id.btn_login, R.id.btn_forget_password, R.id.btn_register, R.id.btn_clear);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void loginSuccess(LoginResponse loginResponse) {
        // The login reply carries only an id and token, so the full user is fetched next with
        // them.
        basePresenter.getUser(loginResponse.getId(), loginResponse.getToken());
    }

    @Override
    public void loginFailed(String msg) {
        showTipMsg(msg);
    }

    @Override
    public void getUserSuccess(User user) {
        this.user = user;
        initNimLogin(user);
    }

    //用户登录成功后登录网易云信服务
    private void initNimLogin(User user) {
        // The IM account is "wyyx" followed by the user id, e.g. id 42 gives "wyyx42", and the IM
        // token comes from the fetched user.
        LoginInfo info = new LoginInfo("wyyx" + user.getId(), user.getWyyxToken());
        Logger.d(info);
        NimUIKit.login(info, new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                Logger.d("Nim login Success");
                // Stores the account confirmed by the IM server, so later IM use runs under it.
                NimUIKit.setAccount(param.getAccount());
                showTipMsg("登录成功");
                //登录成功同时绑定Jpush ID为用户的userId,用于通知提示
                JPushInterface.setAlias(LoginActivity.this, 1, String.valueOf(user.getId()));
                //通知登录成功
                EventBus.getDefault().post(new LoginSuccessEvent());
                // The screen closes only on IM success. A failure or an exception is logged and
                // shown as a tip, and the screen stays open.
                onBackPressedSupport();
            }

            @Override
            public void onFailed(int code) {
                Logger.d("Nim login Failed " + code);
                showTipMsg("登录失败，请重试");
            }

            @Override
            public void onException(Throwable exception) {
                Logger.d("Nim login Failed " + exception.getMessage());
                showTipMsg("登录失败，请重试");
            }
        });
    }

    @Override
    public void getUserFailed(String msg) {
        showTipMsg(msg);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_login: {

                String phone = etPhone.getText().toString();
                String password = etPassword.getText().toString();
                // The phone is checked first, so with both fields empty only the phone tip is
                // shown and no request is sent.
                if (TextUtils.isEmpty(phone)) {
                    showTipMsg("请填写手机号码");
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    showTipMsg("请填写密码");
                    return;
                }
                // Fields go to the presenter as typed, without trimming; the reply comes back as
                // loginSuccess or loginFailed.
                basePresenter.login(new LoginBody(phone, password));
                break;
            }
            case R.id.btn_forget_password: {
                startActivity(new Intent(this, ForgetActivity.class));
                break;
            }
            case R.id.btn_register: {
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            }
            case R.id.btn_clear: {
                // Clears only the phone field; the password is left as it is.
                etPhone.setText("");
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //解除EventBus
        EventBus.getDefault().unregister(this);
    }
}
