/*
 * Form screen that creates a new address or edits an existing one, chosen by an int intent extra.
 * initView reads the mode. In edit mode it fills the fields and the stored region ids from a
 * serialized Address. After that, the region picker and the default switch keep the fields that
 * onClick reads up to date. On submit, onClick checks the inputs in order and sends an add or edit
 * body to the presenter. Its success callbacks post an AddAddressSuccessEvent and close the
 * screen.
 */
package com.jaltevel.constructure.fragment.address;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.jaltevel.constructure.R;
import com.jaltevel.constructure.base.BaseMvpActivity;
import com.jaltevel.constructure.contract.AddAddressContract;
import com.jaltevel.constructure.event.AddAddressSuccessEvent;
import com.jaltevel.constructure.pojo.Address;
import com.jaltevel.constructure.pojo.request.AddAddressBody;
import com.jaltevel.constructure.pojo.request.EditAddressBody;
import com.jaltevel.constructure.presenter.AddAddressPresenter;
import com.jaltevel.constructure.utils.AddressPickTask;
import com.jaltevel.constructure.utils.CityUtils;
import com.jaltevel.constructure.utils.UserUtils;

import org.greenrobot.eventbus.EventBus;

public class AddAddressActivity extends BaseMvpActivity<AddAddressPresenter> implements AddAddressContract.IView {

    /**
     * Intent extra key for the mode; its value is ENTER_TYPE_ADD or ENTER_TYPE_EDIT, and initView
     * falls back to add when the extra is absent.
     */
    public static final String ENTER_TYPE = "type";

    public static final int ENTER_TYPE_ADD = 1;

    public static final int ENTER_TYPE_EDIT = 2;

    /**
     * String codes sent as the isDefault field of the request bodies; DEFAULT_ADDRESS is also
     * parsed to 1 to compare with Address.getIsDefault().
     */
    public static final String DEFAULT_ADDRESS = "1";

    public static final String NOT_DEFAULT_ADDRESS = "2";

    CommonTitleBar commonTitleBar;
    Button btnAddAddress;
    EditText etRealName;
    EditText etPhone;
    TextView cityPicker;
    EditText etAddressDetail;
    Switch switchDefaultAddress;

    private int type;

    /**
     * Address passed in under the "address" extra; it is only set in edit mode, where initView and
     * initCityPicker read it.
     */
    private Address address;

    /**
     * Region ids sent to the server; in add mode they stay null until a region is picked, which
     * keeps onClick from submitting.
     */
    private String provinceId;

    private String cityId;

    private String districtId;

    /**
     * Server id of the address being edited; only the edit body uses it.
     */
    private int id;

