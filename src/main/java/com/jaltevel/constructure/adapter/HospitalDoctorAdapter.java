/*
 * Binds doctor items to list rows and turns each doctor's numeric level into a title by searching
 * the config entries held in configItems. The constructor copies the given entries, and
 * setConfigItems swaps in another list for later binds. Name, position, years of work, remark and
 * an avatar loaded by Picasso fill the rest of the row.
 */
package com.jaltevel.constructure.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.jaltevel.constructure.R;
import com.jaltevel.constructure.pojo.response.ConfigResponse;
import com.jaltevel.constructure.pojo.response.hospital.HospitalDoctorResponse;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class HospitalDoctorAdapter extends BaseQuickAdapter<HospitalDoctorResponse, BaseViewHolder> {

    private List<ConfigResponse> configItems = new ArrayList<>();
    public HospitalDoctorAdapter(int layoutResId, @Nullable List data, List<ConfigResponse> configItems) {
        super(layoutResId, data);
        // The entries are copied into the adapter's own list, so later changes to the passed list
        // do not reach it; the argument must be non-null.
        this.configItems.addAll(configItems);
    }

    public void setConfigItems(List<ConfigResponse> configItems) {
        // Keeps the caller's list by reference and triggers no redraw, so rows already bound keep
        // their titles until they are rebound.
        this.configItems = configItems;
    }

    @Override
    protected void convert(BaseViewHolder helper, HospitalDoctorResponse item) {
        helper.setText(R.id.item_doctor_name,item.getName());
        //医生头衔
        String doctorTitle = null;
        for (int i=0;i<configItems.size();i++) {
            // Every entry's content must parse as an int, or Integer.valueOf throws
            // NumberFormatException, and the first match wins. With entries {content "1", name A}
            // and {content "3", name B}, a doctor of level 3 gets title B.
            int doctorLevelId = Integer.valueOf(configItems.get(i).getContent()).intValue();
            if (doctorLevelId == item.getDoctorLevel()) {
                doctorTitle = configItems.get(i).getName();
                break;
            }
        }
        // With no match, the title view is emptied, as a recycled row may hold another doctor's.
        if (!TextUtils.isEmpty(doctorTitle)) {
            helper.setText(R.id.item_doctor_title,doctorTitle);
        } else {
            helper.setText(R.id.item_doctor_title, "");
        }

        //工作职位
        helper.setText(R.id.item_doctor_position,item.getPosition());
        //工作年限
        helper.setText(R.id.item_work_year,"工作时间："+item.getWorkOfYear()+"年");

        if (!TextUtils.isEmpty(item.getRemark())) {
            helper.setText(R.id.item_doctor_remark,item.getRemark());
        } else {
            helper.setText(R.id.item_doctor_remark, "");
        }
        CircleImageView imageView = helper.getView(R.id.avatar);
        String thumbnailUrl = item.getHeadUrl();
        Picasso.get().load(thumbnailUrl).into(imageView);

    }
}
