/*
 * Lists doctors near a coordinate taken from saved preferences, a one-shot AMap location fix, or a
 * point picked in SelectLocationActivity. The doctor level config is loaded first with
 * queryDoctorLevel, and its success starts the nearby query. Once configItems holds data, a new
 * coordinate calls refresh directly. The presenter answers through the DoctorListContract.IView
 * callbacks, which stop the spinner and replace the rows. Location permission decides whether the
 * list or a request button is shown, and rows open DoctorDetailActivity or, after login and media
 * permissions, a chat.
 */
package com.jaltevel.constructure.fragment.doctor;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.luck.picture.lib.PictureSelector;
import com.netease.nim.uikit.api.NimUIKit;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.jaltevel.constructure.R;
import com.jaltevel.constructure.adapter.DoctorAdapter;
import com.jaltevel.constructure.base.BaseMvpActivity;
import com.jaltevel.constructure.contract.DoctorListContract;
import com.jaltevel.constructure.fragment.SelectLocationActivity;
import com.jaltevel.constructure.pojo.response.ConfigResponse;
import com.jaltevel.constructure.pojo.response.DoctorResponse;
import com.jaltevel.constructure.presenter.DoctorListPresenter;
import com.jaltevel.constructure.utils.SpUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 附近的医生
 */
@SuppressLint("CheckResult")
public class DoctorListActivity extends BaseMvpActivity<DoctorListPresenter> implements DoctorListContract.IView, AMapLocationListener {
    TextView btnRequestPermission;
    SwipeRefreshLayout swiperLayout;
    RecyclerView recyclerDoctor;
    /**
     * Holds the rows from the last load. The click handlers index it by adapter position, so it
     * must match the adapter's data.
     */
    List<DoctorResponse> doctorItems = new ArrayList<>();

    private DoctorAdapter doctorAdapter;

    /**
     * Centre of the search; stays 0.0 until it is read from preferences, a location fix or a
     * picked location.
     */
    private double longitude;
    private double latitude;

    /**
     * Doctor level config. While it is empty, a new coordinate triggers the level query instead of
     * a plain refresh.
     */
    List<ConfigResponse> configItems = new ArrayList<>();

    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;

    private int cityId;

    /**
     * Request code that onActivityResult matches for the SelectLocationActivity result.
     */
    public static final int REQUEST_ADDRESS = 12;//地址选择

    @Override
    protected void initData() {
        super.initData();
        // Without both saved coordinates no query starts here, and the list waits for a location
        // fix or a picked location.
        if (TextUtils.isEmpty(SpUtils.getString("longitude")) || TextUtils.isEmpty(SpUtils.getString("latitude"))) {
            return;
        }
        // onActivityResult writes these strings as a double plus "", so Double.valueOf parses them
        // back.
        longitude = Double.valueOf(SpUtils.getString("longitude"));
        latitude = Double.valueOf(SpUtils.getString("latitude"));
        // The level config loads first, and queryDoctorLevelSuccess then starts the nearby query.
        basePresenter.queryDoctorLevel(9);
    }

    @Override
    protected void refresh() {
        super.refresh();
        // The spinner stays on until queryDoctorsNearBySuccess or queryDoctorsNearByFailed turns
        // it off.
        swiperLayout.setRefreshing(true);
        Map<String, Object> map = new HashMap<>();
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        // Sends the current centre; the map holds only these two keys.
        basePresenter.queryDoctorsNearBy(map);

    }

    @Override
    protected void initView() {
        super.initView();
        CommonTitleBar titleBar = findViewById(R.id.titlebar);
        titleBar.setListener(titleOnclick);

        btnRequestPermission = findViewById(R.id.btn_request_permission);
        swiperLayout = findViewById(R.id.swiperLayout);
        swiperLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // Pull-to-refresh repeats the query with whatever centre is current.
        swiperLayout.setOnRefreshListener(this::refresh);

        RxPermissions rxPermissions = new RxPermissions(this);
        // Location starts only if both permissions are already held; otherwise the list is hidden
        // and btn_request_permission offers to ask for them.
        if (rxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION) && rxPermissions.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            initMap();
            swiperLayout.setVisibility(View.VISIBLE);
            btnRequestPermission.setVisibility(View.GONE);
        } else {
            swiperLayout.setVisibility(View.GONE);
            btnRequestPermission.setVisibility(View.VISIBLE);
        }

        recyclerDoctor = findViewById(R.id.recycler_doctor);
        recyclerDoctor.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        recyclerDoctor.setHasFixedSize(true);
        recyclerDoctor.setNestedScrollingEnabled(false);

        doctorAdapter = new DoctorAdapter(R.layout.item_doctor, doctorItems);
        doctorAdapter.openLoadAnimation();
        doctorAdapter.setEmptyView(getNotDataView());
        doctorAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.btn_follow:
                    if (!checkLogin()) {
                        redirectLoginActivity();
                        return;
                    }

