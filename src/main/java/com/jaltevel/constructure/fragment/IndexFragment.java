/*
 * Runs the home screen: a banner carousel, a list of goods groups, shortcut buttons and a weather
 * readout for the located or picked city. init binds the views, asks for location permission and
 * calls initData last, which asks the presenter for banners and grouped goods, and for a token
 * refresh when logged in. The presenter answers through the IndexContract.IView callbacks below.
 * With permission, one AMap location fix is parsed, stored through SpUtils and drives the weather
 * query. A city chosen in the picker is saved as "cityName" and wins over the fix's own city on
 * later fixes.
 */
package com.jaltevel.constructure.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.weather.LocalWeatherLive;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.wuhenzhizao.titlebar.statusbar.StatusBarUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.jaltevel.constructure.R;
import com.jaltevel.constructure.adapter.GoodsGroupAdapter;
import com.jaltevel.constructure.base.BaseMvpFragment;
import com.jaltevel.constructure.contract.IndexContract;
import com.jaltevel.constructure.fragment.doctor.DoctorListActivity;
import com.jaltevel.constructure.fragment.oneKey.OneKeySeeDoctorActivity;
import com.jaltevel.constructure.pojo.Location;
import com.jaltevel.constructure.pojo.base.User;
import com.jaltevel.constructure.pojo.response.AiyaArticleResponse;
import com.jaltevel.constructure.pojo.response.BannerResponse;
import com.jaltevel.constructure.pojo.wrap.GoodsGroupWrap;
import com.jaltevel.constructure.presenter.IndexPresenter;
import com.jaltevel.constructure.utils.LoginUtils;
import com.jaltevel.constructure.utils.SpUtils;
import com.jaltevel.constructure.utils.UserUtils;
import com.jaltevel.constructure.utils.WeatherUtils;
import com.zaaach.citypicker.CityPicker;
import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocatedCity;

import java.util.ArrayList;
import java.util.List;

public class IndexFragment extends BaseMvpFragment<IndexPresenter> implements OnBannerListener, IndexContract.IView {


    Banner banner;
    RecyclerView recyclerGoodsGroup;
    ImageView imgWeather;
    TextView txtCity;
    TextView degreeWeather;
    RelativeLayout rlTitle;
    /**
     * Backing list handed to GoodsGroupAdapter in init, so the adapter starts on this same list
     * object.
     */
    private List<GoodsGroupWrap> goodsGroupWraps = new ArrayList<>();
    /**
     * Replaced by queryBannerSuccess with the list given to the banner, so a click position from
     * OnBannerClick indexes the item that was shown at that slot.
     */
    private List<BannerResponse> bannerResponses = new ArrayList<>();
    private GoodsGroupAdapter goodsGroupAdapter;
    private static final int REQUEST_CODE_PICK_CITY = 0;
    //定位服务
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Parsed copy of the latest successful location fix; stays null until a fix succeeds and is
     * kept when a later fix fails.
     */
    private Location location;
    /**
     * Blank view standing in for the status bar area at the top of the layout.
     */
    View fakeStatusbarView;

    /**
     * Builds the fragment with an empty arguments Bundle; no arguments are read back.
     */
    public static IndexFragment newInstance() {
        Bundle bundle = new Bundle();
        IndexFragment fragment = new IndexFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int layoutRes() {
        return R.layout.fragment_index;
    }

    @Override
    protected void init(View view) {
        fakeStatusbarView = findViewById(R.id.fake_statusbar_view);
        // The fake status bar takes up room only where the status bar can be made transparent;
        // elsewhere GONE removes it from layout entirely.
        if (StatusBarUtils.supportTransparentStatusBar()) {
            fakeStatusbarView.setVisibility(View.VISIBLE);
        }else {
            fakeStatusbarView.setVisibility(View.GONE);
        }
        // The permission result arrives through a subscription, so the weather query it starts may
        // land after the rest of init has run.
        initPermissions();
        setOnClick(R.id.btn_self_doctor, R.id.btn_daily_sign, R.id.btn_activity_center,
                R.id.btn_score_mart, R.id.btn_one_key_treatment, R.id.btn_shop_cart, R.id.btn_choose_weather,
                R.id.btn_title_search);

        //商品分组
        recyclerGoodsGroup = view.findViewById(R.id.recycler_goods_group);
        recyclerGoodsGroup.setHasFixedSize(true);
        // Nested scrolling is turned off so the list does not scroll on its own and a scrolling
        // parent moves it instead.
        recyclerGoodsGroup.setNestedScrollingEnabled(false);
        recyclerGoodsGroup.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is given goodsGroupWraps itself, not a copy of it.
        goodsGroupAdapter = new GoodsGroupAdapter(R.layout.item_goods_group, goodsGroupWraps);
        recyclerGoodsGroup.setAdapter(goodsGroupAdapter);
        imgWeather = findViewById(R.id.img_weather);
        degreeWeather = findViewById(R.id.degree_weather);
        txtCity = findViewById(R.id.txt_city);
        //banner
        banner = view.findViewById(R.id.banner);
        // Slides change every 5000 ms; MyBannerLoader casts each image item to BannerResponse, so
        // setImages must be fed BannerResponse objects.
        banner.setDelayTime(5000).setImageLoader(new MyBannerLoader()).setOnBannerListener(this);
        // Runs last so that every view the presenter callbacks touch is already bound.
        initData();
    }

    /**
     * Asks for fine and coarse location together; granted starts a location fix, denied queries
     * weather for the fixed code "110000" instead.
     */
    private void initPermissions() {
        //请求定位权限
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION).subscribe(granted -> {
            if (granted) {
                initMap();
            } else {
                queryWeather("110000");
            }
        });
    }

