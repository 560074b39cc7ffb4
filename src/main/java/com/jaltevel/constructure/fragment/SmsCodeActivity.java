/*
 * Holds the shared phone, SMS code, password and confirm form for subclasses, which supply the
 * submit button id, the code request and the final submit. A click on the code button checks the
 * phone and calls getCaptcha; a click on the submit button checks all four fields and calls
 * submit. The presenter's reply to the code request must come back through getCaptchaSuccess or
 * getCaptchaFailed. Only a successful reply starts the countdown that locks the code button.
 */
package com.jaltevel.constructure.fragment;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.jaltevel.constructure.R;
import com.jaltevel.constructure.base.BaseMvpActivity;
import com.jaltevel.constructure.base.BasePresenter;

/**
 * 注册与忘记密码共用的表单：手机号、短信验证码（发送成功后按钮倒计时60秒）、密码与确认密码
 */
public abstract class SmsCodeActivity<T extends BasePresenter> extends BaseMvpActivity<T> {

    EditText etPhone;
    EditText etCode;
    EditText etPassword;
    EditText etPasswordConfirm;
    Button btnGetCode;
    /**
     * Null until the first successful code request; each success replaces it with a new running
     * timer.
     */
    private CountDownTimer countDownTimer;

    /** The id of the form's submit button. */
    protected abstract int submitId();

    /**
     * Called only with a non-empty, trimmed phone number.
     */
    protected abstract void getCaptcha(String phone);

    /**
     * Called only after every field has passed the checks in onClick, with the phone and code
     * trimmed and the password as typed.
     */
    protected abstract void submit(String phone, String password, String code);

    @Override
    protected void initView() {
        super.initView();
        CommonTitleBar titleBar = findViewById(R.id.titlebar);
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    onBackPressedSupport();
                }
            }
        });
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_code);
        etPassword = findViewById(R.id.et_password);
        etPasswordConfirm = findViewById(R.id.et_password_confirm);
        btnGetCode = findViewById(R.id.btn_get_code);
        // Both the code button and the subclass's submit button are passed to setOnClick, and
        // onClick below tells them apart by id.
        setOnClick(R.id.btn_get_code, submitId());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        String phone = etPhone.getText().toString().trim();
        if (v.getId() == R.id.btn_get_code) {
            if (TextUtils.isEmpty(phone)) {
                showTipMsg("请填写手机号码");
                return;
            }
            getCaptcha(phone);
        } else if (v.getId() == submitId()) {
            String code = etCode.getText().toString().trim();
            // The password is not trimmed, so spaces count and must appear the same way in the
            // confirm field.
            String password = etPassword.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                showTipMsg("请填写手机号码");
                return;
            }
            if (TextUtils.isEmpty(code)) {
                showTipMsg("请填写验证码");
                return;
            }
            if (TextUtils.isEmpty(password)) {
                showTipMsg("请填写密码");
                return;
            }
            // An empty confirm field never matches, because the password is already known to be
            // non-empty here.
            if (!password.equals(etPasswordConfirm.getText().toString())) {
                showTipMsg("两次输入的密码不一致");
                return;
            }
            submit(phone, password, code);
        }
    }

    /**
     * The code button stays disabled for 60 s after a code was sent, showing the seconds left.
     */
    private void startCountDown() {
        // The button is disabled before the timer starts, so it cannot be tapped again while the
        // countdown runs.
        btnGetCode.setEnabled(false);
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds the time left up to whole seconds: 59 990 ms gives (59990 + 999) / 1000 =
                // 60, so "60s", and 1 ms gives 1, so "1s". The label never shows 0.
                btnGetCode.setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                btnGetCode.setEnabled(true);
                btnGetCode.setText("获取验证码");
            }
        }.start();
    }

    /**
     * The countdown starts only here, so after a failed request the button stays enabled and the
     * user can ask again at once.
     */
    public void getCaptchaSuccess(String captcha) {
        showTipMsg("验证码已发送");
        startCountDown();
    }

    public void getCaptchaFailed(String msg) {
        showTipMsg(msg);
    }

    @Override
    protected void onDestroy() {
        // Null if no code was ever sent. Cancelling stops the ticks from touching the button after
        // the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
