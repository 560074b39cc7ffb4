/*
 * Binds each appointment row: doctor name and phone, a status label and a type label mapped from
 * numeric codes, an optional remark and the booked time. The swipe-revealed cancel button reports
 * through the adapter's item-child click listener.
 */
package com.jaltevel.constructure.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.d.lib.slidelayout.SlideLayout;
import com.jaltevel.constructure.R;
import com.jaltevel.constructure.pojo.response.AppointmentResponse;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AppointmentAdapter extends BaseQuickAdapter<AppointmentResponse, BaseViewHolder> {
    public AppointmentAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }
    /**
     * One formatter is shared by every row the adapter binds.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");
    @Override
    protected void convert(BaseViewHolder helper, AppointmentResponse item) {
        SlideLayout slide = helper.getView(R.id.slide);
        if (slide.isOpen()){
            slide.close();
        }
        helper.setText(R.id.doctor_name,"医生姓名："+item.getDoctorName());
        helper.setText(R.id.doctor_phone,"手机号码："+item.getDoctorPhone());
        TextView appointmentRemark = helper.getView(R.id.appointment_remark);
        String remark = item.getRemark();
        // The booked time is in seconds; it is scaled to milliseconds when formatted below.
        long subAt = item.getSubAt();
        int status = item.getStatus();
        int type = item.getType();

        String statusString = "预约状态：";
        String typeString = "预约类型：";
        // Codes 1 to 4 map to pending, handled, expired and cancelled. Any other code leaves only
        // the bare "预约状态：" prefix.
        switch (status){
            case 1:
                statusString = statusString+"待处理";
                break;
            case 2:
                statusString = statusString+"已处理";
                break;
            case 3:
                statusString = statusString+"已过期";
                break;
            case 4:
                statusString = statusString+"已取消";
                break;
        }
        // Codes 1 to 3 map to appointment, home visit and one-tap care. Unknown codes show only
        // the prefix.
        switch (type){
            case 1:
                typeString = typeString+"预约服务";
                break;
            case 2:
                typeString = typeString+"上门服务";
                break;
            case 3:
                typeString = typeString+"一键就医";
                break;
        }
        helper.setText(R.id.appointment_status,statusString);
        helper.setText(R.id.appointment_type,typeString);
        // Both null and empty remarks hide the view. The visibility is reset both ways because
        // recycled rows keep the state of their last bind.
        if (TextUtils.isEmpty(remark)){
            appointmentRemark.setVisibility(View.GONE);
        }else{
            appointmentRemark.setVisibility(View.VISIBLE);
            appointmentRemark.setText("备注信息："+remark);
        }
        // Multiplying by 1000 converts seconds to the milliseconds that Date expects. For example,
        // subAt 5 becomes 5000.
        helper.setText(R.id.appointment_time,"预约时间："+ sdf.format(new Date(subAt*1000)));
        helper.addOnClickListener(R.id.btn_appointment_cancel);
    }
}
