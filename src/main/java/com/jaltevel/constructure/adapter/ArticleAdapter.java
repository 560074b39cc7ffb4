/*
 * Binds each article row to its title, short description and a thumbnail that Picasso loads from
 * the article's picture URL.
 */
package com.jaltevel.constructure.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.jaltevel.constructure.R;
import com.jaltevel.constructure.pojo.response.AiyaArticleResponse;

import java.util.List;

public class ArticleAdapter extends BaseQuickAdapter<AiyaArticleResponse, BaseViewHolder> {
    public ArticleAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AiyaArticleResponse item) {
        helper.setText(R.id.item_article_title, item.getTitle());
        helper.setText(R.id.item_article_description, item.getDescWord());
        ImageView articleThumbnail = helper.getView(R.id.item_article_thumbnail);
        // Picasso loads asynchronously into the recycled ImageView, replacing whatever the row
        // showed before.
        Picasso.get().load(item.getPicUrl()).into(articleThumbnail);
    }

}
