/*
 * Shows the signed-in user's cart, where lines can be checked, deleted and changed in quantity.
 * The total and the checkout count are recomputed through CartUtils after each change. The cart
 * reloads on every onStart and after each delete. A quantity change goes to the presenter first
 * and is written to the row only in the success or failure callback. Checkout opens
 * PaymentActivity with the checked lines, and a PaySuccessEvent closes the screen.
 */
package com.jaltevel.constructure.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.jaltevel.constructure.R;
import com.jaltevel.constructure.adapter.CartAdapter;
import com.jaltevel.constructure.base.BaseMvpActivity;
import com.jaltevel.constructure.contract.CartContract;
import com.jaltevel.constructure.event.MsgEvent;
import com.jaltevel.constructure.event.PaySuccessEvent;
import com.jaltevel.constructure.pojo.response.CartResponse;
import com.jaltevel.constructure.presenter.CartPresenter;
import com.jaltevel.constructure.utils.CartUtils;
import com.jaltevel.constructure.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CartActivity extends BaseMvpActivity<CartPresenter> implements CartContract.IView
{
    /**
     * Backs cartAdapter and is the only source for the total, the count and the checkout list,
     * which CartUtils reads from each line's active flag.
     */
    private List<CartResponse> cartItems = new ArrayList<>();

    private CartAdapter cartAdapter;

    private CheckBox ckAll;
    private LinearLayout llCk;
    private TextView totalPrice;
    private TextView btnBalance;
    private RecyclerView recyclerCart;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent msg) {
        if (msg instanceof PaySuccessEvent) {
            // A finished payment closes the cart screen.
            onBackPressedSupport();
        }
    }

    @Override
    protected void initView() {
        super.initView();

        // Registered here and unregistered in onDestroy.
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

        ckAll = findViewById(R.id.ck_all);
        llCk = findViewById(R.id.ll_ck);
        totalPrice = findViewById(R.id.total_price);
        btnBalance = findViewById(R.id.btn_balance);
        ckAll.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                // Sets every line's active flag to the box's state, then redraws and recomputes
                // both labels.
                CartUtils.checkAll(cartItems, ckAll.isChecked());
                cartAdapter.notifyDataSetChanged();
                totalPrice.setText(CartUtils.getPriceWithScore(cartItems));
                btnBalance.setText("结算(" + CartUtils.getActiveNum(cartItems) + ")");
            }
        });

        recyclerCart = findViewById(R.id.recycler_cart);
        recyclerCart.setHasFixedSize(true);
        recyclerCart.setNestedScrollingEnabled(false);
        recyclerCart.setLayoutManager(new LinearLayoutManager(Utils.getContext()));
        cartAdapter = new CartAdapter(R.layout.item_shop_cart, cartItems);
        cartAdapter.openLoadAnimation();
        // The empty view shows while cartItems has no lines.
        cartAdapter.setEmptyView(getNotDataView());
        cartAdapter.setOnValueChangeListener(new CartAdapter.OnValueChangeListener() {
            @Override
            public void change(int position, long shopcartId, int num) {
                // Sends the row's stored count along with the requested one. The row is not
                // updated until a presenter callback arrives, so the failure path can put back the
                // old value.
                basePresenter.changeShopcartNum(position, shopcartId, num, cartItems.get(position).getNum());
            }
        });
        cartAdapter.setOnCheckChangeListener(new CartAdapter.OnCheckChangeListener()
        {
            @Override
            public void check(int position, boolean value)
            {
                // A check change updates that line and recomputes the select-all box, so
                // unchecking any one line clears it.
                cartItems.get(position).setActive(value);
                ckAll.setChecked(CartUtils.isAllChecked(cartItems));
                totalPrice.setText(CartUtils.getPriceWithScore(cartItems));
                btnBalance.setText("结算(" + CartUtils.getActiveNum(cartItems) + ")");
            }
        });
        cartAdapter.setOnDeleteShopcartListener(new CartAdapter.OnDeleteShopcartListener()
        {
            @Override
            public void delete(long id) {
                // A successful delete reloads the whole cart.
                basePresenter.removeShopcart(String.valueOf(id));
            }
        });
        recyclerCart.setAdapter(cartAdapter);

        // Registers the checkout button so its clicks reach onClick below.
        setOnClick(new int[]{R.id.btn_balance});
    }

    @Override
    protected void initInject()
    {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_cart;
    }

    @Override
    protected void initData()
    {
        super.initData();
    }

    @Override
    protected void onStart()
    {
        super.onStart();

        // Clears the lines and labels before the query on every return to the screen, so no stale
        // lines or totals show while it runs.
        cartItems.clear();
        cartAdapter.notifyDataSetChanged();
        totalPrice.setText(CartUtils.getPriceWithScore(cartItems));
        btnBalance.setText("结算(" + CartUtils.getActiveNum(cartItems) + ")");
        ckAll.setChecked(false);
        basePresenter.queryShopcarts(UserUtils.getUserId());
    }

    @Override
    public void queryShopcartsSuccess(List<CartResponse> cartResponses)
    {
        cartItems.clear();
        cartItems.addAll(cartResponses);
        cartAdapter.setNewData(cartItems);
        // The lines come back unchecked, so the totals and the select-all box start over.
        totalPrice.setText(CartUtils.getPriceWithScore(cartItems));
        btnBalance.setText("结算(" + CartUtils.getActiveNum(cartItems) + ")");
        // Lines come back unchecked, so the select-all box is cleared after each load.
        ckAll.setChecked(false);
    }

    @Override
    public void queryShopcartsFailed(String error)
    {

    }

    @Override
    public void removeShopcartSuccess()  {
        basePresenter.queryShopcarts(UserUtils.getUserId());
    }

    @Override
    public void removeShopcartFailed(String message) {
        showTipMsg(message);
    }


    @Override
    public void changeShopcartNumSuccess(int position, int num)
    {
        // Stores the confirmed quantity and recomputes the total.
        cartItems.get(position).setNum(num);
        totalPrice.setText(CartUtils.getPriceWithScore(cartItems));
    }

    @Override
    public void changeShopcartNumFailed(int position, int num, String message)
    {
        // Writes back the number the presenter passes and redraws every row, so the quantity
        // widget matches the stored value.
        cartItems.get(position).setNum(num);
        cartAdapter.notifyDataSetChanged();
        showTipMsg(message);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_balance:
                // Checkout needs at least one checked line. The checked lines go to the payment
                // screen as a Parcelable list marked TYPE_CART.
                if (CartUtils.getActiveNum(cartItems) == 0) {
                    showTipMsg("请选择要购买的商品");
                } else {
                    Intent intent = new Intent(this, PaymentActivity.class);
                    intent.putExtra("type", PaymentActivity.TYPE_CART);
                    intent.putParcelableArrayListExtra("carts", (ArrayList<? extends Parcelable>) CartUtils.getActiveList(cartItems));
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }


}
