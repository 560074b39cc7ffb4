/*
 * Confirms an order and takes payment for it. Cart and buy-now entries first create the order on
 * the server and load the default address; an existing unpaid order arrives with its orderId and
 * address. Once an orderId exists, the order's coupons and company discount are fetched, and
 * showTotal recomputes postage and total after each change. Paying sends the remark if it changed,
 * then calls toPay, then finishes at once or hands off to WeChat or Alipay. orderId 0 means no
 * order exists yet, and a coupon and the company discount are never applied together.
 */
package com.jaltevel.constructure.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.jaltevel.constructure.R;
import com.jaltevel.constructure.adapter.PaymentGoodsAdapter;
import com.jaltevel.constructure.base.BaseMvpActivity;
import com.jaltevel.constructure.contract.PaymentContract;
import com.jaltevel.constructure.event.MsgEvent;
import com.jaltevel.constructure.event.PaySuccessEvent;
import com.jaltevel.constructure.fragment.address.AddressActivity;
import com.jaltevel.constructure.pojo.Address;
import com.jaltevel.constructure.pojo.request.GenOrderRequest;
import com.jaltevel.constructure.pojo.response.CartResponse;
import com.jaltevel.constructure.pojo.response.MyCouponResponse;
import com.jaltevel.constructure.pojo.response.PaymentResponse;
import com.jaltevel.constructure.pojo.response.WechatPayResponse;
import com.jaltevel.constructure.presenter.PaymentPresenter;
import com.jaltevel.constructure.utils.CartUtils;
import com.jaltevel.constructure.utils.CityUtils;
import com.jaltevel.constructure.utils.UserUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 确认订单与支付。type 1 购物车、2 立即购买（都先生成订单），3 已有的未付款订单（"orderId"、"address"）。
 */
public class PaymentActivity extends BaseMvpActivity<PaymentPresenter> implements PaymentContract.IView {

    /**
     * Values of the "type" extra; anything other than TYPE_ORDER takes the order-generating path
     * in initData.
     */
    public static final int TYPE_CART = 1;
    public static final int TYPE_BUY_NOW = 2;
    public static final int TYPE_ORDER = 3;
    /**
     * Request codes that onActivityResult uses to tell the address picker's result from the coupon
     * picker's.
     */
    private static final int REQUEST_ADDRESS = 1;
    private static final int REQUEST_COUPON = 2;
    /** config/info 的两个 id：运费、包邮金额 */
    private static final int CONFIG_POSTAGE = 1;
    private static final int CONFIG_FREE_POSTAGE = 2;

    /**
     * Read from the "type" extra, with TYPE_CART as the default.
     */
    private int type;
    /**
     * Stays 0 until genOrderSuccess runs or the extra supplies it; the pay button and the address
     * picker check for 0.
     */
    private long orderId;
    /**
     * Address currently shown. Only showAddress sets it, and null blocks payment.
     */
    private Address address;
    /** 选好的地址，订单更新成功后才显示 */
    private Address pendingAddress;
    private ArrayList<CartResponse> carts = new ArrayList<>();
    private ArrayList<MyCouponResponse> coupons = new ArrayList<>();
    /**
     * Set by the coupon picker. It is cleared when the company discount is switched on, so it is
     * never in use together with useCompany.
     */
    private MyCouponResponse selectCoupon;
    /** 企业折扣，0 表示不可用 */
    private double companyDiscount;
    private boolean useCompany;
    /**
     * Both stay 0 until queryPostageSuccess, so earlier totals carry no postage.
     */
    private double postage;
    private double freePostage;
    /**
     * Last remark the server accepted. Comparing against it avoids resending an unchanged remark
     * on every pay tap.
     */
    private String sentRemark = "";

    private TextView txtAddressName;
    private TextView txtAddressPhone;
    private TextView txtAddressDetail;
    private TextView txtCoupon;
    private TextView txtCompanyDiscount;
    private TextView txtPostage;
    private TextView txtTotalPrice;
    private EditText etRemark;
    private RadioButton rbWechat;

