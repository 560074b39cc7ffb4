/*
 * Binds hospital items to list rows showing a head picture loaded by Picasso, the name, the
 * keyword tag and a distance label.
 */
package com.jaltevel.constructure.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.jaltevel.constructure.R;
import com.jaltevel.constructure.pojo.response.HospitalResponse;

import java.util.List;

public class HospitalAdapter extends BaseQuickAdapter<HospitalResponse, BaseViewHolder> {

    public HospitalAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, HospitalResponse item) {

        ImageView imageView = helper.getView(R.id.img_hospital);
        String thumbnailUrl = item.getHeadUrl();
        // Picasso loads in the background, so the picture may arrive after the texts below are
        // already set.
        Picasso.get().load(thumbnailUrl).into(imageView);

        helper.setText(R.id.txt_hospital_name,item.getName());
        helper.setText(R.id.txt_hospital_tag,item.getKeyWord());
        // The distance label is built from getCreateAt(), printed as returned between the fixed
        // prefix and an m suffix.
        helper.setText(R.id.txt_hospital_distance,"距离您"+item.getCreateAt()+"m");

    }
}
