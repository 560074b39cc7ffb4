/*
 * Shows the user's point total and daily sign-in state, and lets the user sign in for the day.
 * After initView binds the views, initData asks the injected presenter for the total and for the
 * sign-in info, using the id from UserUtils. The presenter answers through the ScoreContract.IView
 * callbacks. A tap on the sign button calls dailySign, and dailySignSuccess repeats both queries
 * so the total, the button and the streak tip are redrawn from fresh data. The failure callbacks
 * and card callbacks do nothing here.
 */
package com.jaltevel.constructure.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.jaltevel.constructure.R;
import com.jaltevel.constructure.base.BaseMvpActivity;
import com.jaltevel.constructure.contract.ScoreContract;
import com.jaltevel.constructure.event.SignSuccessEvent;
import com.jaltevel.constructure.pojo.SignStatus;
import com.jaltevel.constructure.presenter.ScorePresenter;
import com.jaltevel.constructure.utils.UserUtils;

import org.greenrobot.eventbus.EventBus;

public class ScoreActivity extends BaseMvpActivity<ScorePresenter> implements ScoreContract.IView {
    Button btnSignDaily;
    TextView txtScore;
    TextView txtSignTip;

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_score;
    }

    @Override
    protected void initView() {
        super.initView();
        // Only the left title-bar button is handled, and it goes back; any other action falls
        // through the switch with no effect.
        CommonTitleBar commonTitleBar = findViewById(R.id.titlebar);
        commonTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                switch (action) {
                    case CommonTitleBar.ACTION_LEFT_BUTTON:
                        onBackPressedSupport();
                        break;
                }
            }
        });

        btnSignDaily=findViewById(R.id.btn_daily_sign);
        txtScore=findViewById(R.id.txt_score);
        txtSignTip=findViewById(R.id.txt_sign_tip);
        // Registers the sign button id so its taps arrive in onClick below.
        setOnClick(new int[]{
                R.id.btn_daily_sign
        });
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Both queries send the user id as a String, and each answers through its own callback:
        // queryScoreNumSuccess for the total and showSignStatus for the button and tip.
        basePresenter.queryScoreNum(String.valueOf(UserUtils.getUserId()));
        basePresenter.queryDailySignInfo(String.valueOf(UserUtils.getUserId()));
    }

    @Override
    public void queryScoreNumSuccess(int score) {
        txtScore.setText(String.valueOf(score));
        // The total is cached in UserUtils, and SignSuccessEvent is posted on every successful
        // total query, including the first one from initData.
        UserUtils.setScore(score);
        EventBus.getDefault().post(new SignSuccessEvent());
    }

    @Override
    public void queryScoreFailed(String msg) {

    }

    @Override
    public void showSignStatus(SignStatus status) {
        // If the user has signed in today, the button is disabled and turned gray so no second
        // sign-in can be sent from here. Otherwise it is enabled and blue, and its second line
        // shows status.getScore() after a plus sign; a score of 5 shows +5 before the points word.
        if(status.isSigned()){
            btnSignDaily.setEnabled(false);
            btnSignDaily.setText("今日已签到");
            btnSignDaily.setBackground(getResources().getDrawable(R.drawable.bg_gradient_gray_large_radius));
        }else{
            btnSignDaily.setEnabled(true);
            btnSignDaily.setText("签到\n+" + status.getScore() + "积分");
            btnSignDaily.setBackground(getResources().getDrawable(R.drawable.bg_gradient_blue_large_radius));
        }
        // The streak tip is set in both branches, with the number of days taken from
        // getContinueDay().
        txtSignTip.setText("您已连续签到"+status.getContinueDay()+"天,请坚持不要中断哦");
    }

    @Override
    public void dailySignSuccess() {
        // A successful sign-in does not update the total or button locally; it queries both again,
        // then shows a tip.
        basePresenter.queryScoreNum(String.valueOf(UserUtils.getUserId()));
        basePresenter.queryDailySignInfo(String.valueOf(UserUtils.getUserId()));
        showTipMsg("签到成功");
    }

    @Override
    public void dailySignFailed(String errMsg) {

    }

    @Override
    public void queryDailySignInfoFailed(String errMsg) {

    }

    @Override
    public void useCardSuccess() {

    }

    @Override
    public void useCardFail() {

    }

    @Override
    public void useCardUsed() {

    }

    @Override
    public void onClick(View v) {
       super.onClick(v);
       switch (v.getId()){
           case R.id.btn_daily_sign:
               basePresenter.dailySign(String.valueOf(UserUtils.getUserId()));
               break;
       }
    }
}