    /**
     * Also receives the PaySuccessEvent that paySuccess posts. The isFinishing check keeps finish
     * from running twice.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent msg) {
        // 微信支付结果由 WXPayEntryActivity 发出
        if (msg instanceof PaySuccessEvent && !isFinishing()) {
            finish();
        }
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_payment;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
        super.initView();
        EventBus.getDefault().register(this);
        CommonTitleBar titleBar = findViewById(R.id.titlebar);
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    onBackPressedSupport();
                }
            }
        });
        txtAddressName = findViewById(R.id.txt_address_name);
        txtAddressPhone = findViewById(R.id.txt_address_phone);
        txtAddressDetail = findViewById(R.id.txt_address_detail);
        txtCoupon = findViewById(R.id.txt_coupon);
        txtCompanyDiscount = findViewById(R.id.txt_company_discount);
        txtPostage = findViewById(R.id.txt_postage);
        txtTotalPrice = findViewById(R.id.txt_total_price);
        etRemark = findViewById(R.id.et_remark);
        rbWechat = findViewById(R.id.rb_wechat);

        type = getIntent().getIntExtra("type", TYPE_CART);
        // The "carts" extra may be absent; the list then stays empty and the totals show 0.
        List<CartResponse> list = getIntent().getParcelableArrayListExtra("carts");
        if (list != null) carts.addAll(list);
        RecyclerView recyclerGoods = findViewById(R.id.recycler_goods);
        recyclerGoods.setLayoutManager(new LinearLayoutManager(this));
        recyclerGoods.setNestedScrollingEnabled(false);
        recyclerGoods.setAdapter(new PaymentGoodsAdapter(R.layout.item_goods_grid2, carts));

        setOnClick(R.id.ll_address, R.id.ll_coupon, R.id.txt_company_discount, R.id.btn_pay);
        // First render uses postage 0 and no discount; the values are refreshed as the callbacks
        // arrive.
        showTotal();
    }

    @Override
    protected void initData() {
        super.initData();
        // Postage settings are needed for every type, so they are requested before branching.
        basePresenter.queryPostage(CONFIG_POSTAGE, CONFIG_FREE_POSTAGE);
        if (type == TYPE_ORDER) {
            // A missing extra leaves orderId at 0, which keeps the pay button blocked.
            orderId = getIntent().getLongExtra("orderId", 0);
            Address orderAddress = (Address) getIntent().getSerializableExtra("address");
            // An address with an empty name counts as none, so the "select an address" prompt
            // appears.
            showAddress(orderAddress != null && !TextUtils.isEmpty(orderAddress.getName()) ? orderAddress : null);
            // The order already exists here, so its coupons and discount can be fetched right
            // away.
            queryOrderExtras();
        } else {
            // Runs alongside genOrder below, whose last argument is 1 for cart orders and 2 for
            // buy-now orders. The two replies can arrive in either order, which genOrderSuccess
            // and queryAddressSuccess both allow for.
            basePresenter.queryAddress(String.valueOf(UserUtils.getUserId()));
            // userAddressId 0：服务端用默认地址
            basePresenter.genOrder(new GenOrderRequest(UserUtils.getUserId(), CartUtils.getSpecNum(carts), 0,
                    type == TYPE_CART ? 1 : 2));
        }
    }

    /**
     * Needs a real orderId, so it is called only for TYPE_ORDER or after genOrderSuccess.
     */
    private void queryOrderExtras() {
        basePresenter.queryOrderCoupons(orderId);
        basePresenter.canUseCompany(orderId);
    }

    /**
     * Also stores the address. Passing null clears the choice and blocks payment until another is
     * picked.
     */
    private void showAddress(Address a) {
        address = a;
        if (a == null) {
            txtAddressName.setText("");
            txtAddressPhone.setText("");
            txtAddressDetail.setText("请选择收货地址");
            return;
        }
        txtAddressName.setText(a.getName());
        txtAddressPhone.setText(a.getPhone());
        // A provinceId of 0 means no region is stored; the street text is then shown without a
        // region prefix.
        String region = a.getProvinceId() == 0 ? "" : CityUtils.getInstance().getAddress(a.getProvinceId(), a.getCityId(), a.getDistrictId());
        txtAddressDetail.setText(region + a.getAddress());
    }

    /** 运费、合计按 CartUtils 计算；纯积分订单不收运费（与服务端一致） */
    private void showTotal() {
        // Postage applies only when the goods carry a cash price. For example, an all-points cart
        // gives getPrice 0, so logis is 0 and the label reads "包邮".
        double logis = CartUtils.getPrice(carts) > 0 ? postage : 0;
        double total;
        boolean hasLogis;
        // The coupon is checked first, then the company discount, then neither; the two are never
        // both set.
        if (selectCoupon != null) {
            total = CartUtils.getPriceWithCoupon(carts, freePostage, logis, selectCoupon.getCouponMoney());
            hasLogis = CartUtils.isLogisWithCoupon(carts, freePostage, selectCoupon.getCouponMoney());
        } else if (useCompany) {
            total = CartUtils.getPriceWithCompany(carts, freePostage, logis, companyDiscount);
            // The free-shipping threshold is tested against the discounted price. For example, 100
            // × 0.8 = 80 is below a freePostage of 99, so postage is charged.
            hasLogis = CartUtils.getPrice(carts) * companyDiscount < freePostage;
        } else {
            total = CartUtils.getPriceWithLogis(carts, freePostage, logis);
            hasLogis = CartUtils.isLogis(carts, freePostage);
        }
        // Also shows "包邮" when the configured postage is 0.
        txtPostage.setText(hasLogis && logis > 0 ? "¥" + String.format("%.2f", logis) : "包邮");
        // Clamps at 0, so a coupon larger than the price never shows a negative total.
        String price = "合计：¥" + String.format("%.2f", Math.max(total, 0));
        double score = CartUtils.getScore(carts);
        if (score != 0) {
            // score is a double, so 50 points prints as "+50.0积分".
            price = price + "+" + score + "积分";
        }
        txtTotalPrice.setText(price);
    }

