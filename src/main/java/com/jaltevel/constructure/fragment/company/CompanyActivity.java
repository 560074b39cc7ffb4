/*
 * Lets the current user join a company by scanning a QR code that holds a numeric company id. On
 * start it loads the user through the presenter. The scan button asks for permissions, opens the
 * scanner for a result, and sends the scanned id as a join request. A successful join reloads the
 * user. A loaded user with a company link updates the tip, overwrites the stored "user" object and
 * posts JoinCompanySuccessEvent on EventBus.
 */
package com.jaltevel.constructure.fragment.company;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.jaltevel.constructure.R;
import com.jaltevel.constructure.base.BaseMvpActivity;
import com.jaltevel.constructure.contract.CompanyContract;
import com.jaltevel.constructure.event.JoinCompanySuccessEvent;
import com.jaltevel.constructure.pojo.base.User;
import com.jaltevel.constructure.presenter.CompanyPresenter;
import com.jaltevel.constructure.utils.LoginUtils;
import com.jaltevel.constructure.utils.SpUtils;
import com.jaltevel.constructure.utils.UserUtils;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.greenrobot.eventbus.EventBus;

public class CompanyActivity extends BaseMvpActivity<CompanyPresenter> implements CompanyContract.IView {
    TextView txtTip;
    /**
     * Matched in onActivityResult so only results from this scanner launch are handled.
     */
    public static final int REQUEST_CODE_SCAN = 1;

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_company;
    }

    @Override
    protected void initView() {
        super.initView();
        CommonTitleBar titlebar = findViewById(R.id.titlebar);
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    // The left title bar button behaves like the back key.
                    onBackPressedSupport();
                }
            }
        });
        // Must be bound before any presenter callback runs, because the join and user callbacks
        // write to it.
        txtTip= findViewById(R.id.txt_tip);
        setOnClick(R.id.btn_scan);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Initial load: getUserSuccess decides whether the user already belongs to a company.
        basePresenter.getUser(UserUtils.getUserId(),LoginUtils.getToken());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if(v.getId()==R.id.btn_scan){
            RxPermissions permissions=new RxPermissions(this);
            Activity mActivity =this;
            // RxPermissions emits true only if both permissions are granted; on denial nothing
            // happens and no message is shown.
            permissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(granted -> {
                        if (granted) {
                            Intent intent=new Intent(mActivity, CaptureActivity.class);
                            startActivityForResult(intent,REQUEST_CODE_SCAN);
                        }
                    });

        }
    }

    @Override
    public void joinCompanySuccess() {
        txtTip.setText("您已经成为企业用户，可享受购买产品优惠权限。");
        // Reloads the user so getUserSuccess can store the updated object and broadcast the event.
        basePresenter.getUser(UserUtils.getUserId(),LoginUtils.getToken());
    }

    @Override
    public void joinCompanyFailed(String msg) {
        showTipMsg(msg);
    }

    @Override
    public void getUserSuccess(User data) {
        // Zero means no company link; in that case the tip, stored user and event are all left
        // untouched.
        if (data.getCompanyUserId()!=0){
            txtTip.setText("您已经成为企业用户，可享受购买产品优惠权限。");
            SpUtils.putObj("user",data);
            EventBus.getDefault().post(new JoinCompanySuccessEvent());
        }

    }

    @Override
    public void getUserFailed(String msg) {
        showTipMsg(msg);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==REQUEST_CODE_SCAN&&resultCode==RESULT_OK){
            if(data != null){
                // The scanner returns its decoded text under the "codedContent" extra.
                String resultStr = data.getStringExtra("codedContent");
                try {
                    // Long.valueOf accepts text like "12345" as 12345L. Non-numeric or null text
                    // throws NumberFormatException, which the catch logs and turns into a tip.
                    Long companyId= Long.valueOf(resultStr);
                    basePresenter.joinCompany(UserUtils.getUserId(),companyId);
                } catch (Exception e) {
                    Logger.d(e.getMessage());
                    showTipMsg("请输入正确的二维码");
                }

            }
        }
    }
}
