/*
 * Lists a product's parameters in a vertical RecyclerView: the caller fills goodsParams through
 * setGoodsParams, and init builds a ParamAdapter over that same list object. The list is created
 * with the fragment, so parameters set before the view exists are in it when init runs.
 */
package com.jaltevel.constructure.fragment.goodsDetail;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jaltevel.constructure.R;
import com.jaltevel.constructure.adapter.ParamAdapter;
import com.jaltevel.constructure.base.BaseFragment;
import com.jaltevel.constructure.pojo.response.GoodsParamsResponse;

import java.util.ArrayList;
import java.util.List;

/*
* 商品的参数
* */
public class GoodsParamFragment extends BaseFragment {

    //适配器
    private ParamAdapter paramAdapter;

    List<GoodsParamsResponse> goodsParams = new ArrayList<>();

    public static GoodsParamFragment newInstance(){
        Bundle bundle  = new Bundle();
        GoodsParamFragment goodsParamFragment = new GoodsParamFragment();
        goodsParamFragment.setArguments(bundle);
        return goodsParamFragment;
    }


    /**
     * Appends rather than replaces, so calling it twice repeats the entries; a null argument makes
     * addAll throw a NullPointerException.
     */
    public void setGoodsParams(List<GoodsParamsResponse> goodsParams) {
        this.goodsParams.addAll(goodsParams);
    }

    @Override
    protected int layoutRes() {
        return R.layout.fragment_goods_param;
    }

    RecyclerView recyclerParam;


    @Override
    protected void init(View rootView) {
        recyclerParam = findViewById(R.id.recycler_param);

        initRecyclerParam();
    }

    //初始化recyclerview
    private void initRecyclerParam(){
        recyclerParam.setLayoutManager(new LinearLayoutManager(getContext()));
        // Built over the goodsParams field that setGoodsParams fills, with item_goods_param as the
        // row layout.
        paramAdapter  = new ParamAdapter(R.layout.item_goods_param,goodsParams);
        paramAdapter.openLoadAnimation();
        recyclerParam.setAdapter(paramAdapter);
    }
}