    private void showCompany() {
        if (companyDiscount <= 0) {
            txtCompanyDiscount.setText("无");
        } else {
            // The discount is a fraction shown as a tenths rate. For example, 0.85 × 10 gives
            // "8.5折".
            String rate = String.format("%.1f折", companyDiscount * 10);
            txtCompanyDiscount.setText(useCompany ? "已使用 " + rate : "可享" + rate + "，点击使用");
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_address: {
                Intent intent = new Intent(this, AddressActivity.class);
                intent.putExtra(AddressActivity.ENTER_TYPE, AddressActivity.ADDRESS_SELECT);
                startActivityForResult(intent, REQUEST_ADDRESS);
                break;
            }
            case R.id.ll_coupon: {
                // The list is empty until queryOrderCouponsSuccess, so a tap before coupons load
                // also shows this tip.
                if (coupons.isEmpty()) {
                    showTipMsg("暂无可用优惠券");
                    break;
                }
                Intent intent = new Intent(this, CouponSelectActivity.class);
                intent.putParcelableArrayListExtra("coupons", coupons);
                startActivityForResult(intent, REQUEST_COUPON);
                break;
            }
            case R.id.txt_company_discount:
                if (companyDiscount <= 0) break;
                // 企业折扣与优惠券不同时使用
                useCompany = !useCompany;
                // Switching the discount on drops any chosen coupon and resets the label to the
                // available count. Switching it off leaves no discount of either kind.
                if (useCompany) {
                    selectCoupon = null;
                    txtCoupon.setText(coupons.size() + "张可用");
                }
                showCompany();
                showTotal();
                break;
            case R.id.btn_pay:
                // Checks run in this order: the order must exist, then an address must be set,
                // then the remark is synced.
                if (orderId == 0) {
                    showTipMsg("订单生成中，请稍候");
                } else if (address == null) {
                    showTipMsg("请选择收货地址");
                } else {
                    String remark = etRemark.getText().toString().trim();
                    // Either branch ends in toPay, because updateOrderRemarkSuccess calls it. If
                    // the remark update fails, no payment starts.
                    if (!remark.equals(sentRemark)) {
                        basePresenter.updateOrderRemark(orderId, remark);
                    } else {
                        toPay();
                    }
                }
                break;
        }
    }

    /**
     * Sends at most one of couponId and useCompany, matching what showTotal displayed.
     */
    private void toPay() {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        if (selectCoupon != null) {
            map.put("couponId", selectCoupon.getId());
        } else if (useCompany) {
            map.put("useCompany", 1);
        }
        basePresenter.toPay(map);
    }

