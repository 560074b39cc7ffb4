/*
 * Shows nearby hospitals as map markers, centred on the location stored in preferences. onCreate
 * builds the map, sets the info-window click and, when a location is stored, moves the camera and
 * asks the presenter. Each hospital in the reply becomes a marker that carries its
 * HospitalResponse, and tapping that marker's info window opens the detail screen with it. The
 * activity's lifecycle calls are forwarded to the MapView, which needs them to work.
 */
package com.jaltevel.constructure.fragment.hospital;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.jaltevel.constructure.R;
import com.jaltevel.constructure.base.BaseMvpActivity;
import com.jaltevel.constructure.contract.HospitalContract;
import com.jaltevel.constructure.pojo.response.HospitalResponse;
import com.jaltevel.constructure.presenter.HospitalPresenter;
import com.jaltevel.constructure.utils.SpUtils;

import java.util.List;

/**
 * 附近医院地图：每家医院一个标记，点击标记的信息窗打开医院详情
 */
public class HospitalMapActivity extends BaseMvpActivity<HospitalPresenter> implements HospitalContract.IView {
    private MapView mapView;
    /**
     * Taken from mapView in onCreate; markers and listeners are set on it.
     */
    private AMap aMap;

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_hospital_map;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
        super.initView();
        CommonTitleBar titleBar = findViewById(R.id.titlebar);
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    onBackPressedSupport();
                }
            }
        });
        // Only finds the view here; the map itself is created in onCreate, which needs the saved
        // state.
        mapView = findViewById(R.id.map_view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mapView is already set at this point, so initView must have run inside super.onCreate;
        // otherwise this line would throw.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        aMap.setOnInfoWindowClickListener(new AMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                Intent intent = new Intent(HospitalMapActivity.this, HospitalDetailActivity.class);
                // Every marker is given its hospital through setObject when it is added, so this
                // cast gets back the hospital whose window was tapped.
                intent.putExtra(HospitalDetailActivity.HOSPITAL, (HospitalResponse) marker.getObject());
                startActivity(intent);
            }
        });
        // The map is centred on the location the home tab saved, and the same nearby query as
        // the hospital tab fills it.
        String longitude = SpUtils.getString("longitude");
        String latitude = SpUtils.getString("latitude");
        // With no stored location, the map keeps its default view and no query is sent, so no
        // markers appear.
        if (TextUtils.isEmpty(longitude) || TextUtils.isEmpty(latitude)) {
            showTipMsg("暂未获取到您的位置");
            return;
        }
        double lon = Double.parseDouble(longitude);
        double lat = Double.parseDouble(latitude);
        // LatLng takes latitude first. Zoom level 13 is used.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lon), 13));
        // The presenter takes longitude first, the opposite order to LatLng above.
        basePresenter.queryHospitals(lon, lat);
    }

    @Override
    public void queryHospitalsSuccess(List<HospitalResponse> hospitalResponses) {
        for (HospitalResponse hospital : hospitalResponses) {
            // Hospitals without both coordinates get no marker and are left out of the map.
            if (TextUtils.isEmpty(hospital.getLongitude()) || TextUtils.isEmpty(hospital.getLatitude())) {
                continue;
            }
            // The coordinates arrive as strings and are parsed here, latitude first as LatLng
            // needs.
            LatLng latLng = new LatLng(Double.parseDouble(hospital.getLatitude()), Double.parseDouble(hospital.getLongitude()));
            Marker marker = aMap.addMarker(new MarkerOptions()
                    .position(latLng)
                    .title(hospital.getName())
                    .snippet(hospital.getAddress()));
            // This is the link the info-window click above reads back.
            marker.setObject(hospital);
        }
    }

    @Override
    public void queryHospitalsFailed(String msg) {
        showTipMsg(msg);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each lifecycle call is passed to the MapView after the activity's own handling.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the map's own state in the same bundle that onCreate later hands back to
        // mapView.onCreate.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called after super.onDestroy, and last, so the map is released when the activity ends.
        mapView.onDestroy();
    }
}
