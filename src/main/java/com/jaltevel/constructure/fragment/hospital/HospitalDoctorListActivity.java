/*
 * Lists the doctors of one hospital with pull-to-refresh, using two presenter queries run one
 * after the other. refresh turns the spinner on and asks for a doctor level table; when that
 * succeeds, queryDoctorLevelSuccess stores the levels, requests the doctors for hospitalId and
 * passes the levels to the adapter. queryDoctorSuccess then refills the doctor list and turns the
 * spinner off. The adapter is built over both the doctorItems and configItems lists.
 */
package com.jaltevel.constructure.fragment.hospital;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.jaltevel.constructure.R;
import com.jaltevel.constructure.adapter.HospitalDoctorAdapter;
import com.jaltevel.constructure.base.BaseMvpActivity;
import com.jaltevel.constructure.contract.HospitalDoctorListContract;
import com.jaltevel.constructure.pojo.response.ConfigResponse;
import com.jaltevel.constructure.pojo.response.hospital.HospitalDoctorResponse;
import com.jaltevel.constructure.presenter.HospitalDoctorListPresenter;

import java.util.ArrayList;
import java.util.List;

/*
 * 合作医院的更多医生页面
 */
public class HospitalDoctorListActivity extends BaseMvpActivity<HospitalDoctorListPresenter> implements HospitalDoctorListContract.IView {

    private HospitalDoctorAdapter hospitalDoctorAdapter;
    /**
     * Taken from the "hospitalId" extra and 0 when it is missing; it is only used once the level
     * query has succeeded.
     */
    private long hospitalId;
    //数据
    private List<HospitalDoctorResponse> doctorItems = new ArrayList<>();
    /**
     * Level entries handed to the adapter alongside the doctors, replaced before each doctor
     * request.
     */
    List<ConfigResponse> configItems = new ArrayList<>();

    RecyclerView recyclerDoctor;
    SwipeRefreshLayout swiperLayout;

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_hospital_doctor_list;
    }

    @Override
    protected void initData() {
        super.initData();

        //获取到hospitalId
        hospitalId = getIntent().getLongExtra("hospitalId", 0l);
        //开始刷新
        refresh();
    }

    /**
     * Runs on the first load from initData and on every swipe, but it only starts the level query;
     * the doctor query follows from that query's success callback. swiperLayout must already
     * exist, so initView has to run first.
     */
    @Override
    protected void refresh() {
        super.refresh();

        swiperLayout.setRefreshing(true);
        //根据医生等级表去查询医生
        basePresenter.queryDoctorLevel(9);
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

        //下拉刷新控件
        swiperLayout = findViewById(R.id.swiperLayout);
        //设置下拉刷新的按钮的颜色
        swiperLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        swiperLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //重新刷新
                refresh();
            }
        });

        recyclerDoctor = findViewById(R.id.recycler_doctor);
        recyclerDoctor.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        //设置固定大小
        recyclerDoctor.setHasFixedSize(true);
        recyclerDoctor.setNestedScrollingEnabled(false);

        // Both lists are passed at construction, and queryDoctorLevelSuccess later also calls
        // setConfigItems with the new levels.
        hospitalDoctorAdapter = new HospitalDoctorAdapter(R.layout.item_hospital_doctor, doctorItems,configItems);
        hospitalDoctorAdapter.openLoadAnimation();
        hospitalDoctorAdapter.setEmptyView(getNotDataView());
        recyclerDoctor.setAdapter(hospitalDoctorAdapter);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }


    /*
    * 查询医生成功了
    * */
    @Override
    public void queryDoctorSuccess(List<HospitalDoctorResponse> hospitalDoctorResponseList) {
        // Clearing and then adding leaves only the latest doctors in the field, while the adapter
        // is handed the incoming list itself.
        doctorItems.clear();
        doctorItems.addAll(hospitalDoctorResponseList);
        hospitalDoctorAdapter.setNewData(hospitalDoctorResponseList);
        swiperLayout.setRefreshing(false);
    }

    @Override
    public void queryDoctorFailed(String msg) {
        // Stops the spinner without a message, unlike a level failure, and keeps the rows already
        // shown.
        swiperLayout.setRefreshing(false);
    }

    /*
    * 根据医生等级表查询成功了
    * */
    @Override
    public void queryDoctorLevelSuccess(List<ConfigResponse> configResponses) {
        // The levels are stored before the doctor request is sent, so the field already holds them
        // whatever the doctor result turns out to be.
        configItems.clear();
        configItems.addAll(configResponses);
        basePresenter.queryDoctor(hospitalId);
        hospitalDoctorAdapter.setConfigItems(configResponses);
    }

    /*
    * 根据医生等级表查询失败了
    * */
    @Override
    public void queryDoctorLevelFailed(String msg) {
        // A level failure stops the spinner and shows the message. The doctor query is not sent in
        // that case.
        swiperLayout.setRefreshing(false);
        showTipMsg(msg);
    }
}