    private void paySuccess() {
        // The event reaches this activity's onMessageEvent and any other subscriber.
        EventBus.getDefault().post(new PaySuccessEvent());
        showTipMsg("支付成功");
        if (!isFinishing()) finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a result without data leaves the screen unchanged.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_ADDRESS) {
            Address picked = (Address) data.getSerializableExtra("address");
            if (picked == null) return;
            // Before the order exists, the choice only needs to be shown, since genOrderSuccess
            // will write it to the order. After that, the server is updated first and the address
            // is shown in updateOrderAddressSuccess.
            if (orderId == 0) {
                showAddress(picked);
            } else {
                pendingAddress = picked;
                basePresenter.updateOrderAddress(orderId, picked.getId());
            }
        } else if (requestCode == REQUEST_COUPON) {
            // Assigned whether or not the result carries a coupon; the total is recomputed in both
            // cases.
            selectCoupon = data.getParcelableExtra("selectCoupon");
            if (selectCoupon != null) {
                useCompany = false;
                showCompany();
                txtCoupon.setText("-¥" + String.format("%.2f", selectCoupon.getCouponMoney()));
            }
            showTotal();
        }
    }

    @Override
    public void genOrderSuccess(long orderId) {
        this.orderId = orderId;
        if (address != null && address.getIsDefault() != 1) {
            // 生成订单前选好的非默认地址写进订单（默认地址服务端已用上）
            pendingAddress = address;
            basePresenter.updateOrderAddress(orderId, address.getId());
        }
        // Coupons and the company discount depend on the order, so they are fetched only once it
        // exists.
        queryOrderExtras();
    }

    @Override
    public void genOrderFailed(String msg) {
        showTipMsg(msg);
    }

    @Override
    public void queryAddressSuccess(List<Address> addresses) {
        // Does nothing if an address was already chosen or given. Otherwise the first default
        // address in the list wins.
        if (address != null || addresses == null) return;
        for (Address a : addresses) {
            if (a.getIsDefault() == 1) {
                showAddress(a);
                return;
            }
        }
    }

    @Override
    public void queryAddressFailed(String msg) {
        showTipMsg(msg);
    }

    @Override
    public void queryPostageSuccess(double postage, double freePostage) {
        this.postage = postage;
        this.freePostage = freePostage;
        showTotal();
    }

    @Override
    public void queryPostageFailed(String msg) {
        showTipMsg(msg);
    }

    @Override
    public void queryOrderCouponsSuccess(List<MyCouponResponse> list) {
        // Replaces rather than appends, so a repeat query leaves no duplicates.
        coupons.clear();
        coupons.addAll(list);
        // The label is left alone while a coupon is chosen, because it then shows that coupon's
        // amount.
        if (selectCoupon == null) {
            txtCoupon.setText(coupons.isEmpty() ? "暂无可用" : coupons.size() + "张可用");
        }
    }

    @Override
    public void queryOrderCouponsFailed(String msg) {
        showTipMsg(msg);
    }

    @Override
    public void canUseCompanySuccess(double discount) {
        // A value of 0 or less is shown as "无" and makes the discount text ignore taps.
        companyDiscount = discount;
        showCompany();
    }

    @Override
    public void canUseCompanyFailed(String msg) {
        // 非企业用户：没有折扣
        companyDiscount = 0;
        useCompany = false;
        showCompany();
    }

    @Override
    public void updateOrderAddressSuccess() {
        // The new address appears only after the server accepts it. On failure the previous
        // address stays.
        showAddress(pendingAddress);
    }

    @Override
    public void updateOrderAddressFailed(String msg) {
        showTipMsg(msg);
    }

    @Override
    public void updateOrderRemarkSuccess() {
        // Reads the field again when the reply arrives, so the stored text is what the field holds
        // at that moment.
        sentRemark = etRemark.getText().toString().trim();
        toPay();
    }

    @Override
    public void updateOrderRemarkFailed(String msg) {
        showTipMsg(msg);
    }

    @Override
    public void toPaySuccess(PaymentResponse response) {
        // code 1：积分已全额支付
        if (response.getCode() == 1 || response.getCashMoney() <= 0) {
            paySuccess();
            return;
        }
        // payNo is added only when the server returned a non-empty one.
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        if (!TextUtils.isEmpty(response.getPayNo())) map.put("payNo", response.getPayNo());
        // The payment channel is read from the radio button when toPay returns, not when the pay
        // button was tapped.
        if (rbWechat.isChecked()) {
            basePresenter.wechatPay(map);
        } else {
            basePresenter.aliPay(map);
        }
    }

    @Override
    public void toPayFailed(String msg) {
        showTipMsg(msg);
    }

    @Override
    public void wechatPaySuccess(WechatPayResponse w) {
        // Every PayReq field is copied from the server's reply; the app id is also used to
        // register with the WeChat API.
        IWXAPI api = WXAPIFactory.createWXAPI(this, w.getAppid());
        api.registerApp(w.getAppid());
        PayReq req = new PayReq();
        req.appId = w.getAppid();
        req.partnerId = w.getPartnerid();
        req.prepayId = w.getPrepayid();
        req.packageValue = w.getPackageValue();
        req.nonceStr = w.getNoncestr();
        req.timeStamp = w.getTimestamp();
        req.sign = w.getSign();
        // 结果由 wxapi.WXPayEntryActivity 收到；没有微信时发送失败，订单保持未付款
        if (!api.sendReq(req)) {
            showTipMsg("无法打开微信，订单未支付，可在我的订单中继续支付");
        }
    }

    @Override
    public void wechatPayFailed(String msg) {
        showTipMsg(msg);
    }

    @Override
    public void aliPaySuccess(final String orderInfo) {
        // 支付宝 SDK 要求在子线程调起
        new Thread(new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until Alipay returns; its result map is handed back to the UI
                // thread.
                final Map<String, String> result = new PayTask(PaymentActivity.this).payV2(orderInfo, true);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // "9000" is Alipay's success status. Any other status leaves the order
                        // unpaid.
                        if ("9000".equals(result.get("resultStatus"))) {
                            paySuccess();
                        } else {
                            showTipMsg("支付宝支付未完成，订单未支付，可在我的订单中继续支付");
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    public void aliPayFailed(String msg) {
        showTipMsg(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }
}
