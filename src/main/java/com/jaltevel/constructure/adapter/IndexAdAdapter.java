/*
 * Binds ad items to rows showing a banner picture loaded by Picasso, a title and a description. A
 * text view whose text is empty or null is collapsed with GONE so the row closes up. Both branches
 * set visibility, so a recycled row does not keep an earlier ad's state.
 */
package com.jaltevel.constructure.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.jaltevel.constructure.R;
import com.jaltevel.constructure.pojo.response.hospital.AdResponse;

import java.util.List;

public class IndexAdAdapter extends BaseQuickAdapter<AdResponse, BaseViewHolder> {

    public IndexAdAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, AdResponse item) {
        ImageView imageView = helper.getView(R.id.img_banner);

        TextView titleText = helper.getView(R.id.ad_title);
        TextView contentText = helper.getView(R.id.ad_desc);

        String thumbnailUrl = item.getPicUrl();
        Picasso.get().load(thumbnailUrl).into(imageView);

        String title = item.getTitle();
        // TextUtils.isEmpty treats null and "" alike, so either one hides the title.
        if (TextUtils.isEmpty(title)) {
            titleText.setVisibility(View.GONE);
        } else {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(title);
        }
        String content = item.getContent();
        if (TextUtils.isEmpty(content)) {
            contentText.setVisibility(View.GONE);
        } else {
            contentText.setVisibility(View.VISIBLE);
            contentText.setText(content);
        }
    }
}
