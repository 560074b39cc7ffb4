/*
 * Shows a list of picture URLs, one image per row, each loaded by Picasso into the row's image
 * view.
 */
package com.jaltevel.constructure.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.jaltevel.constructure.R;

import java.util.List;

public class CommentPicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public CommentPicAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String url) {
        ImageView imageView = helper.getView(R.id.img_pic);
        // The load runs asynchronously, so the picture appears after binding has returned.
        Picasso.get().load(url).into(imageView);
    }
}
