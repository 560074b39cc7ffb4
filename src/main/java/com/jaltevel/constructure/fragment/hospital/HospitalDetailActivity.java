/*
 * Shows one partner hospital: its name, keyword, address and distance, a banner carousel, a list
 * of ads, and buttons leading to the doctor list, the feature list, the brand page and the phone
 * dialer. The hospital arrives as a serialized HospitalResponse under the HOSPITAL extra. initData
 * fills the text views from it and starts three presenter queries whose answers come back through
 * the success and failure callbacks. Banner slides are drawn by the inner MyLoader, which expects
 * BannerInfoResponse items.
 */
package com.jaltevel.constructure.fragment.hospital;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;
import com.jaltevel.constructure.R;
import com.jaltevel.constructure.adapter.IndexAdAdapter;
import com.jaltevel.constructure.base.BaseMvpActivity;
import com.jaltevel.constructure.contract.HospitalDetailContract;
import com.jaltevel.constructure.pojo.response.HospitalResponse;
import com.jaltevel.constructure.pojo.response.hospital.AdResponse;
import com.jaltevel.constructure.pojo.response.hospital.BannerInfoResponse;
import com.jaltevel.constructure.presenter.HospitalDetailPresenter;
import com.jaltevel.constructure.utils.CityUtils;
import com.jaltevel.constructure.utils.LoginUtils;

import java.util.ArrayList;
import java.util.List;

/*
* 合作医院的详情
* */
public class HospitalDetailActivity extends BaseMvpActivity<HospitalDetailPresenter> implements HospitalDetailContract.IView{

    /**
     * The intent extra key under which callers must put a Serializable HospitalResponse.
     */
    public static final String HOSPITAL = "hospital";
    //轮播图
    Banner banner;
    //医院的名字
    TextView hospitalName;
    //医院的tag
    TextView hospitalTag;
    //广告列表
    RecyclerView recyclerAd;

    TextView txtAddress;
    TextView txtDistance;
    //打电话按钮
    ImageView btnPhone;

    //医院的信息
    private HospitalResponse hospital;
    //广告列表的适配器
    IndexAdAdapter adAdapter;
    //轮播图片地址
    List<String> carousels = new ArrayList<>();
    //广告数据列表
    private List<AdResponse> adResponseList = new ArrayList<>();

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_hospital_detail;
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
        banner = findViewById(R.id.hospital_banner);
        hospitalName = findViewById(R.id.hospital_name);
        hospitalTag = findViewById(R.id.hospital_tag);
        recyclerAd  = findViewById(R.id.recycler_ad);
        txtAddress  = findViewById(R.id.txt_address);
        txtDistance = findViewById(R.id.txt_distance);
        btnPhone    = findViewById(R.id.btn_phone);

