/*
 * Lets the user pick a province, city and optional county, type a street address, and send them to
 * the presenter as one change request. Tapping the location text runs an AddressPickTask. Its
 * callback stores the chosen area ids in fields and shows their names. Tapping the submit button
 * checks those fields and the typed address, then builds the parameter map. The presenter answers
 * through changeSignSuccess or changeSignFailed. On success a RefreshUserInfoEvent is posted on
 * the default EventBus before the page closes.
 */
package com.jaltevel.constructure.fragment.userInfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.jaltevel.constructure.R;
import com.jaltevel.constructure.base.BaseMvpActivity;
import com.jaltevel.constructure.contract.ChangeSignContract;
import com.jaltevel.constructure.event.RefreshUserInfoEvent;
import com.jaltevel.constructure.presenter.ChangeSignPresenter;
import com.jaltevel.constructure.utils.AddressPickTask;
import com.jaltevel.constructure.utils.UserUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ChangeAddressActivity extends BaseMvpActivity<ChangeSignPresenter> implements ChangeSignContract.IView{

    TextView cityPicker;
    EditText et_address_detail;
    Button btn_change;
    /**
     * Area ids from the last successful pick, null until the picker callback first runs;
     * districtId stays null when the pick has no county.
     */
    String provinceId;
    String cityId;
    String districtId;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ChangeAddressActivity.class));
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_change_address;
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

        cityPicker = findViewById(R.id.city_picker);
        et_address_detail = findViewById(R.id.et_address_detail);
        btn_change = findViewById(R.id.btn_change);

        setOnClick(R.id.city_picker);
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
            case R.id.city_picker:
                initCityPicker();
                break;
            case R.id.btn_change:
                // Only provinceId is checked, since a pick sets the province and city ids
                // together; districtId may still be null here.
                if(TextUtils.isEmpty(provinceId)) {
                    showTipMsg("请选择所在地");
                    return;
                }

                // Trimmed before the check, so an address of only spaces is rejected and the
                // trimmed text is what gets sent.
                String addressDetail = et_address_detail.getText().toString().trim();
                if(TextUtils.isEmpty(addressDetail)) {
                    showTipMsg("请输入详细地址");
                    return;
                }

                // districtId is put even when null, e.g. a pick without a county sends provinceId
                // and cityId with a null districtId.
                Map<String, Object> params = new HashMap<>();
                params.put("id", UserUtils.getUserId());
                params.put("provinceId", provinceId);
                params.put("cityId", cityId);
                params.put("districtId", districtId);
                params.put("address", addressDetail);
                basePresenter.changeSign(params);
                break;
        }
    }

    @Override
    public void changeSignSuccess() {
        showTipMsg("详细地址修改成功");
        // Posted before the page closes so subscribers can reload the user info.
        EventBus.getDefault().post(new RefreshUserInfoEvent());
        onBackPressedSupport();
    }

    @Override
    public void changeSignFailed(String errmsg) {
        // The page stays open with its inputs, so the user can correct them and resubmit.
        showTipMsg(errmsg);
    }

    /**
     * A new task runs on each tap, and every callback overwrites all three ids, so a later pick
     * fully replaces an earlier one.
     */
    private void initCityPicker() {
        final AddressPickTask task = new AddressPickTask(this);
        task.setHideProvince(false);
        task.setHideCounty(false);
        task.setCallback(new AddressPickTask.Callback() {
            @Override
            public void onAddressInitFailed() {
                // The ids keep their earlier values, so a failed load leaves a previous pick in
                // place.
                showTipMsg("数据初始化失败");
            }

            @Override
            public void onAddressPicked(Province province, City city, County county) {
                // The picker can return no county. In that case the province and city text and ids
                // are set here, and the district id of an earlier pick is cleared.
                if (county == null) {
                    cityPicker.setText(province.getAreaName() + " " + city.getAreaName());
                    provinceId = province.getAreaId();
                    cityId = city.getAreaId();
                    districtId = null;
                } else {
                    cityPicker.setText(province.getAreaName() + " " + city.getAreaName() + " " + county.getAreaName());
                    provinceId = province.getAreaId();
                    cityId = city.getAreaId();
                    districtId = county.getAreaId();
                }
            }
        });
        task.execute();
    }
}
