/*
 * Shows the current user's appointments as a paged list with six items per page. Pull-to-refresh
 * reloads from page 1, and scrolling to the end loads the next page. mNextRequestPage ties the two
 * together: each successful query advances it, and refresh resets it. The presenter answers
 * through the view callbacks: success, end of data, empty, failure or error. The cancel button on
 * a row deletes that appointment and then refreshes the list. refresh uses views created in
 * initView, so initView must run before initData.
 */
package com.jaltevel.constructure.fragment.appointment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.jaltevel.constructure.R;
import com.jaltevel.constructure.adapter.AppointmentAdapter;
import com.jaltevel.constructure.base.BaseMvpActivity;
import com.jaltevel.constructure.contract.MyAppointmentContract;
import com.jaltevel.constructure.pojo.response.AppointmentResponse;
import com.jaltevel.constructure.presenter.MyAppointmentPresenter;
import com.jaltevel.constructure.utils.UserUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyAppointmentActivity extends BaseMvpActivity<MyAppointmentPresenter> implements MyAppointmentContract.IView {


    RecyclerView recyclerAppointment;

    SwipeRefreshLayout swiperLayout;


    private AppointmentAdapter appointmentAdapter;

    /**
     * The cancel handler looks up ids in this list by position, so it must match the rows the
     * adapter shows.
     */
    private List<AppointmentResponse> appointmentResponseList = new ArrayList<>();

    /**
     * This is the 1-based page the next query asks for. For example, a refresh requests page 1 and
     * success sets it to 2. A load-more then requests page 2 and success sets it to 3.
     */
    private int mNextRequestPage = 1;


    @Override
    protected void initData() {
        super.initData();
        refresh();
    }

    @Override
    protected void refresh() {
        super.refresh();
        mNextRequestPage = 1;
        swiperLayout.setRefreshing(true);
        // Load-more is disabled while a refresh is in flight so the two queries cannot overlap.
        // Every refresh result callback re-enables it.
        appointmentAdapter.setEnableLoadMore(false);

        Map<String, Object> params = new HashMap<>();
        params.put("page", mNextRequestPage);
        params.put("size", 6);
        params.put("userId", UserUtils.getUserId());
        // The true flag marks this query as a refresh, so the presenter reports through
        // refreshSuccess, emptyList or refreshFailed.
        basePresenter.queryAppointments(true, params);
    }

    @Override
    protected void initView() {
        super.initView();
        CommonTitleBar titleBar = findViewById(R.id.titlebar);
        titleBar.setListener((v, action, extra) -> {
            // 响应两侧按钮点击事件
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                onBackPressedSupport();
            }
        });

        swiperLayout = findViewById(R.id.swiperLayout);
        swiperLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // 下拉监听
        swiperLayout.setOnRefreshListener(this::refresh);
        recyclerAppointment = findViewById(R.id.recycler_appointment);


        recyclerAppointment.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        recyclerAppointment.setHasFixedSize(true);
        recyclerAppointment.setNestedScrollingEnabled(false);


        appointmentAdapter = new AppointmentAdapter(R.layout.item_appointment, appointmentResponseList);
        appointmentAdapter.openLoadAnimation();
        appointmentAdapter.setOnLoadMoreListener(this::loadMore);
        appointmentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.btn_appointment_cancel) {
                // The row's position selects the appointment id to delete. A successful delete
                // triggers a full refresh.
                basePresenter.deleteAppointment(appointmentResponseList.get(position).getId());
            }
        });
        recyclerAppointment.setAdapter(appointmentAdapter);
    }

    private void loadMore() {
        Map<String, Object> params = new HashMap<>();
        params.put("page", mNextRequestPage);
        params.put("size", 6);
        params.put("userId", UserUtils.getUserId());
        // The false flag routes the result to loadMoreSuccess, loadMoreEnd or loadMoreFailed. The
        // page number is whatever the last success left.
        basePresenter.queryAppointments(false, params);
    }


    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }


    @Override
    public void refreshSuccess(List<AppointmentResponse> appointmentResponseList) {
        this.appointmentResponseList.clear();
        this.appointmentResponseList.addAll(appointmentResponseList);
        mNextRequestPage++;
        swiperLayout.setRefreshing(false);
        appointmentAdapter.setEnableLoadMore(true);
        // The parameter shadows the field. The field receives a copy of the rows, and the adapter
        // is given the parameter list.
        appointmentAdapter.setNewData(appointmentResponseList);
    }

    @Override
    public void loadMoreSuccess(List<AppointmentResponse> appointmentResponseList) {
        this.appointmentResponseList.addAll(appointmentResponseList);
        mNextRequestPage++;
        // New rows are appended to both the field list and the adapter, which keeps positions
        // aligned for the cancel handler.
        appointmentAdapter.addData(appointmentResponseList);
        appointmentAdapter.loadMoreComplete();
    }

    @Override
    public void loadMoreEnd() {
        // Passing true hides the end-of-list footer instead of showing it.
        appointmentAdapter.loadMoreEnd(true);
    }

    @Override
    public void emptyList() {
        // The no-data view appears because the adapter is then handed an empty list.
        appointmentAdapter.setEmptyView(getNotDataView());
        appointmentAdapter.setNewData(new ArrayList<>());
        swiperLayout.setRefreshing(false);
        appointmentAdapter.setEnableLoadMore(true);

    }

    @Override
    public void refreshFailed() {
        // The page counter is back at 1, so the old rows go too, or load-more would repeat page 1.
        appointmentResponseList.clear();
        appointmentAdapter.setNewData(appointmentResponseList);
        swiperLayout.setRefreshing(false);
        appointmentAdapter.setEnableLoadMore(true);
    }

    @Override
    public void loadMoreFailed() {
        appointmentAdapter.loadMoreFail();
    }

    @Override
    public void queryError() {
        // Only the empty view is swapped for the error view here. The list and the refresh
        // indicator are left unchanged.
        appointmentAdapter.setEmptyView(getErrorView());
    }

    @Override
    public void deleteAppointmentSuccess() {
        showTipMsg("取消预约成功");
        refresh();
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_my_appointment;
    }

    @Override
    public void deleteAppointmentFailed(String msg) {
        showTipMsg(msg);
    }
}
