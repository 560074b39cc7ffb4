/*
 * Shows one doctor's profile and sends the user on to appointment or home-visit booking for that
 * doctor. The DoctorResponse comes in as a Serializable extra under "doctor". initData reads it,
 * and initUser copies its fields into the views found in initView, so those views must already be
 * bound. Both booking buttons need a login, check a per-service flag on the same object, and pass
 * the object on to the next screen under the same key.
 */
package com.jaltevel.constructure.fragment.doctor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.BarUtils;
import com.squareup.picasso.Picasso;
import com.jaltevel.constructure.R;
import com.jaltevel.constructure.base.BaseActivity;
import com.jaltevel.constructure.fragment.appointment.DoctorAppointmentActivity;
import com.jaltevel.constructure.fragment.appointment.VisitActivity;
import com.jaltevel.constructure.pojo.response.DoctorResponse;
import com.jaltevel.constructure.utils.CityUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class DoctorDetailActivity extends BaseActivity {
    CircleImageView imgAvatar;
    TextView doctorName;
    TextView doctorTitle;
    TextView txtClinic;
    TextView txtPhone;
    TextView txtAddress;
    TextView txtPosition;
    TextView txtBrandIntroduce;

    private DoctorResponse doctorResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so the translucent status bar is set before the base class
        // does its own setup.
        BarUtils.setTranslucent(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        imgAvatar = findViewById(R.id.img_avatar);
        doctorName = findViewById(R.id.doctor_name);
        doctorTitle = findViewById(R.id.doctor_title);
        txtClinic = findViewById(R.id.txt_clinic);
        txtPhone = findViewById(R.id.txt_phone);
        txtAddress = findViewById(R.id.txt_address);
        txtPosition = findViewById(R.id.txt_position);
        txtBrandIntroduce = findViewById(R.id.txt_brand_introduce);
        // Registers the three button ids so their clicks reach onClick below.
        setOnClick(R.id.btn_back, R.id.btn_doctor_appointment, R.id.btn_doctor_visit);
    }

    @Override
    protected void initData() {
        super.initData();
        // Callers must put a DoctorResponse under "doctor", and DoctorListActivity does so;
        // initUser reads it right away.
        doctorResponse = (DoctorResponse) getIntent().getSerializableExtra("doctor");
        initUser();
    }

    private void initUser(){
        Picasso.get().load(doctorResponse.getHeadUrl()).into(imgAvatar);
        doctorName.setText(doctorResponse.getName());
        txtClinic.setText(doctorResponse.getClinicName());
        txtPhone.setText("联系方式："+doctorResponse.getPhone());
        // After the label come the region name that CityUtils builds from the province, city and
        // district ids, one space, and the street address; region "R" with address "A" gives the
        // label followed by "R A".
        txtAddress.setText("详细地址："+ CityUtils.getInstance().getAddress(doctorResponse.getProvinceId(), doctorResponse.getCityId(), doctorResponse.getDistrictId())+" "+doctorResponse.getAddress());
        txtPosition.setText(doctorResponse.getGoodAtField());
        txtBrandIntroduce.setText(doctorResponse.getBrandIntroduce());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressedSupport();
                break;
            case R.id.btn_doctor_appointment:
                // When the user is not logged in, this goes to login and returns, so no booking
                // screen opens.
                if (!checkLogin()) {
                    redirectLoginActivity();
                    return;
                }
                // A subService value of 1 shows a tip and stays on this screen; any other value
                // opens DoctorAppointmentActivity with the same object under "doctor".
                if (doctorResponse.getSubService() == 1) {
                    showTipMsg("医生暂未开启此服务");
                } else {
                    Intent dIntent = new Intent(this, DoctorAppointmentActivity.class);
                    dIntent.putExtra("doctor", doctorResponse);
                    startActivity(dIntent);
                }
                break;
            case R.id.btn_doctor_visit:
                if (!checkLogin()) {
                    redirectLoginActivity();
                    return;
                }
                // Same rule as the appointment button, but it uses the home-visit (dtd) flag.
                if (doctorResponse.getDtdService() == 1) {
                    showTipMsg("医生暂未开启此服务");
                } else {
                    Intent vIntent = new Intent(this, VisitActivity.class);
                    vIntent.putExtra("doctor", doctorResponse);
                    startActivity(vIntent);
                }
                break;
        }


    }


    @Override
    protected int getLayoutId(Bundle saveInstanceState) {
        return R.layout.activity_doctor_detail;
    }
}
