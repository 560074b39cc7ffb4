/*
 * Shows a product's detail text: newInstance stores the text in the fragment arguments, and init
 * reads it back and renders it into one TextView, first through the RichText library and then,
 * when the text is non-empty, with a plain setText.
 */
package com.jaltevel.constructure.fragment.goodsDetail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jaltevel.constructure.R;
import com.jaltevel.constructure.base.BaseFragment;
import com.zzhoujay.richtext.RichText;

/*
 * 商品详情
 * */
public class GoodsDetailFragment extends BaseFragment {

    //商品详情的内容
    private String content;
    private TextView txtContent;

    /**
     * The key "content" must match the one init reads back; a null content is stored as is, and
     * init then skips the plain setText because TextUtils.isEmpty treats null as empty.
     */
    public static GoodsDetailFragment newInstance(String content){
        Bundle bundle  = new Bundle();
        bundle.putString("content",content);
        GoodsDetailFragment goodsDetailFragment = new GoodsDetailFragment();
        goodsDetailFragment.setArguments(bundle);
        return goodsDetailFragment;
    }
    @Override
    protected int layoutRes() {
        return R.layout.fragment_goods_detail;
    }

    @Override
    protected void init(View rootView) {
        content = getArguments().getString("content");
        txtContent = findViewById(R.id.txt_content);

        //1.使用rich_text加载
        RichText.from(content).into(txtContent);
        //2.内容不为空时直接设置文本
        if(!TextUtils.isEmpty(content))txtContent.setText(content);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