    /**
     * Tracks the switch as DEFAULT_ADDRESS or NOT_DEFAULT_ADDRESS, so a new address starts as not
     * default.
     */
    private String isDefault = NOT_DEFAULT_ADDRESS;

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_add_address;
    }

    @Override
    protected void initView() {
        super.initView();

        type = getIntent().getIntExtra(ENTER_TYPE, ENTER_TYPE_ADD);

        // The address extra is only read in edit mode, and the edit branch below dereferences it,
        // so an edit intent must carry it.
        if(type == ENTER_TYPE_EDIT) {
            address = (Address) getIntent().getSerializableExtra("address");
        }

        commonTitleBar = findViewById(R.id.titlebar);
        commonTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    onBackPressedSupport();
                }
            }
        });

        btnAddAddress = findViewById(R.id.btn_add_address);
        etRealName = findViewById(R.id.et_real_name);
        etPhone = findViewById(R.id.et_phone);
        etAddressDetail = findViewById(R.id.et_address_detail);
        switchDefaultAddress = findViewById(R.id.switch_default_address);
        cityPicker = findViewById(R.id.city_picker);

        if(type == ENTER_TYPE_ADD) {
            commonTitleBar.getCenterTextView().setText("添加地址");
        } else {
            commonTitleBar.getCenterTextView().setText("修改地址");
            etRealName.setText(address.getName());
            etPhone.setText(address.getPhone());
            etAddressDetail.setText(address.getAddress());
            // Example: an address whose getIsDefault() is 1 matches DEFAULT_ADDRESS and turns the
            // switch on; any other value leaves it off.
            if(address.getIsDefault() == Integer.valueOf(DEFAULT_ADDRESS).intValue()) {
                switchDefaultAddress.setChecked(true);
            } else {
                switchDefaultAddress.setChecked(false);
            }
            // Shows the region names that CityUtils builds from the three ids; initCityPicker
            // later splits this same text on spaces.
            cityPicker.setText(CityUtils.getInstance().getAddress(address.getProvinceId(), address.getCityId(), address.getDistrictId()));
            btnAddAddress.setText("修改地址");

            // Copying the stored ids and flag lets an unchanged edit pass the checks in onClick
            // and resubmit the current region and default state.
            provinceId = String.valueOf(address.getProvinceId());
            cityId = String.valueOf(address.getCityId());
            districtId = String.valueOf(address.getDistrictId());
            isDefault = String.valueOf(address.getIsDefault());
            id = address.getId();
        }

        // The listener is attached after the edit branch sets the switch, so that setChecked does
        // not fire it; for that reason isDefault is copied by hand above, and the listener only
        // tracks later toggles by the user.
        switchDefaultAddress.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    isDefault = DEFAULT_ADDRESS;
                } else {
                    isDefault = NOT_DEFAULT_ADDRESS;
                }
            }
        });

        // Routes taps on the region text and on the submit button to onClick.
        setOnClick(new int[]{R.id.city_picker, R.id.btn_add_address});

    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_add_address:
                String name = etRealName.getText().toString();
                String phone = etPhone.getText().toString();
                String addressDetail = etAddressDetail.getText().toString();

                // The checks run in form order and stop at the first failure with a tip, so each
                // tap shows at most one message.
                if(TextUtils.isEmpty(name)) {
                    showTipMsg("请填写姓名");
                    return;
                }

                if(TextUtils.isEmpty(phone)) {
                    showTipMsg("请填写手机号");
                    return;
                }

                // Fails in add mode before any pick, and after a pick with no county, since
                // districtId is then null.
                if(TextUtils.isEmpty(provinceId) || TextUtils.isEmpty(cityId) || TextUtils.isEmpty(districtId)) {
                    showTipMsg("请选择收货地址");
                    return;
                }

                if(TextUtils.isEmpty(addressDetail)) {
                    showTipMsg("请填写详细地址");
                    return;
                }

                // Both bodies carry the current user's id as a string and the isDefault code; only
                // the edit body adds the address id.
                if(type == ENTER_TYPE_ADD) {
                    AddAddressBody addAddressBody = new AddAddressBody(provinceId,
                            cityId,
                            districtId,
                            name,
                            phone,
                            addressDetail,
                            String.valueOf(UserUtils.getUserId()),
                            isDefault);
                    basePresenter.addAddress(addAddressBody);
                } else {
                    EditAddressBody editAddressBody = new EditAddressBody(id,
                            provinceId,
                            cityId,
                            districtId,
                            name,
                            phone,
                            addressDetail,
                            String.valueOf(UserUtils.getUserId()),
                            isDefault
                            );
                    basePresenter.editAddress(editAddressBody);
                }

                break;

            case R.id.city_picker:
                initCityPicker();
                break;
        }
    }

    private void initCityPicker() {
        AddressPickTask task = new AddressPickTask(this);
        // Province and county columns are both kept visible, so all three levels can be picked.
        task.setHideProvince(false);
        task.setHideCounty(false);
        task.setCallback(new AddressPickTask.Callback() {
            @Override
            public void onAddressInitFailed() {
                showTipMsg("数据初始化失败");
            }

            @Override
            public void onAddressPicked(Province province, City city, County county) {
                // With no county picked, the province and city ids change and districtId is
                // cleared, as an earlier one belongs to another region, so the check in onClick
                // blocks submission.
                if (county == null) {
                    cityPicker.setText(province.getAreaName() + " " + city.getAreaName());
                    provinceId = province.getAreaId();
                    cityId = city.getAreaId();
                    districtId = null;
                }else {
                    cityPicker.setText(province.getAreaName() + " " + city.getAreaName() + " " + county.getAreaName());
                    provinceId = province.getAreaId();
                    cityId = city.getAreaId();
                    districtId = county.getAreaId();
                }
            }
        });
        // In edit mode the picker opens on the stored region: the name text is split on spaces and
        // its first three parts are passed as the starting province, city and county.
        if(type == ENTER_TYPE_ADD) {
            task.execute();
        } else {
            String[] cityAddresses = CityUtils.getInstance().getAddress(address.getProvinceId(), address.getCityId(), address.getDistrictId()).split(" ");
            task.execute(cityAddresses[0], cityAddresses[1], cityAddresses[2]);
        }
    }

    @Override
    public void addAddressSuccess() {
        showTipMsg("地址添加成功");
        // Posting the event lets a subscribed list screen reload before this screen closes.
        EventBus.getDefault().post(new AddAddressSuccessEvent());
        onBackPressedSupport();
    }

    @Override
    public void addAddressFailed(String msg) {
        // Shows the presenter's message and keeps the form open with its input, so the user can
        // retry.
        showTipMsg(msg);
    }

    @Override
    public void editAddressSuccess() {
        showTipMsg("地址修改成功");
        // Edit success posts the same event as add, so a single subscriber handles both.
        EventBus.getDefault().post(new AddAddressSuccessEvent());
        onBackPressedSupport();
    }

    @Override
    public void editAddressFailed(String msg) {
        showTipMsg(msg);
    }
}
