/*
 * Lists the current user's saved addresses and lets the user add, edit or delete one, or set one
 * as default. When opened in select mode, the user can instead pick one and return it as the
 * activity result. initView wires up the list and registers with EventBus, and initData reads the
 * mode and asks the presenter for the list. A successful default change or delete here triggers a
 * new query, as does each AddAddressSuccessEvent from the form screen, and the result replaces the
 * list.
 */
package com.jaltevel.constructure.fragment.address;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.jaltevel.constructure.R;
import com.jaltevel.constructure.adapter.AddressAdapter;
import com.jaltevel.constructure.base.BaseMvpActivity;
import com.jaltevel.constructure.contract.AddressContract;
import com.jaltevel.constructure.event.AddAddressSuccessEvent;
import com.jaltevel.constructure.event.MsgEvent;
import com.jaltevel.constructure.pojo.Address;
import com.jaltevel.constructure.presenter.AddressPresenter;
import com.jaltevel.constructure.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddressActivity extends BaseMvpActivity<AddressPresenter> implements AddressContract.IView {

    public static final String ENTER_TYPE = "type";

    /**
     * Mode value for ENTER_TYPE that turns a row selection into a returned result; any other
     * value, including the default 0, makes selection do nothing.
     */
    public static final int ADDRESS_SELECT = 1;

    RecyclerView recyclerAddress;

    private int enterType;

    AddressAdapter addressAdapter;

    /**
     * Backing list that the row listeners index by position; queryAddressSuccess refills it on
     * each load.
     */
    private List<Address> addressItems = new ArrayList<>();

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_address;
    }

    @Override
    protected void initView() {
        super.initView();

        CommonTitleBar commonTitleBar = findViewById(R.id.titlebar);
        commonTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    onBackPressedSupport();
                }
            }
        });

        // Registered here and unregistered in onDestroy, so the form screen's success event
        // reaches this instance only while it exists.
        EventBus.getDefault().register(this);

        recyclerAddress = findViewById(R.id.recycler_address);
        recyclerAddress.setHasFixedSize(true);
        recyclerAddress.setNestedScrollingEnabled(false);
        recyclerAddress.setLayoutManager(new LinearLayoutManager(Utils.getContext()));
        addressAdapter = new AddressAdapter(R.layout.item_address, addressItems);
        addressAdapter.openLoadAnimation();
        addressAdapter.setOnSelectAddressListener(new AddressAdapter.OnSelectAddressListener() {
            @Override
            public void select(int position) {
                // In select mode the chosen Address goes back under the "address" extra with
                // RESULT_OK, and the screen closes.
                if(enterType == ADDRESS_SELECT) {
                    Intent intent = new Intent();
                    intent.putExtra("address", addressItems.get(position));
                    setResult(RESULT_OK, intent);
                    onBackPressedSupport();
                }
            }
        });
        addressAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Set default and delete go straight to the presenter with the row's id. Edit
                // opens the form in edit mode with the whole Address, and the list reloads when
                // that form posts its success event.
                switch (view.getId()) {
                    case R.id.btn_set_default:
                        basePresenter.putAddressDefault(addressItems.get(position).getId());
                        break;
                    case R.id.btn_address_edit:
                        Intent intent = new Intent(AddressActivity.this, AddAddressActivity.class);
                        intent.putExtra(AddAddressActivity.ENTER_TYPE, AddAddressActivity.ENTER_TYPE_EDIT);
                        intent.putExtra("address", addressItems.get(position));
                        startActivity(intent);
                        break;
                    case R.id.btn_address_delete:
                        basePresenter.deleteAddress(addressItems.get(position).getId());
                        break;
                }
            }
        });
        recyclerAddress.setAdapter(addressAdapter);

        setOnClick(new int[]{R.id.btn_address_add});
    }

    /**
     * Delivered on the main thread; the MsgEvent parameter receives every subtype, and only
     * AddAddressSuccessEvent triggers a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent msgEvent) {
        if(msgEvent instanceof AddAddressSuccessEvent) {
            basePresenter.queryAddress(String.valueOf(UserUtils.getUserId()));
        }
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initData() {
        super.initData();
        enterType = getIntent().getIntExtra(ENTER_TYPE, 0);
        // First load, keyed by the logged-in user's id as a string; later loads come from the
        // success callbacks and the event handler.
        basePresenter.queryAddress(String.valueOf(UserUtils.getUserId()));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_address_add:
                Intent intent = new Intent(this, AddAddressActivity.class);
                intent.putExtra(AddAddressActivity.ENTER_TYPE, AddAddressActivity.ENTER_TYPE_ADD);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void queryAddressSuccess(List<Address> addressList) {
        // addressItems is cleared and refilled so that the positions the row listeners use match
        // the rows just loaded.
        addressItems.clear();
        addressItems.addAll(addressList);
        addressAdapter.setNewData(addressList);
    }

    @Override
    public void queryAddressFailed(String msg) {
        showTipMsg(msg);
    }

    @Override
    public void putAddressDefaultSuccess() {
        showTipMsg("默认地址设置成功");
        // After a default change, and likewise after a delete, the whole list is fetched again
        // rather than patched in place.
        basePresenter.queryAddress(String.valueOf(UserUtils.getUserId()));
    }

    @Override
    public void putAddressDefaultFailed(String msg) {
        showTipMsg(msg);
    }

    @Override
    public void deleteAddressSuccess() {
        showTipMsg("地址删除成功");
        basePresenter.queryAddress(String.valueOf(UserUtils.getUserId()));
    }

    @Override
    public void deleteAddressFailed(String msg) {
        showTipMsg(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
