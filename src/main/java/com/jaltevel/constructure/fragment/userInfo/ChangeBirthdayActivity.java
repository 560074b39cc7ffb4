/*
 * Lets the user pick a date in a time picker dialog and send it as the birthday in a change
 * request. The pick is kept in birthdayDate and shown as yyyy-MM-dd text. The submit button sends
 * nothing until a date has been picked, then passes the date in seconds to the presenter. On
 * success a RefreshUserInfoEvent is posted on the default EventBus and the page closes.
 */
package com.jaltevel.constructure.fragment.userInfo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.jaltevel.constructure.R;
import com.jaltevel.constructure.base.BaseMvpActivity;
import com.jaltevel.constructure.contract.ChangeSignContract;
import com.jaltevel.constructure.event.RefreshUserInfoEvent;
import com.jaltevel.constructure.presenter.ChangeSignPresenter;
import com.jaltevel.constructure.utils.UserUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ChangeBirthdayActivity extends BaseMvpActivity<ChangeSignPresenter> implements ChangeSignContract.IView {

    TextView birthdayView;
    Button btn_change;
    /**
     * Used only for the label; the request carries the Date's own time value, so this format does
     * not affect what is sent.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Null until the first pick; each later pick replaces it.
     */
    Date birthdayDate;

    /**
     * 预约时间
     */
    private long appointmentTime;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ChangeBirthdayActivity.class));
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_change_birthday;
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

        birthdayView = findViewById(R.id.birthdayView);
        btn_change = findViewById(R.id.btn_change);
        setOnClick(R.id.birthdayView);
        setOnClick(R.id.btn_change);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.birthdayView:

                // A new picker dialog is built and shown on each tap, and its callback is the only
                // place birthdayDate is set.
                new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        birthdayDate = date;
                        birthdayView.setText(sdf.format(date));
                    }
                })
                        .setTitleText("选择日期")
                        .setDividerColor(Color.BLACK)
                        .setTextColorCenter(Color.BLACK)
                        .setContentTextSize(20)
                        .build()
                        .show();
                break;
            case R.id.btn_change:
                // Stops the request before the division below when no date has been picked yet.
                if(birthdayDate == null) {
                    showTipMsg("请选择出生日期");
                    return;
                }

                Map<String, Object> params = new HashMap<>();
                params.put("id", UserUtils.getUserId());
                // getTime is in milliseconds and integer division drops to whole seconds, e.g.
                // 1,000,000,500 ms becomes 1,000,000; the value is put as a boxed long.
                params.put("birthday", birthdayDate.getTime()/1000);
                basePresenter.changeSign(params);
                break;
        }
    }

    @Override
    public void changeSignSuccess() {
        showTipMsg("出生日期修改成功");
        EventBus.getDefault().post(new RefreshUserInfoEvent());
        onBackPressedSupport();
    }

    @Override
    public void changeSignFailed(String errmsg) {
        showTipMsg(errmsg);
    }
}
