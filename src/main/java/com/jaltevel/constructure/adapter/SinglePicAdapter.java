/*
 * Binds image items to rows that hold one rounded picture, loaded by Picasso from the item's URL.
 */
package com.jaltevel.constructure.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.jaltevel.constructure.R;
import com.jaltevel.constructure.pojo.ImageInfo;
import com.jaltevel.constructure.view.CustomRoundAngleImageView;

import java.util.List;

public class SinglePicAdapter extends BaseQuickAdapter<ImageInfo, BaseViewHolder> {

    public SinglePicAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, ImageInfo item) {
        // An item with an empty or null URL starts no load and clears the picture a recycled row
        // may still show.
        if (TextUtils.isEmpty(item.getUrl())) {
            CustomRoundAngleImageView emptyView = helper.getView(R.id.item_pic);
            // Cancelling first stops an earlier load for this reused view from landing after the
            // clear.
            Picasso.get().cancelRequest(emptyView);
            emptyView.setImageDrawable(null);
            return;
        }
        CustomRoundAngleImageView imageView =helper.getView(R.id.item_pic);
        // Picasso cancels any earlier request bound to the same view when a new one starts, so a
        // row that is scrolled quickly shows only the latest picture.
        Picasso.get().load(item.getUrl()).into(imageView);
    }
}
