/*
 * Binds each moment into a feed row: name, content, comment and like counts, a signature with a
 * fallback text, an avatar, a like toggle, a share button and an optional three-column picture
 * grid. Like and share clicks go to listeners the host registers through the two setters; with no
 * listener set, a click does nothing. The comma-separated picture field is split into ImageInfo
 * items, which feed both the nested SinglePicAdapter grid and the GPreviewBuilder preview started
 * from the held Activity.
 */
package com.jaltevel.constructure.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.previewlibrary.GPreviewBuilder;
import com.squareup.picasso.Picasso;
import com.jaltevel.constructure.R;
import com.jaltevel.constructure.pojo.ImageInfo;
import com.jaltevel.constructure.pojo.response.MomentResponse;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CommentsAdapter extends BaseQuickAdapter<MomentResponse, BaseViewHolder> {


    /**
     * GPreviewBuilder starts its preview from an Activity, so one is kept here rather than relying
     * on the adapter's context.
     */
    private Activity activity;
    private OnLikeClickListener onLikeClickListener;
    private OnShareClickListener onShareClickListener;

    public CommentsAdapter(int layoutResId, @Nullable List<MomentResponse> data, Activity activity) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, MomentResponse item) {
        // String.valueOf turns a null name or content into the text "null" instead of throwing.
        helper.setText(R.id.item_name, String.valueOf(item.getUserName()));
        helper.setText(R.id.item_content, String.valueOf(item.getContent()));
        helper.setText(R.id.txt_comment, String.valueOf(item.getEvaluateNumber()));
        helper.setText(R.id.txt_like, String.valueOf(item.getGoodNumber()));
        //设置签名
        String scratch = item.getUserScratchOfPen();
        // An empty or null signature falls back to a fixed welcome text, so this field is never
        // blank.
        helper.setText(R.id.item_desc, TextUtils.isEmpty(scratch) ? "欢迎使用爱牙APP!" : scratch);

        CircleImageView avatar = helper.getView(R.id.item_avatar);
        Picasso.get().load(item.getUserHeadUrl()).into(avatar);
        // A one-element array lets the anonymous click listener change the flag, which a captured
        // local int could not do. Each bind creates a new array, so binding again resets the flag
        // to the item's own value.
        final int[] isGood = {item.getIsGood()};
        ImageView imgLike = helper.getView(R.id.img_like);
        LinearLayout btnLike = helper.getView(R.id.btn_like);
        if (isGood[0] == 1) {
            imgLike.setImageResource(R.mipmap.icon_like_selected);
        } else {
            imgLike.setImageResource(R.mipmap.icon_like_normal);
        }
        btnLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag flips only when a listener is set; e.g. a flag of 1 becomes 0 and
                // like(position, 0, id) is reported. The icon here is not redrawn on click; it
                // changes only when the row is bound again.
                if (onLikeClickListener != null) {
                    if (isGood[0] == 1) {
                        isGood[0] = 0;
                    } else {
                        isGood[0] = 1;
                    }
                    // getPosition is read at click time, so it gives the holder's position at that
                    // moment rather than when it was bound.
                    onLikeClickListener.like(helper.getPosition(),isGood[0],item.getId());
                }
            }
        });

        LinearLayout btnShare = helper.getView(R.id.btn_share);
        btnShare.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(onShareClickListener!=null){
                    onShareClickListener.share(helper.getPosition());
                }
            }
        });

        // For example, "a.jpg,b.jpg" yields two ImageInfo entries in that order, and the grid and
        // the preview both use this list.
        List<ImageInfo> thumbnails = new ArrayList<>();
        if(!TextUtils.isEmpty(item.getPicUrl())){
            String[]pics = item.getPicUrl().split(",");
            for (String pic:pics){
                ImageInfo imageInfo = new ImageInfo();
                imageInfo.setUrl(pic);
                thumbnails.add(imageInfo);
            }
        }else{
            // A moment without pictures empties the grid a recycled row may still show, and returns.
            ((RecyclerView) helper.getView(R.id.recycler_pic)).setAdapter(null);
            return;
        }
        initRecyclerPic(helper, thumbnails);
    }

    private void initRecyclerPic(BaseViewHolder helper, final List<ImageInfo> thumbnails) {
        // With no entries the method returns early and leaves the grid as it was.
        if (thumbnails == null || thumbnails.size() == 0) {
            return;
        }
        //针对item里面的图片recyclerview进行设置
        RecyclerView recyclerView = helper.getView(R.id.recycler_pic);
        if (recyclerView.getRecycledViewPool() != null) {
            // Setting the maximum for view type 0 to zero keeps no picture views in the pool, so
            // the grid creates fresh item views instead of reusing pooled ones.
            recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 0);
        }
        // A new adapter is built on every bind, holding only this moment's pictures.
        SinglePicAdapter singlePicAdapter = new SinglePicAdapter(R.layout.item_pic_radius, thumbnails);
        recyclerView.setHasFixedSize(true);
        // 禁止RecyclerView嵌套滑动
        recyclerView.setNestedScrollingEnabled(false);
        // Three columns: e.g. five pictures are laid out as a row of 3 and a row of 2.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        singlePicAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The preview opens at the tapped index over the same list, so a grid position
                // maps straight to the matching picture.
                GPreviewBuilder.from(activity)
                        .setData(thumbnails)
                        .setCurrentIndex(position)
                        .setSingleFling(false)
                        .setDrag(false)
                        .setType(GPreviewBuilder.IndicatorType.Dot)
                        .start();
            }
        });
        recyclerView.setAdapter(singlePicAdapter);
    }

    public void setOnLikeClickListener(OnLikeClickListener onLikeClickListener){
        this.onLikeClickListener = onLikeClickListener;
    }
    public void setOnShareClickListener(OnShareClickListener onShareClickListener) {
        this.onShareClickListener = onShareClickListener;
    }

    /**
     * position is the holder's position, isGood is the already flipped value (0 or 1), and id is
     * the moment's id.
     */
    public interface OnLikeClickListener{
        void like(int position, int isGood, long id);
    }
    public interface OnShareClickListener{
        void share(int position);
    }
}