        initBanner();
        initRecyclerAd();
        //点击事件
        setOnClick(new int[]{R.id.btn_hospital_panel_doctors,
                R.id.btn_hospital_panel_feature,
                R.id.btn_hospital_panel_brand,
                R.id.btn_phone
        });
    }

    /**
     * Sets up the ad list with adResponseList as its data and the no-data view for when it holds
     * no entries.
     */
    private void initRecyclerAd() {
        recyclerAd = findViewById(R.id.recycler_ad);
        recyclerAd.setLayoutManager(new LinearLayoutManager(this));
        //不会随着条目变动
        recyclerAd.setHasFixedSize(true);
        recyclerAd.setNestedScrollingEnabled(false);
        adAdapter = new IndexAdAdapter(R.layout.item_ad_index,adResponseList);
        adAdapter.openLoadAnimation();
        adAdapter.setEmptyView(getNotDataView());
        recyclerAd.setAdapter(adAdapter);
    }


    //加载banner
    private void initBanner(){
        //设置图片加载器
        banner.setImageLoader(new MyLoader());
        //设置banner样式
        banner.setBannerStyle(2);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(7);
        //轮播
        banner.setDelayTime(5000);
    }


    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // The cast requires the extra to be a HospitalResponse, and a missing extra leaves
        // hospital null so the getters below throw; onClick reads the same field for every button.
        hospital = (HospitalResponse) getIntent().getSerializableExtra(HOSPITAL);

        hospitalName.setText(hospital.getName());
        hospitalTag.setText(hospital.getKeyWord());
        // The string CityUtils builds from the province, city and district ids is followed
        // directly by the street address, with no separator.
        txtAddress.setText(CityUtils.getInstance().getAddress(hospital.getProvinceId(),hospital.getCityId(),hospital.getDistrictId())+hospital.getAddress());
        txtDistance.setText("距您" + hospital.getCreateAt() + "m");

        //加载数据
        basePresenter.queryCarousel(hospital.getDistrictId());
        // The carousel query uses the district id, while the ad and banner queries use the
        // hospital id; the banner query also sends the login token.
        basePresenter.queryAds(hospital.getId());
        basePresenter.queryBanners(LoginUtils.getToken(),hospital.getId());
    }


    @Override
    public void onClick(View v) {
        // Handles the four ids registered with setOnClick in initView; any other id falls through
        // to default.
        super.onClick(v);
        Intent intent;
        switch (v.getId()){
            case R.id.btn_hospital_panel_doctors:
                //查看更多医生
                intent = new Intent(this, HospitalDoctorListActivity.class);
                // The long id goes under "hospitalId", the key HospitalDoctorListActivity and
                // FeatureListActivity read with a default of 0.
                intent.putExtra("hospitalId", hospital.getId());
                startActivity(intent);
                break;
            case R.id.btn_hospital_panel_feature:
                //特色信息列表
                intent = new Intent(this, FeatureListActivity.class);
                intent.putExtra("hospitalId", hospital.getId());
                startActivity(intent);
                break;
            // An empty introduction is caught here with a tip and no navigation, although
            // BrandActivity has its own placeholder for that case.
            case R.id.btn_hospital_panel_brand:
                //展开品牌信息
                String brandIntroduce = hospital.getBrandIntroduce();
                //如果内容为空的话，就显示为空
                if(TextUtils.isEmpty(brandIntroduce)){showTipMsg("暂无品牌信息");return;}
                //跳转到相应的页面，展现品牌的信息
                intent = new Intent(this,BrandActivity.class);
                intent.putExtra("introduce",brandIntroduce);
                startActivity(intent);
                break;
            // ACTION_DIAL opens the dialer with the number filled in and needs no call permission;
            // the user still has to place the call.
            case R.id.btn_phone:
                //拨打电话
                intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+hospital.getPhone()));
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void queryAdFailed(String msg) {
    }

    @Override
    public void queryAdSuccess(List<AdResponse> adResponseList) {
        // Appends to the field without clearing it, then hands the adapter the incoming list
        // itself.
        this.adResponseList.addAll(adResponseList);
        adAdapter.setNewData(adResponseList);
    }

    @Override
    public void queryBannerSuccess(List<BannerInfoResponse> bannerInfoResponseList) {
        Log.e("haoya","开始设置轮播图");
        // The items are the BannerInfoResponse objects themselves, not URLs, and MyLoader pulls
        // the picture address out of each one; start is called after setImages so the carousel
        // runs on the new list.
        banner.setImages(bannerInfoResponseList);
        banner.start();
    }

    @Override
    public void queryCarouselFailed(String msg) {
    }

    @Override
    public void queryCarouselSuccess(List<String> carousels) {
        // The banner is filled from queryBannerSuccess, not from this list.
        this.carousels.addAll(carousels);
    }


    //banner的加载类
    private class MyLoader extends ImageLoader {
        /**
         * Called by the banner for the items given to setImages; path is cast to
         * BannerInfoResponse, so any other item type throws a ClassCastException. Glide is bound
         * to the activity and loads getPicUrl into the slide's ImageView.
         */
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            //Glide 加载图片简单用法
            BannerInfoResponse bannerInfo = (BannerInfoResponse)path;
            Log.e("haoya","respon--->"+bannerInfo.toString());
            Glide.with(HospitalDetailActivity.this).load(bannerInfo.getPicUrl()).into(imageView);
        }
    }
}
