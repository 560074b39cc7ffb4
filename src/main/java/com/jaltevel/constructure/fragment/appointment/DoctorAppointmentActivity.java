/*
 * Lets the user book an appointment with a doctor: it collects a name, a phone number, an optional
 * remark and a date and time, then passes an AppointmentRequest to the injected presenter.
 * initData reads the doctor from the launching intent. onClick handles two cases. The time field
 * opens a date picker and then a time picker, which together set appointmentTime. The button
 * checks the inputs and submits. The presenter answers through addAppointmentSuccess, which shows
 * a tip and closes the screen, or addAppointmentFailed, which only shows the message.
 */
package com.jaltevel.constructure.fragment.appointment;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import com.orhanobut.logger.Logger;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.jaltevel.constructure.R;
import com.jaltevel.constructure.base.BaseMvpActivity;
import com.jaltevel.constructure.contract.AddAppointmentContract;
import com.jaltevel.constructure.pojo.request.AppointmentRequest;
import com.jaltevel.constructure.pojo.response.DoctorResponse;
import com.jaltevel.constructure.presenter.AddAppointmentPresenter;
import com.jaltevel.constructure.utils.UserUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DoctorAppointmentActivity extends BaseMvpActivity<AddAppointmentPresenter> implements AddAppointmentContract.IView {


    /**
     * Clicking this view opens the picker chain, and the view then displays the chosen date and
     * time.
     */
    TextView txtAppointmentTime;
    Button btnAddAppointment;

    EditText etAppointmentRemark;
    EditText etName;
    EditText etPhone;


    DoctorResponse doctorResponse;

    /**
     * The pattern matches the string built in onTimeSet. Its numeric fields are separated by '/',
     * ' ' and ':', so unpadded values such as a month of 3 still parse.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");
    /**
     * Holds the picked moment in seconds since the epoch. It stays 0 until a time has been parsed,
     * and 0 blocks submission.
     */
    private long appointmentTime;


    @Override
    protected void initView() {
        super.initView();
        CommonTitleBar titleBar = findViewById(R.id.titlebar);
        titleBar.setListener((v, action, extra) -> {
            // 响应两侧按钮点击事件
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                onBackPressedSupport();
            }
        });
        etAppointmentRemark = findViewById(R.id.et_appointment_remark);
        etName = findViewById(R.id.et_name);
        etPhone = findViewById(R.id.et_phone);
        txtAppointmentTime = findViewById(R.id.txt_appointment_time);
        btnAddAppointment = findViewById(R.id.btn_add_appointment);
        // These are the two ids handled by the switch in onClick.
        setOnClick(new int[]{R.id.btn_add_appointment, R.id.txt_appointment_time});
    }


    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }


    @Override
    protected void initData() {
        super.initData();
        // Submission reads this doctor's id, so the activity must be started with a "doctor"
        // extra.
        doctorResponse = (DoctorResponse) getIntent().getSerializableExtra("doctor");
    }


    @Override
    public void addAppointmentSuccess() {
        showTipMsg("预约成功");
        // After a successful booking the screen closes and the user returns to the previous
        // screen.
        onBackPressedSupport();
    }

    @Override
    public void addAppointmentFailed(String msg) {
        showTipMsg(msg);
    }

    /**
     * These fields hold the last date and time the pickers returned. month is stored 1-based.
     */
    int year;
    int month;
    int day;
    int hour;
    int minute;
    StringBuilder dateStr;

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_add_appointment:
                String name = etName.getText().toString();
                String phone = etPhone.getText().toString();
                String remark = etAppointmentRemark.getText().toString();


                if (TextUtils.isEmpty(name)) {
                    showTipMsg("请先填写真实姓名");
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    showTipMsg("请先填写手机号码");
                    return;
                }
                // Name, phone and time are checked in that order, and only the first missing one
                // is reported.
                if (appointmentTime == 0) {
                    showTipMsg("请选择预约时间");
                    return;
                }
                if (TextUtils.isEmpty(remark)) {
                    remark = "";
                }


                // The request combines the current user's id with the doctor's id and the form
                // values. The presenter reports back through addAppointmentSuccess or
                // addAppointmentFailed.
                AppointmentRequest appointmentRequest = new AppointmentRequest(
                        UserUtils.getUserId(),
                        doctorResponse.getId(),
                        name, phone, appointmentTime, remark
                );
                basePresenter.addAppointment(appointmentRequest);

                break;
            case R.id.txt_appointment_time:

                // The date picker opens on today's date. These locals shadow the fields, which the
                // listener writes through DoctorAppointmentActivity.this.
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog dialog = new DatePickerDialog(DoctorAppointmentActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int dateYear, int dateMonth, int dayOfMonth) {
                        DoctorAppointmentActivity.this.year = dateYear;
                        // DatePicker months count from 0, so picking the third month delivers 2
                        // and stores 3.
                        DoctorAppointmentActivity.this.month = dateMonth + 1;
                        DoctorAppointmentActivity.this.day = dayOfMonth;


                        // The time dialog opens only after a date is set. It uses 24-hour mode and
                        // starts at 00:00. Cancelling it leaves appointmentTime at its previous
                        // value.
                        TimePickerDialog dialog = new TimePickerDialog(DoctorAppointmentActivity.this, new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                                DoctorAppointmentActivity.this.hour = hourOfDay;
                                DoctorAppointmentActivity.this.minute = minute;
                                // The string is rebuilt from the fields without zero padding. For
                                // example, hour 9 and minute 7 give "9:7".
                                dateStr = new StringBuilder();
                                dateStr.append(DoctorAppointmentActivity.this.year + "/");
                                dateStr.append(DoctorAppointmentActivity.this.month + "/");
                                dateStr.append(DoctorAppointmentActivity.this.day + " ");
                                dateStr.append(hour + ":");
                                dateStr.append(minute);

                                txtAppointmentTime.setText(dateStr.toString());
                                Logger.d(dateStr.toString());
                                try {
                                    // The string is parsed in the default time zone and the
                                    // milliseconds are divided by 1000. For example,
                                    // 1,700,000,000,123 ms becomes 1,700,000,000 s. If parsing
                                    // fails, the previous value is kept.
                                    appointmentTime = sdf.parse(dateStr.toString()).getTime() / 1000;
                                    Logger.d(appointmentTime);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, 0, 0, true);
                        dialog.show();
                    }
                }, year, month, day);
                dialog.show();
                break;
        }
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_doctor_appointment;
    }

}
