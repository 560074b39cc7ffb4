/*
 * Lists hospitals near the location stored in preferences, with pull-to-refresh and an empty view
 * or error view. refresh reads the stored longitude and latitude and asks the presenter, which
 * answers through queryHospitalsSuccess or queryHospitalsFailed. The hospitals field and the
 * adapter's data are swapped together, so the row click can look up the tapped hospital by
 * position. Showing the tab again while the list is still empty triggers another query.
 */
package com.jaltevel.constructure.fragment.hospital;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.jaltevel.constructure.R;
import com.jaltevel.constructure.adapter.HospitalAdapter;
import com.jaltevel.constructure.base.BaseMvpFragment;
import com.jaltevel.constructure.contract.HospitalContract;
import com.jaltevel.constructure.pojo.response.HospitalResponse;
import com.jaltevel.constructure.presenter.HospitalPresenter;
import com.jaltevel.constructure.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员医院：按保存的位置查询附近医院；标题栏右侧打开地图
 */
public class HospitalFragment extends BaseMvpFragment<HospitalPresenter> implements HospitalContract.IView {
    SwipeRefreshLayout swiperLayout;
    RecyclerView recyclerHospital;
    /**
     * Created in init on the same list object as hospitals, and later given each new result list
     * through setNewData.
     */
    private HospitalAdapter hospitalAdapter;
    /**
     * Must match the adapter's rows, because the item click reads from this list by position.
     */
    private List<HospitalResponse> hospitals = new ArrayList<>();

    /**
     * The arguments bundle is empty; the fragment reads nothing from it.
     */
    public static HospitalFragment newInstance() {
        Bundle args = new Bundle();
        HospitalFragment fragment = new HospitalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int layoutRes() {
        return R.layout.fragment_hospital;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void init(View view) {
        CommonTitleBar titleBar = view.findViewById(R.id.titlebar);
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only the right-hand text action is handled, and it opens the map of the same
                // nearby hospitals.
                if (action == CommonTitleBar.ACTION_RIGHT_TEXT) {
                    startActivity(new Intent(getActivity(), HospitalMapActivity.class));
                }
            }
        });
        swiperLayout = view.findViewById(R.id.swiperLayout);
        swiperLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        swiperLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        recyclerHospital = view.findViewById(R.id.recycler_hospital);
        recyclerHospital.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts on the empty hospitals list, so the empty view shows until the first
        // result arrives.
        hospitalAdapter = new HospitalAdapter(R.layout.item_hospital, hospitals);
        hospitalAdapter.setEmptyView(getNotDataView());
        hospitalAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), HospitalDetailActivity.class);
                // The whole HospitalResponse is put into the intent, so the detail screen needs no
                // second request.
                intent.putExtra(HospitalDetailActivity.HOSPITAL, hospitals.get(position));
                startActivity(intent);
            }
        });
        recyclerHospital.setAdapter(hospitalAdapter);
        // Queries once as soon as the views exist, if a location is already stored.
        refresh();
    }

    /**
     * The location is the one the home tab saved. Without one nothing is queried; the tab tries
     * again when it is shown while still empty.
     */
    @Override
    protected void refresh() {
        super.refresh();
        String longitude = SpUtils.getString("longitude");
        String latitude = SpUtils.getString("latitude");
        // The spinner is turned off as well, so a pull-to-refresh does not keep spinning when
        // there is no location.
        if (TextUtils.isEmpty(longitude) || TextUtils.isEmpty(latitude)) {
            swiperLayout.setRefreshing(false);
            return;
        }
        swiperLayout.setRefreshing(true);
        // The stored strings are parsed here, so a stored value that is not a number throws. The
        // presenter takes longitude first and latitude second.
        basePresenter.queryHospitals(Double.parseDouble(longitude), Double.parseDouble(latitude));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The null check skips the call when this runs before init has found the views. A list
        // that already has rows is not reloaded just because the tab was shown.
        if (!hidden && hospitals.isEmpty() && swiperLayout != null) {
            refresh();
        }
    }

    @Override
    public void queryHospitalsSuccess(List<HospitalResponse> hospitalResponses) {
        swiperLayout.setRefreshing(false);
        // The field is replaced by the answer's list, and the same list is handed to the adapter,
        // so positions in the item click match the rows shown.
        hospitals = hospitalResponses;
        // The empty view is set back to the no-data view, because an earlier failure may have left
        // the error view in place.
        hospitalAdapter.setEmptyView(getNotDataView());
        hospitalAdapter.setNewData(hospitals);
    }

    @Override
    public void queryHospitalsFailed(String msg) {
        swiperLayout.setRefreshing(false);
        // Only the empty view changes; rows from an earlier success stay in the list.
        hospitalAdapter.setEmptyView(getErrorView());
        showTipMsg(msg);
    }
}
