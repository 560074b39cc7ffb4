/*
 * Shows one product and lets the user choose a spec and quantity. initData reads the goodId extra
 * and asks the presenter; queryGoodDetailSuccess fills the texts, the image strip and the spec
 * list and builds the three pages. A spec tap sets selectSpec and redraws the list and prices.
 * onClick passes each button through the same gate of login, loaded detail and chosen spec, then
 * adds to the cart through the presenter or hands a one-item list to PaymentActivity.
 */
package com.jaltevel.constructure.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltevel.constructure.R;
import com.jaltevel.constructure.adapter.GoodsDetailImgAdapter;
import com.jaltevel.constructure.base.BaseMvpActivity;
import com.jaltevel.constructure.contract.GoodsDetailContract;
import com.jaltevel.constructure.fragment.goodsDetail.GoodsDetailFragment;
import com.jaltevel.constructure.fragment.goodsDetail.GoodsNoticeFragment;
import com.jaltevel.constructure.fragment.goodsDetail.GoodsParamFragment;
import com.jaltevel.constructure.pojo.response.CartResponse;
import com.jaltevel.constructure.pojo.response.GoodsParamsResponse;
import com.jaltevel.constructure.pojo.response.SpecsResponse;
import com.jaltevel.constructure.pojo.wrap.GoodsDetailWrap;
import com.jaltevel.constructure.presenter.GoodsDetailPresenter;
import com.jaltevel.constructure.utils.PriceUtils;
import com.jaltevel.constructure.utils.UserUtils;
import com.travijuu.numberpicker.library.NumberPicker;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 商品详情：图片、名称、价格/积分、规格与数量，详情/参数/须知三页；加入购物车、立即购买（type 2）。
 */
public class GoodsDetailActivity extends BaseMvpActivity<GoodsDetailPresenter> implements GoodsDetailContract.IView {

    private String goodId;
    /**
     * Null until a detail arrives; onClick does nothing for the order buttons while it is null.
     */
    private GoodsDetailWrap goodsDetail;
    /**
     * Must be an element of specs, since rows are highlighted by identity; null means nothing is
     * chosen.
     */
    private SpecsResponse selectSpec;

    /**
     * The same list objects back the adapters, so clearing and refilling them changes what the
     * adapters show.
     */
    private List<String> imgs = new ArrayList<>();
    private List<SpecsResponse> specs = new ArrayList<>();
    private GoodsDetailImgAdapter imgAdapter;
    private BaseQuickAdapter<SpecsResponse, BaseViewHolder> specAdapter;

    private TextView txtGoodsName;
    private TextView txtGoodsPrice;
    private TextView txtGoodsScore;
    private TextView txtGoodsDesc;
    private NumberPicker numberPicker;
    private TabLayout mTab;
    private ViewPager mViewPager;

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_goods_detail;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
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
        txtGoodsName = findViewById(R.id.txt_goods_name);
        txtGoodsPrice = findViewById(R.id.txt_goods_price);
        txtGoodsScore = findViewById(R.id.txt_goods_score);
        txtGoodsDesc = findViewById(R.id.txt_goods_desc);
        numberPicker = findViewById(R.id.number_picker);
        // A minimum of 1 keeps the quantity sent above zero.
        numberPicker.setMin(1);
        numberPicker.setValue(1);
        mTab = findViewById(R.id.tab);
        mViewPager = findViewById(R.id.view_pager);

        RecyclerView recyclerImg = findViewById(R.id.recycler_goods_img);
        recyclerImg.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Snaps so each swipe stops on a whole image.
        new PagerSnapHelper().attachToRecyclerView(recyclerImg);
        imgAdapter = new GoodsDetailImgAdapter(R.layout.item_goods_detail_img, imgs);
        recyclerImg.setAdapter(imgAdapter);

