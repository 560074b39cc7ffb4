/*
 * Books a home visit from a doctor. It collects a name, a phone number, an optional remark and a
 * visit time, and adds the device location stored in SpUtils. It then sends a VisitRequest to the
 * injected presenter. The doctor arrives as the intent's "doctor" extra. onClick either validates
 * and submits, or opens a date picker whose result leads into a time picker. The time picker sets
 * appointmentTime in epoch seconds. The presenter responds through addVisitSuccess, which shows a
 * tip and closes the screen, or addVisitFailed, which shows the message.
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
import com.jaltevel.constructure.contract.AddVisitContract;
import com.jaltevel.constructure.pojo.request.VisitRequest;
import com.jaltevel.constructure.pojo.response.DoctorResponse;
import com.jaltevel.constructure.presenter.AddVisitPresenter;
import com.jaltevel.constructure.utils.SpUtils;
import com.jaltevel.constructure.utils.UserUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class VisitActivity extends BaseMvpActivity<AddVisitPresenter> implements AddVisitContract.IView {


    /**
     * Clicking this view opens the picker chain, and it also shows the chosen visit time.
     */
    TextView txtAppointmentTime;
    Button btnAddAppointment;

    EditText etAppointmentRemark;
    EditText etName;
    EditText etPhone;


    DoctorResponse doctorResponse;

    /**
     * Parses the unpadded string built in onTimeSet. The fields are separated by delimiters, so
     * single digits parse.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");
    /**
     * Holds the visit time in epoch seconds. The value 0 means no time has been chosen, and
     * submission is refused.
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
        // These are the two ids handled by onClick's switch.
        setOnClick(new int[]{R.id.btn_add_appointment, R.id.txt_appointment_time});
    }


    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }


    @Override
    protected void initData() {
        super.initData();
        // doctorResponse.getId() is read on submit, so this extra has to be present.
        doctorResponse = (DoctorResponse) getIntent().getSerializableExtra("doctor");
    }


    /**
     * These fields hold the last picked date and time. The month is kept 1-based.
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
                // Inputs are checked in order (name, phone, time), and only the first gap is
                // reported.
                if (appointmentTime == 0) {
                    showTipMsg("请选择上门时间");
                    return;
                }
                if (TextUtils.isEmpty(remark)) {
                    remark = "";
                }

                // Both stored strings must be numeric. Double.valueOf throws on anything else, so
                // submission depends on a location having been saved earlier.
                double longitude = Double.valueOf(SpUtils.getString("longitude"));
                double latitude = Double.valueOf(SpUtils.getString("latitude"));


                // The constructor takes latitude before longitude, which is the reverse of the
                // order they are read in above.
                VisitRequest visitRequest = new VisitRequest(
                        UserUtils.getUserId(),
                        doctorResponse.getId(),
                        name, phone, appointmentTime, remark, latitude, longitude
                );
                basePresenter.addVisit(visitRequest);

                break;
            case R.id.txt_appointment_time:

                Calendar calendar = Calendar.getInstance();
                // The picker opens on today's date. These locals shadow the fields that the
                // listener sets through VisitActivity.this.
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog dialog = new DatePickerDialog(VisitActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int dateYear, int dateMonth, int dayOfMonth) {
                        VisitActivity.this.year = dateYear;
                        // The picker's month counts from 0, so a delivered 11 is stored as 12.
                        VisitActivity.this.month = dateMonth + 1;
                        VisitActivity.this.day = dayOfMonth;


                        // The time dialog starts at 00:00 in 24-hour mode. Dismissing it keeps the
                        // earlier appointmentTime.
                        TimePickerDialog dialog = new TimePickerDialog(VisitActivity.this, new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                                VisitActivity.this.hour = hourOfDay;
                                VisitActivity.this.minute = minute;
                                // Values are appended unpadded. For example, hour 14 and minute 5
                                // give "14:5".
                                dateStr = new StringBuilder();
                                dateStr.append(VisitActivity.this.year + "/");
                                dateStr.append(VisitActivity.this.month + "/");
                                dateStr.append(VisitActivity.this.day + " ");
                                dateStr.append(hour + ":");
                                dateStr.append(minute);

                                txtAppointmentTime.setText(dateStr.toString());
                                Logger.d(dateStr.toString());
                                try {
                                    // Parsing uses the default time zone, and the milliseconds are
                                    // divided by 1000 to give seconds. A ParseException leaves the
                                    // old value in place.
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
    public void addVisitSuccess() {
        showTipMsg("上门服务预约成功");
        // After a successful request the screen closes.
        onBackPressedSupport();
    }

    @Override
    public void addVisitFailed(String msg) {
        showTipMsg(msg);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_visit;
    }

}
