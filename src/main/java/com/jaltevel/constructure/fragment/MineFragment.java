/*
 * Shows the profile tab: the stored user's name, phone, score, avatar and company badge, with a
 * menu of entries that open other screens. EventBus messages from other screens decide which parts
 * are refreshed, and a ScorePresenter fetches the score and redeems scanned cards. init registers
 * with EventBus and attaches the presenter, and onDestroy undoes both. A card scan runs from the
 * camera permission request to the scanner activity, then to onActivityResult, which parses the
 * code, keeps its score in scan_score and calls useCard. The presenter's answer arrives in
 * useCardSuccess or useCardUsed.
 */
package com.jaltevel.constructure.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.jaltevel.constructure.R;
import com.jaltevel.constructure.base.BaseFragment;
import com.jaltevel.constructure.contract.ScoreContract;
import com.jaltevel.constructure.event.ChangeAvatarSuccessEvent;
import com.jaltevel.constructure.event.ChangeUserNameSuccessEvent;
import com.jaltevel.constructure.event.JoinCompanySuccessEvent;
import com.jaltevel.constructure.event.LoginSuccessEvent;
import com.jaltevel.constructure.event.LogoutSuccessEvent;
import com.jaltevel.constructure.event.MsgEvent;
import com.jaltevel.constructure.event.RefreshUserInfoEvent;
import com.jaltevel.constructure.event.SignSuccessEvent;
import com.jaltevel.constructure.fragment.address.AddressActivity;
import com.jaltevel.constructure.fragment.appointment.MyAppointmentActivity;
import com.jaltevel.constructure.fragment.company.CompanyActivity;
import com.jaltevel.constructure.pojo.SignStatus;
import com.jaltevel.constructure.pojo.base.User;
import com.jaltevel.constructure.presenter.ScorePresenter;
import com.jaltevel.constructure.utils.LoginUtils;
import com.jaltevel.constructure.utils.SpUtils;
import com.jaltevel.constructure.utils.UserUtils;
import com.jaltevel.constructure.view.GoodsTitle;
import com.jaltevel.constructure.view.MineListItem;
import com.yzq.zxinglibrary.android.CaptureActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment implements ScoreContract.IView {

    CircleImageView avatar;
    TextView txtUserName;
    TextView txtPhone;
    TextView txtScore;
    ImageView imgVerified;
    LinearLayout llScore;
    LinearLayout btnComplete, btnPayment, btnTakeDelivery, btnDelivery;
    GoodsTitle titleOrder;
    MineListItem itemScan, itemAppointment, itemIntroduce, itemCoupon, itemCompany, itemIllness, itemLocation,
            itemShopCart, itemUserAgreement, itemPrivacyAgreement;
    /**
     * Created and attached in init, detached and set to null in onDestroy; the
     * RefreshUserInfoEvent branch and onActivityResult call it in between.
     */
    ScorePresenter scorePresenter;

    public static MineFragment newInstance() {

        Bundle args = new Bundle();
        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int layoutRes() {
        return R.layout.fragment_mine;
    }

    /**
     * ThreadMode.MAIN delivers events on the main thread, so every branch can write to views
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent event) {
        // Login and joining a company both re-read the whole stored user into the header views.
        if (event instanceof LoginSuccessEvent || event instanceof JoinCompanySuccessEvent) {
            // 登录成功
            initUserInfo();
        } else if (event instanceof LogoutSuccessEvent) {
            // 退出登录成功
            clearUserInfo();
            llScore.setVisibility(View.GONE);
        } else if (event instanceof SignSuccessEvent) {
            // 签到成功
            initUserInfo();
        } else if (event instanceof ChangeUserNameSuccessEvent) {
            // The new name comes in the event's message, so the stored user is not read here.
            txtUserName.setText(event.getMsg());
        } else if (event instanceof ChangeAvatarSuccessEvent) {
            // 刷新头像信息
            initUserInfo();
        } else if (event instanceof RefreshUserInfoEvent) {
            // Only the score is refreshed, and the answer arrives in queryScoreNumSuccess; with no
            // stored user nothing is requested.
            User user = SpUtils.getObj("user", User.class);
            if (user != null) {
                scorePresenter.queryScoreNum(user.getId() + "");
            }
        }
    }

    /**
     * Restores the logged-out texts and the default avatar and hides the badge; the caller hides the score row.
     */
    private void clearUserInfo() {
        txtPhone.setText("登陆后可享受更多特权");
        txtUserName.setText("立即登录");
        Picasso.get().load("https://cdn.example/assets-store/d28cf860dabd4266f161bf9c78437c92.png").into(avatar);
        imgVerified.setVisibility(View.GONE);
    }

    private void initUserInfo() {
        // A null user under the "user" key counts as logged out: only the score row is hidden, and
        // the texts stay as they were.
        User user = SpUtils.getObj("user", User.class);
        if (user != null) {
            txtPhone.setText(user.getPhone());
            txtUserName.setText(user.getName());
            txtScore.setText(String.valueOf(user.getIntegral()));
            Picasso.get().load(user.getHeadUrl()).into(avatar);
            llScore.setVisibility(View.VISIBLE);
            // A companyUserId of 0 hides the verified badge; any other value shows it.
            if (user.getCompanyUserId() == 0) {
                imgVerified.setVisibility(View.GONE);
            } else {
                imgVerified.setVisibility(View.VISIBLE);
            }
        } else {
            llScore.setVisibility(View.GONE);
        }
    }

    @Override
    protected void init(View view) {
        // Paired with the unregister in onDestroy; events can arrive from this point on, so the
        // presenter is attached right after.
        EventBus.getDefault().register(this);
        scorePresenter = new ScorePresenter();
        scorePresenter.attachView(this);
        // Every view is looked up before the listeners are set and before initUserInfo writes into
        // them.
        imgVerified = findViewById(R.id.img_verified);
        txtPhone = findViewById(R.id.txt_phone);
        txtUserName = findViewById(R.id.txt_user_name);
        txtScore = findViewById(R.id.txt_score);
        titleOrder = findViewById(R.id.title_order);
        itemIntroduce = findViewById(R.id.item_introduce);
        itemShopCart = findViewById(R.id.item_shop_cart);
        itemLocation = findViewById(R.id.item_location);
        itemAppointment = findViewById(R.id.item_appointment);
        itemCoupon = findViewById(R.id.item_coupon);
        itemIllness = findViewById(R.id.item_illness);
        itemCompany = findViewById(R.id.item_company);
        itemScan = findViewById(R.id.item_scan);
        llScore = findViewById(R.id.ll_score);
        itemUserAgreement = findViewById(R.id.item_user_agreenment);
        itemPrivacyAgreement = findViewById(R.id.item_privacy_agreenment);
        btnComplete = findViewById(R.id.btn_complete);
        btnPayment = findViewById(R.id.btn_payment);
        btnTakeDelivery = findViewById(R.id.btn_take_delivery);
        btnDelivery = findViewById(R.id.btn_delivery);
        avatar = findViewById(R.id.avatar);

        titleOrder.setOnMoreClickListener(new GoodsTitle.OnMoreClickListener() {
            @Override
            public void onClick() {
                // The order title's more button opens the order list with type 0, the same as the
                // pending-payment button.
                startOrderActivity(0);
            }
        });

        itemAppointment.setOnItemClickListener(new MineListItem.OnItemClickListener() {
            @Override
            public void onClick() {
                startActivityCheckLogin(getActivity(), MyAppointmentActivity.class);
            }
        });

        itemIntroduce.setOnItemClickListener(new MineListItem.OnItemClickListener() {
            @Override
            public void onClick() {
                startActivityCheckLogin(getActivity(), SpreadActivity.class);
            }
        });

        itemShopCart.setOnItemClickListener(new MineListItem.OnItemClickListener() {
            @Override
            public void onClick() {
                startActivityCheckLogin(getActivity(), CartActivity.class);
            }
        });

        itemIllness.setOnItemClickListener(new MineListItem.OnItemClickListener() {
            @Override
            public void onClick() {
                startActivityCheckLogin(getActivity(), CaseActivity.class);
            }
        });

        itemLocation.setOnItemClickListener(new MineListItem.OnItemClickListener() {
            @Override
            public void onClick() {
                startActivityCheckLogin(getActivity(), AddressActivity.class);
            }
        });

        itemCoupon.setOnItemClickListener(new MineListItem.OnItemClickListener() {
            @Override
            public void onClick() {
                startActivityCheckLogin(getActivity(), CouponActivity.class);
            }
        });

        itemCompany.setOnItemClickListener(new MineListItem.OnItemClickListener() {
            @Override
            public void onClick() {
                startActivityCheckLogin(getActivity(), CompanyActivity.class);
            }
        });

        itemScan.setOnItemClickListener(new MineListItem.OnItemClickListener() {
            @Override
            public void onClick() {
                // Asks for camera and storage together; the subscriber gets one boolean that is
                // true only if all are granted, and a denial does nothing.
                new RxPermissions(getActivity())
                        .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted) {
                                Intent intent = new Intent(getActivity(), CaptureActivity.class);
                                // REQUEST_CODE_SCAN routes the scanner's result to
                                // onActivityResult below.
                                startActivityForResult(intent, REQUEST_CODE_SCAN);
                            }
                        });
            }
        });

        itemUserAgreement.setOnItemClickListener(new MineListItem.OnItemClickListener() {
            @Override
            public void onClick() {
                // Both agreement entries use plain startActivity, so they open without a login
                // check.
                startActivity(new Intent(getActivity(),AgreementActivity.class));
            }
        });

        itemPrivacyAgreement.setOnItemClickListener(new MineListItem.OnItemClickListener() {
            @Override
            public void onClick() {
                startActivity(new Intent(getActivity(),PrivacyActivity.class));
            }
        });

        // Fills the header from storage once; later changes come through onMessageEvent.
        initUserInfo();
        // The clicks on these ids are handled in onClick below.
        setOnClick(R.id.btn_user, R.id.btn_payment, R.id.btn_delivery, R.id.btn_take_delivery, R.id.btn_complete);
    }

    private void startOrderActivity(int type) {
        Intent intent;
        // Login is judged by the "isLogin" flag, not by the stored user. When logged out, the
        // login screen opens and the type is dropped.
        if (!SpUtils.getBoolean("isLogin", false)) {
            intent = new Intent(getActivity(), LoginActivity.class);
        } else {
            intent = new Intent(getActivity(), OrderActivity.class);
            // Type 0 to 3 follows the order buttons in onClick: pending payment, pending shipment,
            // pending receipt, completed.
            intent.putExtra("type", type);
        }
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        // Unregistering before the presenter is nulled keeps a late RefreshUserInfoEvent from
        // reaching a null scorePresenter.
        EventBus.getDefault().unregister(this);
        scorePresenter.detachView();
        scorePresenter = null;
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first; ids not listed in the switch do nothing more here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_user:
                // 设置及个人信息
                startActivityCheckLogin(getActivity(), SettingActivity.class);
                break;
            case R.id.btn_payment:
                // 待付款
                startOrderActivity(0);
                break;
            case R.id.btn_delivery:
                // 待发货
                startOrderActivity(1);
                break;
            case R.id.btn_take_delivery:
                // 待收货
                startOrderActivity(2);
                break;
            case R.id.btn_complete:
                // 已完成
                startOrderActivity(3);
                break;
        }
    }

    @Override
    public void queryDailySignInfoFailed(String msg) {

    }

    @Override
    public void dailySignFailed(String msg) {

    }

    @Override
    public void dailySignSuccess() {

    }

    @Override
    public void showSignStatus(SignStatus signStatus) {

    }

    @Override
    public void queryScoreFailed(String msg) {

    }

    @Override
    public void queryScoreNumSuccess(int score) {
        // The score goes to UserUtils first and is then shown, without a full initUserInfo.
        UserUtils.setScore(score);
        txtScore.setText(String.valueOf(score));
    }

    @Override
    public void useCardFail() {

    }

    /**
     * Text of the score part of the last scanned code, kept between onActivityResult and
     * useCardSuccess; starts empty.
     */
    String scan_score = "";

    /**
     * Uses scan_score set by the scan that started this request. It adds that score to the stored
     * user's integral, so the display updates without querying the score again. A missing stored
     * user or a non-numeric score ends in the catch. In that case the stored user and the screen
     * stay unchanged and no result screen opens.
     */
    @Override
    public void useCardSuccess() {
        try {
            // 刷新本地积分
            User user = SpUtils.getObj("user", User.class);
            user.setIntegral(user.getIntegral() + Integer.parseInt(scan_score));
            SpUtils.putObj("user", user);
            initUserInfo();
            UseCardActivity.start(getActivity(), true, scan_score);
        } catch (Exception ex) {
            // do nothing
        }
    }

    @Override
    public void useCardUsed() {
        // For an already used card the result screen opens with false and an empty score, and the
        // stored integral is left alone.
        UseCardActivity.start(getActivity(), false, "");
    }

    /**
     * Request code for the scanner activity, matched in onActivityResult.
     */
    public static final int REQUEST_CODE_SCAN = 1;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled scans and results without data are ignored.
        if (requestCode == REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK && data != null) {
            // The scanned text arrives in the "codedContent" extra.
            String barCode = data.getStringExtra("codedContent");
            try {
                // Example: "101-ABC-50" splits on "-" into "101", "ABC" and "50". "ABC" goes to
                // useCard as its third argument, and "50" is kept in scan_score. Codes that do not
                // start with "101" are ignored without a message.
                if (!TextUtils.isEmpty(barCode) && barCode.startsWith("101")) {
                    String[] barCodeArray = barCode.split("-");
                    // scan_score is set before useCard because useCardSuccess reads it. A code
                    // with fewer than three parts throws here and ends in the catch.
                    this.scan_score = barCodeArray[2];
                    User user = SpUtils.getObj("user", User.class);
                    scorePresenter.useCard(LoginUtils.getToken(), user.getId() + "", barCodeArray[1]);
                }
            } catch (Exception ex) {
                Logger.d(ex.getMessage());
                // Any failure here, such as a short code or a missing stored user, shows the same
                // tip.
                showTipMsg("请输入正确的二维码");
            }
        }
    }
}