                    RxPermissions chatPermissions = new RxPermissions(this);
                    // RxPermissions emits true only when all three permissions are granted, so
                    // denying any one leaves the chat unopened. The chat account is "wyyx" plus
                    // the doctor id, so id 42 gives "wyyx42".
                    chatPermissions.request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
                        if (granted) {
                            // 以个人身份的聊天
                            NimUIKit.startP2PSession(DoctorListActivity.this, "wyyx" + doctorItems.get(position).getId());
                        }
                    });
                    break;
            }
        });
        doctorAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(getBaseContext(), DoctorDetailActivity.class);
            // DoctorDetailActivity reads the object back under the same "doctor" key.
            intent.putExtra("doctor", doctorItems.get(position));
            startActivity(intent);
        });
        recyclerDoctor.setAdapter(doctorAdapter);
        setOnClick(R.id.btn_request_permission);
    }


    private void initMap() {
        mlocationClient = new AMapLocationClient(this);
        mLocationOption = new AMapLocationClientOption();
        mlocationClient.setLocationListener(this);
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setInterval(2000);
        // Asks for one fix in high-accuracy mode; the result comes to onLocationChanged because
        // this activity is the listener.
        mLocationOption.setOnceLocation(true);
        mlocationClient.setLocationOption(mLocationOption);
        mlocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // Error code 0 marks a usable fix. Other codes are only logged, and the centre keeps
            // its old value.
            if (aMapLocation.getErrorCode() == 0) {
                aMapLocation.getLocationType();
                aMapLocation.getLatitude();
                aMapLocation.getLongitude();
                aMapLocation.getAccuracy();
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date(aMapLocation.getTime());
                df.format(date);

                // Unlike a picked location, a fix is not saved to preferences.
                longitude = aMapLocation.getLongitude();
                latitude = aMapLocation.getLatitude();
                // A coordinate that arrives before any config fetches the levels, whose success
                // then refreshes. Later coordinates refresh directly, so the nearby query is not
                // sent twice.
                if (configItems.isEmpty()) basePresenter.queryDoctorLevel(9); else refresh();
            } else {
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
            }
        }
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void queryDoctorsNearBySuccess(List<DoctorResponse> list) {
        // doctorItems is refilled before the adapter, so later clicks index the new rows.
        doctorItems.clear();
        doctorItems.addAll(list);
        swiperLayout.setRefreshing(false);
        doctorAdapter.setNewData(list);
    }

    @Override
    public void queryDoctorsNearByFailed(String msg) {
        swiperLayout.setRefreshing(false);
        showTipMsg(msg);
    }

    @Override
    public void queryDoctorLevelSuccess(List<ConfigResponse> datas) {
        // Once configItems is filled, later coordinate changes call refresh directly.
        configItems.addAll(datas);
        refresh();
        doctorAdapter.setConfigResponses(datas);
    }

    /**
     * Nothing happens here: configItems stays empty, no nearby query runs, and the next fix or
     * picked location asks for the levels again.
     */
    @Override
    public void queryDoctorLevelFailed(String msg) {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_request_permission:
                RxPermissions rxPermissions = new RxPermissions(this);
                // The list appears and location starts only when both permissions are granted; the
                // resulting fix then loads the data.
                rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION).subscribe(granted -> {
                    if (granted) {
                        swiperLayout.setVisibility(View.VISIBLE);
                        btnRequestPermission.setVisibility(View.GONE);
                        initMap();
                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK are ignored.
        if (resultCode == Activity.RESULT_OK) {
            PictureSelector.obtainMultipleResult(data);
            if (requestCode == REQUEST_ADDRESS) {
                // Missing extras fall back to 0.
                longitude = data.getDoubleExtra("longitude", 0);
                latitude = data.getDoubleExtra("latitude", 0);
                showTipMsg("选择具体位置成功");
                Logger.d(longitude);
                Logger.d(latitude);
                // Saved as strings so that initData can reuse this centre on the next launch.
                SpUtils.putString("longitude", longitude + "");
                SpUtils.putString("latitude", latitude + "");
                if (configItems.isEmpty()) basePresenter.queryDoctorLevel(9); else refresh();
            }
        }
    }

    /**
     * For the right-text action, location permission is asked first, and SelectLocationActivity
     * opens only when it is granted; its result comes back under REQUEST_ADDRESS.
     */
    @SuppressLint("CheckResult")
    private CommonTitleBar.OnTitleBarListener titleOnclick = new CommonTitleBar.OnTitleBarListener() {
        @Override
        public void onClicked(View view, int action, String extra) {
            // back button: back, right text: choose a location
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                onBackPressedSupport();
            } else if (action == CommonTitleBar.ACTION_RIGHT_TEXT) {
                RxPermissions rxPermissions = new RxPermissions(DoctorListActivity.this);
                rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                        .subscribe(granted -> {
                            if (granted) {
                                Intent intent = new Intent(DoctorListActivity.this, SelectLocationActivity.class);
                                startActivityForResult(intent, REQUEST_ADDRESS);
                            }
                        });
            }
        }
    };

    @Override
    protected int getLayoutId(Bundle saveInstanceState) {
        return R.layout.activity_doctor_list;
    }
}
