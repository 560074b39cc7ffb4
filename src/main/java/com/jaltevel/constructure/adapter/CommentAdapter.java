/*
 * Binds each comment into one row: the avatar loaded by Picasso, the author, the content, the
 * formatted time, the like count, and a like icon chosen from the isGood flag. Clicks on the like
 * button are registered with the base adapter, so they reach the host's child-click listener
 * rather than any code in this class.
 */
package com.jaltevel.constructure.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.jaltevel.constructure.R;
import com.jaltevel.constructure.pojo.response.RealCommentResponse;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<RealCommentResponse, BaseViewHolder> {

    /**
     * One formatter is reused for every row, using the default locale and time zone.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm");

    public CommentAdapter(int layoutResId, @Nullable List<RealCommentResponse> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RealCommentResponse item) {
        CircleImageView circleImageView = helper.getView(R.id.comment_avatar);
        Picasso.get().load(item.getUserHeadUrl()).into(circleImageView);
        helper.setText(R.id.comment_author, item.getUserName());
        // Empty or null content is set to an empty string explicitly, so a recycled row never
        // keeps the previous comment's text.
        if(!TextUtils.isEmpty(item.getContent())){
           helper.setText(R.id.comment_content, item.getContent());
        }else{
           helper.setText(R.id.comment_content, "");
        }

        // createAt is read as seconds; multiplying by 1000 as a long gives milliseconds, e.g.
        // 1500000000 becomes 1500000000000 before formatting.
        helper.setText(R.id.comment_time, sdf.format(new Long(item.getCreateAt() * 1000l)));
        helper.setText(R.id.comment_num, String.valueOf(item.getGoodNumber()));
        ImageView iconLike = helper.getView(R.id.icon_like);
        // Only the value 1 shows the selected icon; any other value, including 0, shows the normal
        // one. Both branches set a resource, so a recycled row is always reset.
        if(item.getIsGood() ==1){
            iconLike.setImageResource(R.mipmap.icon_like_selected);
        }else{
            iconLike.setImageResource(R.mipmap.icon_like_normal);
        }

        helper.addOnClickListener(R.id.btn_like);
    }
}
