/*
 * Binds each doctor into a row: name, avatar, specialty, professional title, clinic, a distance
 * line, and a follow button whose clicks reach the host's child-click listener. The title is found
 * by matching the doctor's numeric level against config entries that the host supplies through
 * setConfigResponses, so those entries should be set before rows bind.
 */
package com.jaltevel.constructure.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.jaltevel.constructure.R;
import com.jaltevel.constructure.pojo.response.ConfigResponse;
import com.jaltevel.constructure.pojo.response.DoctorResponse;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class DoctorAdapter extends BaseQuickAdapter<DoctorResponse, BaseViewHolder> {
    /**
     * The list starts empty, so rows bound before setConfigResponses get no title match instead of
     * failing.
     */
    private List<ConfigResponse> configResponses = new ArrayList<>();

    public DoctorAdapter(int layoutResId, @Nullable List<DoctorResponse> data) {
        super(layoutResId, data);
    }
    public void setConfigResponses(List<ConfigResponse> configResponses) {
        // Replacing the list does not rebind anything; rows already bound keep their title until
        // they are bound again.
        this.configResponses = configResponses;
    }
    @Override
    protected void convert(BaseViewHolder helper, DoctorResponse item) {
        helper.setText(R.id.item_doctor_name, item.getName());
        CircleImageView imageView = helper.getView(R.id.avatar);
        Picasso.get().load(item.getHeadUrl()).into(imageView);
        String goodAt = item.getGoodAtField();
        // An empty or null specialty clears the text, so a recycled row does not keep the previous
        // doctor's specialty.
        if(!TextUtils.isEmpty(goodAt)){
            helper.setText(R.id.item_doctor_description, "擅长："+goodAt);
        }else{
            helper.setText(R.id.item_doctor_description, "");
        }
        String url = item.getHeadUrl();
        CircleImageView avatar = helper.getView(R.id.avatar);
        if(!TextUtils.isEmpty(goodAt)){
            Picasso.get().load(url).into(avatar);
        }

        if(item.getDoctorLevel()!=null){
            //获取职称
            int level = item.getDoctorLevel();
            String title = null;
            // The loop does not stop at the first match, so with duplicate contents the last
            // matching entry's name wins; e.g. level 2 matches an entry whose content is "2".
            for(int i =0;i<configResponses.size();i++){
                ConfigResponse config = configResponses.get(i);
                // Each config entry needs a non-null content, because equals is called on it.
                if(config.getContent().equals(""+level)){
                    title = config.getName();
                }
            }
            // When nothing matches, title stays null and the view shows empty text.
            helper.setText(R.id.item_doctor_title, title);
        }


        String clinicName = item.getClinicName();
        if(!TextUtils.isEmpty(clinicName)){
            helper.setText(R.id.item_doctor_department,clinicName);
        }else{
            helper.setText(R.id.item_doctor_department,"");
        }

        helper.setText(R.id.item_doctor_distance,"距您"+item.getCreateAt()+"m");

        helper.addOnClickListener(R.id.btn_follow);
    }
}
