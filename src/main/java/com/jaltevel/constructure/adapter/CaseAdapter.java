/*
 * Binds each case record row: a creation date, the text content and a three-column grid of
 * prescription images. The grid is built from a comma-separated URL string. Tapping an image opens
 * a full-screen preview of all of that row's images, starting at the tapped one, using the
 * activity passed to the constructor.
 */
package com.jaltevel.constructure.adapter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.previewlibrary.GPreviewBuilder;
import com.jaltevel.constructure.R;
import com.jaltevel.constructure.pojo.ImageInfo;
import com.jaltevel.constructure.pojo.response.CaseResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CaseAdapter extends BaseQuickAdapter<CaseResponse, BaseViewHolder> {
    public CaseAdapter(int layoutResId, List data, Activity activity) {
        super(layoutResId, data);
        this.activity = activity;
    }


    /**
     * The dotted day-level format is shared by every row.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
    /**
     * Used only as the context that starts the image preview.
     */
    Activity activity;
    @Override
    protected void convert(BaseViewHolder helper, CaseResponse item) {
        TextView txtContent = helper.getView(R.id.txt_content);
        TextView txtTime = helper.getView(R.id.txt_time);
        // createAt is in seconds, so it is multiplied by 1000 to get Date's milliseconds.
        txtTime.setText(sdf.format(new Date(item.getCreateAt()*1000)));
        txtContent.setText(item.getContent());
        String prescription = item.getPrescription();
        // Each comma-separated part becomes one ImageInfo. For example, "u1,u2,u3" gives three
        // images, which fill one row of the grid.
        String[] urls = prescription.split(",");
        List<ImageInfo> pictures = new ArrayList<>();
        for (String url : urls) {
            ImageInfo imageInfo = new ImageInfo();
            imageInfo.setUrl(url);
            pictures.add(imageInfo);
        }
        initRecyclerPic(helper, pictures);
    }

    /**
     * Gives the row's nested grid a new SinglePicAdapter on every bind, so a recycled row never
     * shows another item's pictures.
     */
    private void initRecyclerPic(BaseViewHolder helper, final List<ImageInfo> thumbnails) {


        // With no pictures the grid is emptied, as a recycled row may still hold an earlier bind's
        // adapter, and the method returns.
        if (thumbnails==null||thumbnails.size()==0){
            ((RecyclerView) helper.getView(R.id.recyler_pic)).setAdapter(null);
            return;
        }
        RecyclerView recyclerPic = helper.getView(R.id.recyler_pic);
        final SinglePicAdapter adapter = new SinglePicAdapter(R.layout.item_pic_radius,thumbnails);
        recyclerPic.setHasFixedSize(true);
        // Nested scrolling is turned off so the outer list handles scrolling and the grid just
        // lays out its cells.
        recyclerPic.setNestedScrollingEnabled(false);
        recyclerPic.setLayoutManager(new GridLayoutManager(mContext, 3));
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The preview gets the whole list plus the tapped index, so the user can swipe
                // through every image in this row.
                GPreviewBuilder.from(activity)
                        .setData(thumbnails)
                        .setCurrentIndex(position)
                        .setSingleFling(false)
                        .setDrag(false)
                        .setType(GPreviewBuilder.IndicatorType.Dot)
                        .start();
            }
        });
        recyclerPic.setAdapter(adapter);
    }



}
