/*
 * Shows a product's purchase notice as one image: init asks the injected presenter for a config
 * entry, and the presenter answers through getConfigSuccess or getConfigFailed from the view
 * contract. On success the entry's content is treated as an image address and loaded with Picasso
 * into imgNotice.
 */
package com.jaltevel.constructure.fragment.goodsDetail;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.jaltevel.constructure.R;
import com.jaltevel.constructure.base.BaseMvpFragment;
import com.jaltevel.constructure.contract.GoodsNoticeContract;
import com.jaltevel.constructure.pojo.response.ConfigResponse;
import com.jaltevel.constructure.presenter.GoodsNoticePresenter;

/*
* 商品购买须知
* */
public class GoodsNoticeFragment extends BaseMvpFragment<GoodsNoticePresenter> implements GoodsNoticeContract.IView {

    ImageView imgNotice;

    public static GoodsNoticeFragment newInstance(){
        Bundle bundle  = new Bundle();
        GoodsNoticeFragment goodsNoticeFragment = new GoodsNoticeFragment();
        goodsNoticeFragment.setArguments(bundle);
        return goodsNoticeFragment;
    }

    @Override
    protected int layoutRes() {
        return R.layout.fragment_goods_notice;
    }

    @Override
    protected void init(View rootView) {
        // imgNotice must be found before the request goes out, since getConfigSuccess writes into
        // it, and basePresenter must already have been set through initInject.
        imgNotice = findViewById(R.id.img_notice);

        //获取购买须知
        basePresenter.getConfig(5);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void getConfigSuccess(ConfigResponse configResponse) {
        Picasso.get().load(configResponse.getContent()).into(imgNotice);
    }


    @Override
    public void getConfigFailed(String msg) {

    }
}
