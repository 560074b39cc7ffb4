/*
 * Lists a hospital's feature entries with pull-to-refresh. initView sets up the title bar, the
 * refresh layout and the adapter; initData reads the hospital id and calls refresh, which turns
 * the spinner on and asks the presenter for that hospital's features. The presenter reports back
 * through queryFeatureSuccess, which refills the list, or queryFeatureFailed; both turn the
 * spinner off.
 */
package com.jaltevel.constructure.fragment.hospital;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.jaltevel.constructure.R;
import com.jaltevel.constructure.adapter.FeatureAdapter;
import com.jaltevel.constructure.base.BaseMvpActivity;
import com.jaltevel.constructure.contract.FeatureListContract;
import com.jaltevel.constructure.pojo.response.hospital.FeatureResponse;
import com.jaltevel.constructure.presenter.FeatureListPresenter;

import java.util.ArrayList;
import java.util.List;

/*
* 医院特色信息列表
* */
public class FeatureListActivity extends BaseMvpActivity<FeatureListPresenter> implements FeatureListContract.IView{

    RecyclerView recyclerFeature;

    private FeatureAdapter featureAdapter;

    SwipeRefreshLayout swiperLayout;


    /**
     * Read once from the "hospitalId" extra in initData; it is 0 when the extra is missing.
     */
    private long hospitalId;

    //数据
    private List<FeatureResponse> featureResponses = new ArrayList<>();

    @Override
    protected void refresh() {
        super.refresh();

        swiperLayout.setRefreshing(true);
        basePresenter.queryFeature(hospitalId);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_feature_list;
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

        recyclerFeature = findViewById(R.id.recycler_feature);
        recyclerFeature.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        recyclerFeature.setHasFixedSize(true);
        recyclerFeature.setNestedScrollingEnabled(false);
        featureAdapter  = new FeatureAdapter(R.layout.item_feature,featureResponses);
        featureAdapter.openLoadAnimation();
        // The adapter shows this view in place of rows while it holds no entries.
        featureAdapter.setEmptyView(getNotDataView());
        recyclerFeature.setAdapter(featureAdapter);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initData() {
        super.initData();

        //接收医院的id
        hospitalId = getIntent().getLongExtra("hospitalId",0l);
        //开始刷新
        refresh();
    }


    @Override
    public void queryFeatureSuccess(List<FeatureResponse> featureResponses) {
        // Clearing and then adding keeps only the latest result in the field; the adapter is
        // handed the incoming list itself, so after this call the field and the adapter hold two
        // separate lists with the same entries.
        this.featureResponses.clear();
        this.featureResponses.addAll(featureResponses);
        featureAdapter.setNewData(featureResponses);
        swiperLayout.setRefreshing(false);
    }


    @Override
    public void queryFeatureFailed(String msg) {
        // No message is shown, and the rows already loaded stay as they were.
        swiperLayout.setRefreshing(false);
    }



}