        RecyclerView recyclerSpecs = findViewById(R.id.recycler_specs);
        recyclerSpecs.setLayoutManager(new LinearLayoutManager(this));
        specAdapter = new BaseQuickAdapter<SpecsResponse, BaseViewHolder>(R.layout.item_goods_spec, specs) {
            @Override
            protected void convert(BaseViewHolder helper, SpecsResponse item) {
                String price = "¥" + item.getCashPrice();
                // A zero integral price leaves only the cash part, so the row reads the name, two
                // spaces, "¥" and the cash price; otherwise "+", the integral price and 积分 follow.
                if (item.getIntegralPrice() != 0) {
                    price = price + "+" + item.getIntegralPrice() + "积分";
                }
                helper.setText(R.id.txt_spec_name, item.getName() + "  " + price);
                // Identity comparison; the chosen row is blue with white text, the others grey
                // with dark text.
                boolean selected = item == selectSpec;
                TextView view = helper.getView(R.id.txt_spec_name);
                view.setSelected(selected);
                view.setBackgroundColor(selected ? 0xFF1E88E5 : 0xFFEEEEEE);
                view.setTextColor(selected ? 0xFFFFFFFF : 0xFF333333);
            }
        };
        specAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectSpec = specs.get(position);
                // Redraws every row so the previous highlight is cleared.
                specAdapter.notifyDataSetChanged();
                // Prices are now computed from a one-element list holding just the chosen spec.
                txtGoodsPrice.setText(PriceUtils.getGoodsPrice(Arrays.asList(selectSpec)));
                txtGoodsScore.setText(PriceUtils.getGoodsScore(Arrays.asList(selectSpec)));
            }
        });
        recyclerSpecs.setAdapter(specAdapter);

        setOnClick(R.id.btn_cart, R.id.btn_add_cart, R.id.btn_buy_now);
    }

    @Override
    protected void initData() {
        super.initData();
        goodId = getIntent().getStringExtra("goodId");
        basePresenter.queryGoodDetail(goodId);
    }

    @Override
    public void queryGoodDetailSuccess(GoodsDetailWrap detail) {
        // A null detail only toasts and leaves the screen as it was.
        if (detail == null) {
            showTipMsg("商品不存在");
            return;
        }
        goodsDetail = detail;
        txtGoodsName.setText(detail.getName());
        txtGoodsDesc.setText(detail.getDescribeWord());

        imgs.clear();
        // picUrls, a comma list, wins over picUrl; e.g. "a.jpg, ,b.jpg" yields a.jpg and b.jpg,
        // trimmed and with blanks dropped.
        String pics = TextUtils.isEmpty(detail.getPicUrls()) ? detail.getPicUrl() : detail.getPicUrls();
        if (!TextUtils.isEmpty(pics)) {
            for (String url : pics.split(",")) {
                if (!TextUtils.isEmpty(url.trim())) imgs.add(url.trim());
            }
        }
        imgAdapter.setNewData(imgs);

        specs.clear();
        // A null spec list leaves specs empty.
        if (detail.getSpecs() != null) specs.addAll(detail.getSpecs());
        // 只有一种规格时直接选中
        selectSpec = specs.size() == 1 ? specs.get(0) : null;
        specAdapter.setNewData(specs);
        // With no specs the price texts keep what they showed before.
        if (!specs.isEmpty()) {
            // Before any choice the prices come from the whole spec list.
            txtGoodsPrice.setText(PriceUtils.getGoodsPrice(specs));
            txtGoodsScore.setText(PriceUtils.getGoodsScore(specs));
        }

        // 参数页要在它的 init 之前拿到参数
        GoodsParamFragment paramFragment = GoodsParamFragment.newInstance();
        List<GoodsParamsResponse> params = detail.getGoodsDetails();
        // An empty list replaces null, so the page never receives null.
        paramFragment.setGoodsParams(params == null ? new ArrayList<GoodsParamsResponse>() : params);
        final Fragment[] pages = {GoodsDetailFragment.newInstance(detail.getContent()), paramFragment,
                GoodsNoticeFragment.newInstance()};
        final String[] titles = {"商品详情", "商品参数", "购买须知"};
        // Keeping two pages alive on each side means all three pages stay created while swiping.
        mViewPager.setOffscreenPageLimit(2);
        // A fresh adapter and page set is built on every successful query.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // Tab titles come from getPageTitle.
        mTab.setupWithViewPager(mViewPager);
    }

    @Override
    public void queryGoodDetailFailed(String msg) {
        showTipMsg(msg);
    }

    @Override
    public void addShopCartSuccess() {
        showTipMsg("加入购物车成功");
    }

    @Override
    public void addShopCartFailed(String msg) {
        showTipMsg(msg);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // Other ids are ignored; super.onClick does nothing.
        if (id != R.id.btn_cart && id != R.id.btn_add_cart && id != R.id.btn_buy_now) {
            return;
        }
        // Login is checked before every button, the cart button included.
        if (!checkLogin()) {
            redirectLoginActivity();
            return;
        }
        if (id == R.id.btn_cart) {
            startActivity(new Intent(this, CartActivity.class));
            return;
        }
        if (goodsDetail == null) {
            return;
        }
        if (selectSpec == null) {
            showTipMsg("请选择规格");
            return;
        }
        int num = numberPicker.getValue();
        if (id == R.id.btn_add_cart) {
            // The user id is sent as a string with the spec id and quantity; the result comes back
            // through addShopCartSuccess or addShopCartFailed.
            basePresenter.addShopcart(String.valueOf(UserUtils.getUserId()), selectSpec.getId(), num);
        } else {
            CartResponse cart = new CartResponse();
            cart.setSpecId(selectSpec.getId());
            cart.setNum(num);
            cart.setGoodsName(goodsDetail.getName());
            cart.setSpecName(selectSpec.getName());
            // Uses the first gallery image when picUrl is empty, e.g. picUrl "" with picUrls "a,b"
            // gives "a"; with no images the empty picUrl stays.
            cart.setPicUrl(TextUtils.isEmpty(goodsDetail.getPicUrl()) && !imgs.isEmpty() ? imgs.get(0) : goodsDetail.getPicUrl());
            cart.setCashPrice(selectSpec.getCashPrice());
            cart.setIntegralPrice(selectSpec.getIntegralPrice());
            cart.setActive(true);
            // putParcelableArrayListExtra takes an ArrayList, so a one-item ArrayList is built.
            ArrayList<CartResponse> carts = new ArrayList<>();
            carts.add(cart);
            Intent intent = new Intent(this, PaymentActivity.class);
            intent.putExtra("type", PaymentActivity.TYPE_BUY_NOW);
            intent.putParcelableArrayListExtra("carts", carts);
            startActivity(intent);
        }
    }
}
