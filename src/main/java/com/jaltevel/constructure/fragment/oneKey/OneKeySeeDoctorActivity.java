/*
 * Runs a one-tap request: the user picks a location, enters a remark and submits both as an order
 * through the presenter. The location picker opens as soon as the view is set up, and its result
 * fills longitude and latitude in onActivityResult. A successful submit stores the returned order
 * id and shows a loading dialog, whose cancel button sends that id back to the presenter to cancel
 * the order. A local broadcast carrying an order id closes the dialog and, once camera, audio and
 * storage permissions are granted, opens a one-to-one chat. The static isForeground flag follows
 * onResume and onPause.
 */
package com.jaltevel.constructure.fragment.oneKey;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.netease.nim.uikit.api.NimUIKit;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.jaltevel.constructure.R;
import com.jaltevel.constructure.base.BaseMvpActivity;
import com.jaltevel.constructure.contract.OneKeyContract;
import com.jaltevel.constructure.fragment.SelectLocationActivity;
import com.jaltevel.constructure.pojo.request.AddOrderRequest;
import com.jaltevel.constructure.presenter.OneKeyPresenter;
import com.jaltevel.constructure.utils.UserUtils;
import com.jaltevel.constructure.view.LoadingDialog;

public class OneKeySeeDoctorActivity extends BaseMvpActivity<OneKeyPresenter> implements OneKeyContract.IView {

    /**
     * Request code used by both launches of the location picker; onActivityResult reads
     * coordinates only when it matches.
     */
    public static final int REQUEST_ADDRESS = 12;
    /**
     * Zero in either field means no usable location, so onClick refuses to submit and
     * onActivityResult closes the screen.
     */
    private double longitude, latitude;
    LoadingDialog loadingDialog;

    /**
     * Static, so it is readable without an instance and reflects whichever instance last resumed
     * or paused.
     */
    public static boolean isForeground = false;

    /**
     * The receiver only reacts to this action, and the sender must put the order id in a long
     * extra named "id".
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";

    /**
     * Created and registered in initView, unregistered in onDestroy.
     */
    private MessageReceiver mMessageReceiver;

    @Override
    protected void onResume() {
        isForeground = true;
        super.onResume();
    }

    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
    }

    EditText etRemark;

    Button btnOneKey;

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_one_key_see_doctor;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // The picker opens before any permission is asked here; only the title bar's re-pick path
        // requests location permissions first.
        this.startActivityForResult(new Intent(this, SelectLocationActivity.class), REQUEST_ADDRESS);
        registerMessageReceiver();
        CommonTitleBar titleBar = findViewById(R.id.titlebar);
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View view, int action, String extra) {
                // The back button goes back. The right text picks the location again, but only
                // after both location permissions are granted.
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    onBackPressedSupport();
                } else if (action == CommonTitleBar.ACTION_RIGHT_TEXT) {
                    RxPermissions rxPermissions = new RxPermissions(OneKeySeeDoctorActivity.this);
                    rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION
                            , Manifest.permission.ACCESS_COARSE_LOCATION)
                            .subscribe(granted -> {
                                if (granted) {
                                    OneKeySeeDoctorActivity.this.startActivityForResult
                                            (new Intent(OneKeySeeDoctorActivity.this, SelectLocationActivity.class), REQUEST_ADDRESS);
                                }
                            });
                }
            }
        });
        etRemark = findViewById(R.id.et_remark);
        btnOneKey = findViewById(R.id.btn_one_key);
        // The dialog stays up while the order waits; its cancel button uses orderId, which
        // oneKeySuccess sets.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setOnBtnCancelListener(new LoadingDialog.OnBtnCancelListener() {
            @Override
            public void onCancel() {
                basePresenter.cancelOrder(orderId);
            }
        });
        // Clicks on these two views reach onClick below, where only the submit button has a case.
        setOnClick(new int[]{R.id.et_remark, R.id.btn_one_key});
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Checks run in order (login, non-empty remark, both coordinates non-zero), and the
            // first failure shows a tip and stops. Example: remark "a", latitude 30.5, longitude 0
            // passes the first two checks and stops at the third.
            case R.id.btn_one_key:
                if (!checkLogin()) {
                    redirectLoginActivity();
                    return;
                }
                String remark = etRemark.getText().toString();
                if (TextUtils.isEmpty(remark)) {
                    showTipMsg("请先填写备注");
                    return;
                }
                if (latitude == 0 || longitude == 0) {
                    showTipMsg("请点击右上角按钮选择位置");
                    return;
                }
                // The current user id comes from UserUtils at submit time, not from a stored
                // field.
                AddOrderRequest request = new AddOrderRequest(UserUtils.getUserId(), remark, latitude, longitude);
                basePresenter.oneKey(request);
                break;
        }
    }

    /**
     * Holds the last order id from oneKeySuccess until a later success replaces it; its default is
     * 0.
     */
    private long orderId;

    @Override
    public void oneKeySuccess(long id) {
        // The dialog is shown before the id is stored, but both happen on this callback, so a
        // cancel tap sees the new id.
        loadingDialog.show();
        this.orderId = id;
    }

    @Override
    public void oneKeyFailed(String msg) {
        showTipMsg(msg);
    }

    @Override
    public void cancelOrderSuccess() {
        showTipMsg("一键就医已取消");
        loadingDialog.dismiss();
    }

    @Override
    public void cancelOrderFailed(String msg) {
        showTipMsg(msg);
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

    /**
     * An inner class, not a static one, so it can reach loadingDialog and the activity's methods.
     */
    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                    // A missing extra yields 0, which is still passed on to openChat.
                    long id = intent.getLongExtra("id", 0);//订单编号
                    openChat(id);
                }
            } catch (Exception e) {
            }

        }

        private void openChat(long id) {
            // The dialog closes before the permission request, so it also closes if permissions
            // are denied.
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            RxPermissions rxPermissions = new RxPermissions(getOuter());
            // RxPermissions emits true only when all three permissions are granted, so a single
            // denial skips the chat.
            rxPermissions.request(Manifest.permission.CAMERA
                    , Manifest.permission.RECORD_AUDIO
                    , Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(granted -> {
                        if (granted) {
                            // The chat account is the fixed prefix followed by the order id; for
                            // id 42 it is "wyyx42".
                            NimUIKit.startP2PSession(getOuter(), "wyyx" + id);// 启动单聊
                            getOuter().showTipMsg("已为您找到医生");
                        }
                    });
        }
    }

    /**
     * LocalBroadcastManager only delivers broadcasts sent in this app's own process.
     */
    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, filter);
    }

    /**
     * Lets the receiver and its lambdas name the activity, since inside the receiver's methods
     * this refers to the receiver.
     */
    private OneKeySeeDoctorActivity getOuter() {
        return this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or any other request code changes nothing, so a cancelled first pick
        // leaves both coordinates at 0 and submit stays blocked.
        if (resultCode == RESULT_OK && requestCode == REQUEST_ADDRESS) {
            longitude = data.getDoubleExtra("longitude", 0);
            latitude = data.getDoubleExtra("latitude", 0);
            // Missing extras default to 0, so a successful pick without coordinates also closes
            // the screen.
            if (longitude == 0 || latitude == 0) {
                this.onBackPressedSupport();
            } else {
                showTipMsg("选择具体位置成功");
            }
            Logger.d(longitude);
            Logger.d(latitude);
        }
    }

}