    //初始化地图
    private void initMap() {
        mLocationClient = new AMapLocationClient(getContext());
        //声明mLocationOption对象
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式
        mLocationOption.setOnceLocation(true);
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // A failed fix has no place: the stored one stays, and the weather is queried as
                // without the permission.
                if (location.getErrorCode() != AMapLocation.LOCATION_SUCCESS) {
                    queryWeather("110000");
                    return;
                }
                Gson gson = new Gson();
                // The fix is turned into Location by round-tripping through the JSON from toStr,
                // so Location's field names must match that JSON.
                IndexFragment.this.location = gson.fromJson(location.toStr(), Location.class);
                // Passes the fresh fix to CityPicker as its located city, along with the state
                // value 132.
                CityPicker.from(IndexFragment.this) //activity或者fragment
                        .locateComplete(new LocatedCity(IndexFragment.this.location.getCity(),
                                IndexFragment.this.location.getProvince(), IndexFragment.this.location.getCitycode()), 132);

                // Saves the whole fix and its lon, lat and adcode under separate keys for other
                // screens to read.
                SpUtils.putObj("location", IndexFragment.this.location);

                // Read before the new values are written; it holds the city saved by the picker's
                // onPick, or is empty if none was ever picked.
                String cityName = SpUtils.getString("cityName");
                SpUtils.putString("longitude", IndexFragment.this.location.getLon() + "");
                SpUtils.putString("latitude", IndexFragment.this.location.getLat() + "");
                SpUtils.putString("cityId", IndexFragment.this.location.getAdcode());

                Logger.d(location);
                // A picked city wins over the fix: with "cityName" saved as 上海 and a fix in 杭州,
                // the weather shown is 上海's.
                if (TextUtils.isEmpty(cityName)) {
                    //查询天气
                    queryWeather(IndexFragment.this.location.getCity());
                } else {
                    queryWeather(cityName);
                }
            }
        });
        // Nothing is located until this call; the listener above is attached first so the single
        // fix is not missed.
        mLocationClient.startLocation();
    }

    //查询天气情况
    private void queryWeather(String city) {
        // The text views are written inside the callback, so they must be bound before any result
        // comes back.
        WeatherUtils.queryWeather(getContext(), city, new WeatherUtils.OnWeatherResult() {
            @Override
            public void result(LocalWeatherLive live) {
                Logger.d(live);
                // Only the first two characters are shown, e.g. "杭州市" becomes "杭州", so the city
                // name must have at least two characters; the temperature gets a degree sign, "23"
                // becoming "23°".
                txtCity.setText(live.getCity().substring(0, 2));
                degreeWeather.setText(live.getTemperature() + "°");
                imgWeather.setImageResource(WeatherUtils.getWeatherIcon(live.getWeather()));
            }
        });
    }

    /**
     * path is the BannerResponse for one slide.
     */
    private class MyBannerLoader extends ImageLoader {


        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // Each path is a BannerResponse from queryBannerSuccess; any other type would fail
            // this cast.
            BannerResponse bannerResponse = (BannerResponse) path;
            // Glide is tied to the host activity, so loads follow that activity's lifecycle.
            Glide.with(getActivity()).load(bannerResponse.getPicUrl()).into(imageView);
        }
    }

    //选择城市
    private void startCityPicker() {
        //热门城市
        List<HotCity> hotCities = new ArrayList<>();
        // The picker shows these five fixed cities as hot picks, in this order.
        hotCities.add(new HotCity("北京", "北京", "101010100")); //code为城市代码
        hotCities.add(new HotCity("上海", "上海", "101020100"));
        hotCities.add(new HotCity("广州", "广东", "101280101"));
        hotCities.add(new HotCity("深圳", "广东", "101280601"));
        hotCities.add(new HotCity("杭州", "浙江", "101210101")); //code为城市代码
        // The located city shown in the picker is the fixed 杭州 entry, not the AMap fix stored in
        // location.
        CityPicker.from(IndexFragment.this) //activity或者fragment
                .enableAnimation(true) //启用动画效果
                .setHotCities(hotCities)    //指定热门城市
                .setLocatedCity(new LocatedCity("杭州", "浙江", "101210101"))  //APP自身已定位的城市
                .setOnPickListener(new OnPickListener() {
                    @Override
                    public void onPick(int position, City data) {
                        // Saved values outlive this screen: the location listener reads "cityName"
                        // so later fixes keep showing the picked city.
                        SpUtils.putString("cityName", data.getName());
                        SpUtils.putString("cityCode", data.getCode());
                        SpUtils.putString("provinceName", data.getProvince());
                        queryWeather(data.getName());
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onLocate() {
                    }
                }).show();
    }


    /**
     * Banner and goods requests go out whether or not the user is logged in; only the token
     * refresh needs a login, and its outcome comes back as flushTokenSuccess or tokenError.
     */
    private void initData() {
        //自动登录
        if (LoginUtils.isLogin()) {
            basePresenter.flushToken(String.valueOf(UserUtils.getUserId()), LoginUtils.getToken());
        }
        basePresenter.queryBanners();
        basePresenter.queryIndexCategoryGoods();
    }


    @Override
    public void onClick(View v) {
        // Handles only the ids registered with setOnClick in init; any other id falls through the
        // switch untouched.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_title_search: {
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                // The search screen is opened in goods mode through the "search_type" extra.
                intent.putExtra("search_type", SearchActivity.SEARCH_TYPE_GOODS);
                startActivity(intent);
                break;
            }
            case R.id.btn_choose_weather: {

                // The city picker opens only once location permission is granted; a denial does
                // nothing.
                RxPermissions rxPermissions = new RxPermissions(getActivity());
                rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION).subscribe(granted -> {
                    if (granted) {
                        startCityPicker();
                    }
                });
                break;
            }
            case R.id.btn_score_mart: {
                Intent scoreIntent = new Intent(getContext(), ScoreGoodsActivity.class);
                scoreIntent.putExtra("goodsGroupId", 1); //积分商品分组Id 为1
                startActivity(scoreIntent);
                break;
            }
            case R.id.btn_self_doctor: {
                //需登录
                if (!checkLogin()) {
                    redirectLoginActivity();
                    return;
                }
                Intent intent = new Intent(getContext(), DoctorListActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.btn_one_key_treatment: {
                // The one-key screen opens only with location permission; a denial leaves the user
                // here with no message.
                RxPermissions rxPermissions = new RxPermissions(getActivity());
                rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION).subscribe(granted -> {
                    if (granted) {
                        //一键就诊
                        Intent intent = new Intent(getContext(), OneKeySeeDoctorActivity.class);
                        startActivity(intent);
                    }
                });

                break;
            }
            case R.id.btn_daily_sign: {
                // These three screens go through startActivityCheckLogin rather than the explicit
                // check used for the doctor list.
                startActivityCheckLogin(getActivity(), ScoreActivity.class);
                break;
            }
            case R.id.btn_shop_cart: {
                startActivityCheckLogin(getActivity(), CartActivity.class);
                break;
            }
            case R.id.btn_activity_center: {
                startActivityCheckLogin(getActivity(), ActivityActivity.class);
                break;
            }
        }
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void queryBannerSuccess(List<BannerResponse> bannerResponses) {
        // The field and the banner must hold the same list so click positions line up; start
        // begins the 5000 ms carousel.
        this.bannerResponses = bannerResponses;
        banner.setImages(bannerResponses)
                .start();
        Log.e("banner", "接口请求成功");
    }

    @Override
    public void queryBannerFailed(String msg) {

    }

    @Override
    public void OnBannerClick(int position) {
        Log.e("banner", "position--->" + position);
        // The banner item is copied into an AiyaArticleResponse with an empty title and passed to
        // the article screen under "articleDetail".
        BannerResponse bannerResponse = bannerResponses.get(position);
        AiyaArticleResponse aiyaArticleResponse = new AiyaArticleResponse();
        aiyaArticleResponse.setTitle("");
        aiyaArticleResponse.setCreateAt(bannerResponse.getCreateAt());
        aiyaArticleResponse.setPicUrl(bannerResponse.getPicUrl());
        aiyaArticleResponse.setId(bannerResponse.getId());
        aiyaArticleResponse.setContent(bannerResponse.getContent());
        Intent intent = new Intent(getActivity(), AiyaArticleDetailActivity.class);
        intent.putExtra("articleDetail", aiyaArticleResponse);
        startActivity(intent);
    }

    @Override
    public void queryIndexCategoryGoodsSuccess(List<GoodsGroupWrap> goodsGroupWraps) {
        // Received groups are appended to the backing list, and setNewData then hands the adapter
        // the received list.
        this.goodsGroupWraps.addAll(goodsGroupWraps);
        goodsGroupAdapter.setNewData(goodsGroupWraps);
    }

    @Override
    public void queryIndexCategoryGoodsFailed(String msg) {

    }

    @Override
    public void tokenError() {
        // An expired token sends the user to LoginActivity and shows a tip to log in again.
        startActivity(new Intent(getActivity(), LoginActivity.class));
        showTipMsg("登录时间超时，请重新登录");
    }

    @Override
    public void getUserFailed(String msg) {

    }

    @Override
    public void getUserSuccess(User user) {


    }

    @Override
    public void flushTokenSuccess() {

    }

    @Override
    public void onDestroy() {
        // The location client's listener holds this fragment.
        if (mLocationClient != null) {
            // mLocationClient is null when permission was denied, since only initMap creates it.
            mLocationClient.onDestroy();
        }
        super.onDestroy();
    }
}
