/*
 * Lets the user pick a point on an AMap 2D map. It starts at the coordinates last saved in SpUtils
 * when both are present. Each tap moves the single marker and shows its longitude and latitude.
 * Confirming returns the marker's position, or the camera center if no marker was placed. The
 * MapView lifecycle calls are forwarded from the matching activity callbacks.
 */
package com.jaltevel.constructure.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.jaltevel.constructure.R;
import com.jaltevel.constructure.base.BaseActivity;
import com.jaltevel.constructure.utils.SpUtils;

/**
 * 在地图上选择具体位置：点击地图放置标记，标题栏右侧“确定”返回 RESULT_OK 及 double extras
 * "longitude"/"latitude"（未点击时取地图中心）；返回键为 RESULT_CANCELED。
 */
public class SelectLocationActivity extends BaseActivity {
    private MapView mapView;
    private AMap aMap;
    private Marker marker;
    private TextView txtLocation;

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_select_location;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mapView is assigned only in initView, so these calls need initView to have run by the
        // time super.onCreate returns. The MapView must get onCreate before its map is used.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        // Starts at the last saved location, if any.
        String longitude = SpUtils.getString("longitude");
        String latitude = SpUtils.getString("latitude");
        // Both values must be present; if either is missing the map keeps its default view and no
        // marker is placed.
        if (!TextUtils.isEmpty(longitude) && !TextUtils.isEmpty(latitude)) {
            // LatLng takes latitude first. The stored strings are parsed as doubles, and the
            // camera zooms to level 15.
            LatLng latLng = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
            // Places the marker at the saved point, so confirming without tapping returns it.
            selectPosition(latLng);
        }
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                selectPosition(latLng);
            }
        });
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
                } else if (action == CommonTitleBar.ACTION_RIGHT_TEXT) {
                    confirm();
                }
            }
        });
        mapView = findViewById(R.id.map_view);
        txtLocation = findViewById(R.id.txt_location);
    }

    private void selectPosition(LatLng latLng) {
        // Only one marker is ever created; later taps just move it.
        if (marker == null) {
            marker = aMap.addMarker(new MarkerOptions().position(latLng));
        } else {
            marker.setPosition(latLng);
        }
        txtLocation.setText("经度：" + latLng.longitude + "  纬度：" + latLng.latitude);
    }

    private void confirm() {
        // With no saved location and no tap, the map's current center is returned.
        LatLng latLng = marker != null ? marker.getPosition() : aMap.getCameraPosition().target;
        Intent intent = new Intent();
        intent.putExtra("longitude", latLng.longitude);
        intent.putExtra("latitude", latLng.latitude);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView needs the activity's resume, pause, save and destroy callbacks forwarded to it,
        // as done in these overrides.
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
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }
}
