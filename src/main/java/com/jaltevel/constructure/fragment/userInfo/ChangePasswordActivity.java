/*
 * Collects the old password and a new one typed twice, checks them locally, and sends a
 * ChangePasswordBody with the user id to the presenter. Validation stops at the first problem and
 * shows a tip, so only one message appears per tap. On success a tip is shown and the page closes;
 * unlike the other change pages, it posts no event. On failure the presenter's message is shown
 * and the fields keep their contents.
 */
package com.jaltevel.constructure.fragment.userInfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.jaltevel.constructure.R;
import com.jaltevel.constructure.base.BaseMvpActivity;
import com.jaltevel.constructure.contract.ChangePasswordContract;
import com.jaltevel.constructure.pojo.request.ChangePasswordBody;
import com.jaltevel.constructure.presenter.ChangePasswordPresenter;
import com.jaltevel.constructure.utils.UserUtils;

public class ChangePasswordActivity extends BaseMvpActivity<ChangePasswordPresenter> implements ChangePasswordContract.IView {

    EditText etOldPassword;
    EditText etNewPassword;
    EditText etPasswordConfirm;


    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_change_password;
    }

    @Override
    protected void initView() {
        super.initView();
        CommonTitleBar titleBar = findViewById(R.id.titlebar);
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // the title bar's back button closes the page
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    onBackPressedSupport();
                }
            }
        });
        etOldPassword = findViewById(R.id.et_old_password);
        etNewPassword = findViewById(R.id.et_new_password);
        etPasswordConfirm = findViewById(R.id.et_password_confirm);

        setOnClick(R.id.btn_change_password);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_change_password:
                String oldPassword = etOldPassword.getText().toString();
                String newPassword = etNewPassword.getText().toString();
                String confirm = etPasswordConfirm.getText().toString();
                // Checks run in field order: old, new, confirm, then the match. For example, with
                // the old field empty, the missing-old-password tip shows whatever the other
                // fields hold.
                if(TextUtils.isEmpty(oldPassword)) {
                    showTipMsg("请填写旧密码");
                    return;
                }

                if(TextUtils.isEmpty(newPassword)) {
                    showTipMsg("请填写新密码");
                    return;
                }

                if(TextUtils.isEmpty(confirm)) {
                    showTipMsg("请填写确认密码");
                    return;
                }

                // An exact, case-sensitive comparison with no trimming, so "abc " and "abc" count
                // as different.
                if(!newPassword.equals(confirm)) {
                    showTipMsg("新密码与确认密码不一致");
                    return;
                }

                // Only the old and new values go into the body; the confirmation serves just for
                // the check above.
                ChangePasswordBody changePasswordBody = new ChangePasswordBody(UserUtils.getUserId(), oldPassword, newPassword);
                basePresenter.changePassword(changePasswordBody);
                break;
        }
    }

    @Override
    public void changePasswordSuccess() {
        showTipMsg("修改密码成功");
        onBackPressedSupport();
    }

    @Override
    public void changePasswordFailed(String errmsg) {
        showTipMsg(errmsg);
    }


}
