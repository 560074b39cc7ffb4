/*
 * Binds each goods group into a section: a title whose more action opens NewGoodsActivity with the
 * group's id and name, and a nested two-column grid of the group's goods. Tapping a goods cell
 * opens GoodsDetailActivity with that goods' id. The goods are copied from the group's page data
 * into a list the click listener captures, so a grid position indexes that list directly.
 */
package com.jaltevel.constructure.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltevel.constructure.R;
import com.jaltevel.constructure.fragment.GoodsDetailActivity;
import com.jaltevel.constructure.fragment.NewGoodsActivity;
import com.jaltevel.constructure.pojo.response.GoodsResponse;
import com.jaltevel.constructure.pojo.wrap.GoodsGroupWrap;
import com.jaltevel.constructure.view.GoodsTitle;

import java.util.ArrayList;
import java.util.List;

public class GoodsGroupAdapter extends BaseQuickAdapter<GoodsGroupWrap, BaseViewHolder>{

    /**
     * Only the adapter of the most recently bound group is held here; every bind replaces it.
     */
    private GoodsSectionAdapter goodsSectionAdapter;

    public GoodsGroupAdapter(int layoutResId, @Nullable List<GoodsGroupWrap> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final GoodsGroupWrap item) {
        GoodsTitle goodsTitle = helper.getView(R.id.item_goods_title);
        goodsTitle.setTitleNameStr(item.getName());

        goodsTitle.setOnMoreClickListener(new GoodsTitle.OnMoreClickListener() {
            @Override
            public void onClick() {
                Intent intent = new Intent(mContext, NewGoodsActivity.class);
                // The extras use fixed string keys, so renaming a key here needs the same change
                // wherever it is read.
                intent.putExtra("goodsGroupId",item.getId());
                intent.putExtra("goodsGroupTitle",item.getName());
                mContext.startActivity(intent);
            }
        });

        final List<GoodsResponse> goodsResponseList = new ArrayList<>();
        // getPageUtil and its data must both be non-null, because addAll throws on a null list.
        goodsResponseList.addAll(item.getPageUtil().getData());
        // An empty group keeps its title, empties the grid a recycled row may still show and skips
        // building it.
        if(goodsResponseList.size()==0){
            ((RecyclerView) helper.getView(R.id.item_recycler)).setAdapter(null);
            return;
        }
        RecyclerView recyclerView = helper.getView(R.id.item_recycler);
        // Two columns: e.g. five goods fill three rows, and the last row holds one cell.
        GridLayoutManager layoutManager = new GridLayoutManager(Utils.getContext(),2);
        recyclerView.setLayoutManager(layoutManager);

        // A new adapter is built on every bind, so a recycled row shows only this group's goods.
        goodsSectionAdapter = new GoodsSectionAdapter(R.layout.item_goods,goodsResponseList);
        goodsSectionAdapter.openLoadAnimation();
        goodsSectionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                // The goods id is sent as a String extra rather than as a number.
                intent.putExtra("goodId", String.valueOf(goodsResponseList.get(position).getId()));
                mContext.startActivity(intent);
            }
        });

        recyclerView.setAdapter(goodsSectionAdapter);
    }
}
