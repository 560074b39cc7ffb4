/*
 * Shows tracking for one order. initView binds the header views and sets up the list with an
 * empty-state view; initData reads the order id from the intent and asks the presenter for
 * logistics. queryLogisticsSuccess fills the header (carrier, status, signed flag, waybill number,
 * phone) and appends the tracking entries to the list.
 */
package com.jaltevel.constructure.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.jaltevel.constructure.R;
import com.jaltevel.constructure.adapter.LogisAdapter;
import com.jaltevel.constructure.base.BaseMvpActivity;
import com.jaltevel.constructure.contract.LogisticsContract;
import com.jaltevel.constructure.pojo.logistics.LogisInfo;
import com.jaltevel.constructure.pojo.logistics.LogisticsItem;
import com.jaltevel.constructure.presenter.LogisticsPresenter;

import java.util.ArrayList;
import java.util.List;

public class LogisticsActivity extends BaseMvpActivity<LogisticsPresenter> implements LogisticsContract.IView  {


    /**
     * Intent extra key; callers must put the order id under it as a long.
     */
    public static final String ORDER_ID = "orderId";
    private long orderId;
    /**
     * Shared with LogisAdapter, which is built on this same list.
     */
    private List<LogisticsItem> logisticsItems = new ArrayList<LogisticsItem>();
    private LogisAdapter logisAdapter;

    RecyclerView recyclerLogis;

    TextView logisName;

    TextView logisStatus;

    TextView logisIssign;

    TextView logisNumber;

    TextView logisPhone;
    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_logistics;
    }

    @Override
    protected void initView() {
        super.initView();
        recyclerLogis = findViewById(R.id.recycler_logis);
        logisName = findViewById(R.id.logis_name);
        logisStatus = findViewById(R.id.logis_status);
        logisIssign = findViewById(R.id.logis_issign);
        logisNumber = findViewById(R.id.logis_number);
        logisPhone = findViewById(R.id.logis_phone);

        initRecyclerLogis();
    }

    private void initRecyclerLogis() {
        recyclerLogis.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        recyclerLogis.setHasFixedSize(true);
        recyclerLogis.setNestedScrollingEnabled(false);
        logisAdapter = new LogisAdapter(R.layout.item_logis, logisticsItems);
        logisAdapter.openLoadAnimation();
        // The empty view shows until tracking entries arrive.
        logisAdapter.setEmptyView(getNotDataView());
        recyclerLogis.setAdapter(logisAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // A missing extra gives 0, and the presenter is still asked for order 0.
        orderId = getIntent().getLongExtra(ORDER_ID, 0);
        basePresenter.queryLogistics(orderId);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void queryLogisticsSuccess(LogisInfo logisInfo) {
        // Carrier name with the site in brackets, e.g. name "A" and site "B" give "A(B)".
        logisName.setText(logisInfo.getExpName() + "(" + logisInfo.getExpSite() + ")");
        String status = "运单状态:";
        // Codes "1" to "4" each add a label; any other value leaves just the "运单状态:" prefix.
        switch (logisInfo.getDeliverystatus()) {
            case "1": {
                //在途中
                status += "在途中";
                break;
            }
            case "2": {
                //正在派件
                status += "正在派件";
                break;
            }
            case "3": {
                //已签收
                status += "已签收";
                break;
            }
            case "4": {
                //派送失败
                status += "派送失败";
                break;
            }
        }
        logisStatus.setText(status);
        logisPhone.setText("客服电话:" + logisInfo.getExpPhone());
        // "1".equals also treats a null flag as not signed.
        if ("1".equals(logisInfo.getIssign())) {
            logisIssign.setText("是否签收:" + "已签收");
        } else {
            logisIssign.setText("是否签收:" + "未签收");
        }
        logisNumber.setText(logisInfo.getNumber());
        // Entries are appended to the shared list, then passed to the adapter again.
        logisticsItems.addAll(logisInfo.getList());
        logisAdapter.setNewData(logisticsItems);
    }

    @Override
    public void queryLogisticsFailed(String msg) {

    }
}
