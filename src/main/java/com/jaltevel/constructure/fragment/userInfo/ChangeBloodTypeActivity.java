/*
 * Lets the user choose a blood type from a radio group and send it as a numeric code in a change
 * request. The group's listener keeps bloodType in step with the checked button. The submit button
 * sends whatever bloodType holds at that moment, with no further check. On success a
 * RefreshUserInfoEvent is posted on the default EventBus and the page closes.
 */
package com.jaltevel.constructure.fragment.userInfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.jaltevel.constructure.R;
import com.jaltevel.constructure.base.BaseMvpActivity;
import com.jaltevel.constructure.contract.ChangeSignContract;
import com.jaltevel.constructure.event.RefreshUserInfoEvent;
import com.jaltevel.constructure.presenter.ChangeSignPresenter;
import com.jaltevel.constructure.utils.UserUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ChangeBloodTypeActivity extends BaseMvpActivity<ChangeSignPresenter> implements ChangeSignContract.IView, RadioGroup.OnCheckedChangeListener {

    RadioGroup radioGroup;
    Button btn_change;
    /**
     * Starts at 1, the code the A button sets, so submitting before any change sends 1.
     */
    int bloodType = 1;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ChangeBloodTypeActivity.class));
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_change_blood_type;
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

        radioGroup = findViewById(R.id.radioGroup);
        btn_change = findViewById(R.id.btn_change);
        setOnClick(R.id.btn_change);

        // The activity itself is the listener, so onCheckedChanged below is what updates
        // bloodType.
        radioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_change:
                // The map is rebuilt on each tap and carries only the user id and the current
                // code.
                Map<String, Object> params = new HashMap<>();
                params.put("id", UserUtils.getUserId());
                params.put("bloodType", bloodType);
                basePresenter.changeSign(params);
                break;
        }
    }

    @Override
    public void changeSignSuccess() {
        showTipMsg("血型修改成功");
        EventBus.getDefault().post(new RefreshUserInfoEvent());
        onBackPressedSupport();
    }

    @Override
    public void changeSignFailed(String errmsg) {
        showTipMsg(errmsg);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Codes do not follow button order: A is 1, B is 2, O is 3 and AB is 4, e.g. checking AB
        // then submitting sends 4. Any other id leaves the last code in place.
        switch (checkedId) {
            case R.id.aRadioView:
                bloodType = 1;
                break;
            case R.id.bRadioView:
                bloodType = 2;
                break;
            case R.id.abRadioView:
                bloodType = 4;
                break;
            case R.id.oRadioView:
                bloodType = 3;
                break;
        }
    }
}
