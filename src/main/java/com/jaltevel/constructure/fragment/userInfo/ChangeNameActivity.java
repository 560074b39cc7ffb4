/*
 * Takes a new user name from a text field and sends it, with the user id, to the presenter as a
 * ChangeUserNameBody. The name is kept in a field at submit time. Once the presenter reports
 * success, that name is saved through UserUtils and carried in a ChangeUserNameSuccessEvent on the
 * default EventBus before the page closes. On failure only the message is shown.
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
import com.jaltevel.constructure.contract.ChangeUserNameContract;
import com.jaltevel.constructure.event.ChangeUserNameSuccessEvent;
import com.jaltevel.constructure.pojo.request.ChangeUserNameBody;
import com.jaltevel.constructure.presenter.ChangeUserNamePresenter;
import com.jaltevel.constructure.utils.UserUtils;

import org.greenrobot.eventbus.EventBus;

public class ChangeNameActivity extends BaseMvpActivity<ChangeUserNamePresenter> implements ChangeUserNameContract.IView {

    EditText etUserName;
    Button btnChangeUserName;

    /**
     * Holds the name from the latest submit; changeUserNameSuccess reads it, so it must be set
     * before the request goes out.
     */
    private String username;

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_change_name;
    }

    @Override
    protected void initView() {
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

        super.initView();
        etUserName = findViewById(R.id.et_user_name);
        btnChangeUserName = findViewById(R.id.btn_change_username);

        setOnClick(R.id.btn_change_username);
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
            case R.id.btn_change_username:
                // The text is not trimmed, so a name of only spaces passes the empty check and is
                // sent as typed.
                String username = etUserName.getText().toString();
                if(TextUtils.isEmpty(username)) {
                    showTipMsg("请填写用户名");
                    return;
                }

                ChangeUserNameBody changeUserNameBody = new ChangeUserNameBody(UserUtils.getUserId(), username);
                // Stored before calling the presenter, so the success callback sees this name even
                // if it runs during the call.
                this.username = username;
                basePresenter.changeUserName(changeUserNameBody);
                break;
        }
    }

    @Override
    public void changeUserNameSuccess() {
        showTipMsg("用户名修改成功");
        UserUtils.setUserName(username);
        EventBus.getDefault().post(new ChangeUserNameSuccessEvent(username));
        onBackPressedSupport();
    }

    @Override
    public void changeUserNameFailed(String errmsg) {
        showTipMsg(errmsg);
    }
}
