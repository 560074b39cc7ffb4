package com.jaltevel.constructure;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.Marker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.jaltevel.constructure.adapter.DoctorAdapter;
import com.jaltevel.constructure.adapter.HospitalAdapter;
import com.jaltevel.constructure.adapter.HospitalDoctorAdapter;
import com.jaltevel.constructure.pojo.response.ConfigResponse;
import com.jaltevel.constructure.pojo.response.hospital.HospitalDoctorResponse;
import com.jaltevel.constructure.fragment.CaseActivity;
import com.jaltevel.constructure.fragment.SelectLocationActivity;
import com.jaltevel.constructure.fragment.appointment.DoctorAppointmentActivity;
import com.jaltevel.constructure.fragment.appointment.MyAppointmentActivity;
import com.jaltevel.constructure.fragment.appointment.VisitActivity;
import com.jaltevel.constructure.fragment.doctor.DoctorDetailActivity;
import com.jaltevel.constructure.fragment.doctor.DoctorListActivity;
import com.jaltevel.constructure.fragment.hospital.BrandActivity;
import com.jaltevel.constructure.fragment.hospital.FeatureListActivity;
import com.jaltevel.constructure.fragment.hospital.HospitalDetailActivity;
import com.jaltevel.constructure.fragment.hospital.HospitalDoctorListActivity;
import com.jaltevel.constructure.fragment.hospital.HospitalMapActivity;
import com.jaltevel.constructure.fragment.oneKey.OneKeySeeDoctorActivity;
import com.jaltevel.constructure.pojo.response.DoctorResponse;
import com.jaltevel.constructure.pojo.response.HospitalResponse;
import com.jaltevel.constructure.utils.SpUtils;
import com.jaltevel.constructure.view.LoadingDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs C1-C9: member hospitals, doctors, appointments, one-key doctor and medical records.
 */
public class CareJobsTest extends AppTest {
    /**
     * Granted in c3 only after the screen opened, to show the permission button turning into the
     * list; granted up front in c4.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * Granted in c4 and c8 so that opening a chat with a matched doctor is not stopped by a
     * permission request.
     */
    private static final String[] CHAT = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Shared because Gson keeps no state between calls; used both to read seeded backend rows and
     * to build JSON fixtures.
     */
    private static final Gson GSON = new Gson();

    @Before
    public void clearStore() {
        SpUtils.clear();
        // A static flag, so a value set by the receiver test would otherwise leak into later
        // tests.
        OneKeySeeDoctorActivity.isForeground = false;
    }

    // ---------------------------------------------------------------- jobs

    @Test
    public void c1NearbyHospitalsAndTheirMap() {
        place("116.46", "39.92"); // exactly at hospital 1: longitude first gives 0 m
        // The place is stored before the screen opens, so the hospital request that follows
        // already carries those coordinates.
        MainActivity main = open(MainActivity.class);
        click(main.getWindow().getDecorView(), "会员医院");
        View root = main.getWindow().getDecorView();
        RecyclerView list = root.findViewById(R.id.recycler_hospital);
        // rows counts only laid-out rows of item type 0, so at least three real hospitals must be
        // shown, not just a footer.
        waitFor("hospitals", () -> rows(list) >= 3);
        assertEquals("康齿口腔医院（朝阳店）", text(row(list, 0), R.id.txt_hospital_name));
        assertEquals("距离您0m", text(row(list, 0), R.id.txt_hospital_distance));
        // The click does not launch anything under Robolectric; nextStarted pops the intent the
        // app asked for, and the test reads its extra.
        row(list, 1).performClick();
        Intent detail = nextStarted();
        assertEquals(HospitalDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("康齿口腔诊所（东城店）", ((HospitalResponse) detail.getSerializableExtra(HospitalDetailActivity.HOSPITAL)).getName());

        // Exact text match, climbing to the nearest ancestor with a click listener, since the
        // label itself may not be clickable.
        click(root, "地图");
        Intent map = nextStarted();
        assertEquals(HospitalMapActivity.class.getName(), map.getComponent().getClassName());
        // Opening with the app's own intent carries its extras into the map screen, as a real
        // launch would.
        HospitalMapActivity mapScreen = open(HospitalMapActivity.class, map);
        // at zoom 13 around the place only the two Beijing hospitals are on screen
        waitFor("markers", () -> markers(mapScreen).size() == 2);
        // Markers are compared as a set of titles because their order on the map is not fixed.
        List<String> titles = new ArrayList<>();
        for (Marker m : markers(mapScreen)) titles.add(m.getTitle());
        assertTrue(titles.contains("康齿口腔医院（朝阳店）") && titles.contains("康齿口腔诊所（东城店）"));
    }

    @Test
    public void c2HospitalDetail() throws Exception {
        // The first seeded hospital, as the list would pass it on.
        HospitalResponse hospital = GSON.fromJson(table("hospitals").get(0), HospitalResponse.class);
        // The screen shows createAt as the distance in metres, so 120 here is expected back as
        // 距您120m.
        hospital.setCreateAt(120L);
        HospitalDetailActivity screen = open(HospitalDetailActivity.class, new Intent().putExtra(HospitalDetailActivity.HOSPITAL, hospital));
        View root = screen.getWindow().getDecorView();
        assertTrue(shows(root, "距您120m"));
        assertTrue(shows(root, "朝阳路100号"));
        RecyclerView ads = root.findViewById(R.id.recycler_ad);
        // Ads load asynchronously; once one title shows, the whole list has arrived and the second
        // can be checked at once.
        waitFor("ads", () -> shows(ads, "洗牙特惠"));
        assertTrue(shows(ads, "会员洗牙68元"));
        // pages reads the banner's ViewPager adapter, so this waits until both seeded banners are
        // bound.
        waitFor("banners", () -> pages(root.findViewById(R.id.hospital_banner)) == 2);

        // The phone button must yield a dial intent, not a call, with the hospital's number as a
        // tel: URI.
        root.findViewById(R.id.btn_phone).performClick();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-88880001", dial.getDataString());

        root.findViewById(R.id.btn_hospital_panel_doctors).performClick();
        // The doctors screen is opened from the intent the button produced, so its hospital extra
        // reaches it.
        HospitalDoctorListActivity doctors = open(HospitalDoctorListActivity.class, nextStarted());
        RecyclerView doctorList = doctors.findViewById(R.id.recycler_doctor);
        waitFor("hospital doctors", () -> rows(doctorList) == 2);
        // The title comes from doctorLevel looked up in the configs table, which the failed pull
        // below takes away.
        assertEquals("主任医师", text(row(doctorList, 0), R.id.item_doctor_title));
        assertEquals("工作时间：20年", text(row(doctorList, 0), R.id.item_work_year));
        // a pull while the levels can't be read stops its spinner
        failedPull(doctors.findViewById(R.id.swiperLayout), "configs");

        // Techniques load from the backend, hence a wait; the brand text is on the screen without
        // one.
        root.findViewById(R.id.btn_hospital_panel_feature).performClick();
        FeatureListActivity features = open(FeatureListActivity.class, nextStarted());
        waitFor("techniques", () -> shows(features.getWindow().getDecorView(), "微创种植，当天戴牙"));

        root.findViewById(R.id.btn_hospital_panel_brand).performClick();
        BrandActivity brand = open(BrandActivity.class, nextStarted());
        assertTrue(shows(brand.getWindow().getDecorView(), "二十年专注口腔健康。"));
    }

    @Test
    public void c3NearbyDoctorsAtAPickedPlace() throws Exception {
        // Opened with no location permission: the request button shows and the list stays hidden.
        DoctorListActivity screen = open(DoctorListActivity.class);
        View root = screen.getWindow().getDecorView();
        assertEquals(View.VISIBLE, root.findViewById(R.id.btn_request_permission).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.swiperLayout).getVisibility());
        // Granting first makes the button's permission request succeed, which brings up the list.
        shadowOf(app()).grantPermissions(LOCATION);
        root.findViewById(R.id.btn_request_permission).performClick();
        waitFor("list shown", () -> root.findViewById(R.id.swiperLayout).getVisibility() == View.VISIBLE);

        click(root, "选择位置");
        // The place picker is started for a result, so it is taken from the activity's own queue,
        // not the application's.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(SelectLocationActivity.class.getName(), pick.getComponent().getClassName());
        // Feeds back the coordinates as if the picker had returned; the screen stores them and
        // reloads the doctors.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("longitude", 121.44).putExtra("latitude", 31.19));
        assertEquals("选择具体位置成功", ShadowToast.getTextOfLatestToast());
        // Coordinates are kept in SpUtils as strings, so 121.44 reads back as "121.44".
        assertEquals("121.44", SpUtils.getString("longitude"));
        RecyclerView list = root.findViewById(R.id.recycler_doctor);
        waitFor("doctors", () -> rows(list) == 3);
        assertEquals("孙医生", text(row(list, 0), R.id.item_doctor_name));
        assertEquals("主治医师", text(row(list, 0), R.id.item_doctor_title));
        assertEquals("擅长：牙周治疗", text(row(list, 0), R.id.item_doctor_description));
        // The first row is the nearest doctor, at 0 m from the picked point.
        assertEquals("距您0m", text(row(list, 0), R.id.item_doctor_distance));
        // a pull while the doctors can't be read stops its spinner
        failedPull(screen.findViewById(R.id.swiperLayout), "doctors");

        row(list, 0).performClick();
        DoctorDetailActivity detail = open(DoctorDetailActivity.class, nextStarted());
        View page = detail.getWindow().getDecorView();
        assertTrue(shows(page, "联系方式：13700000003"));
        assertTrue(shows(page, "牙周专科。"));
    }

    @Test
    public void c4ChatWithADoctor() {
        // Logs in seeded user 1 so the follow button leads to chat and not to login.
        logIn(1);
        place("116.46", "39.92");
        shadowOf(app()).grantPermissions(LOCATION);
        shadowOf(app()).grantPermissions(CHAT);
        DoctorListActivity screen = open(DoctorListActivity.class);
        RecyclerView list = screen.findViewById(R.id.recycler_doctor);
        waitFor("doctors", () -> rows(list) == 3);
        // chatWith pops one started intent per poll, so intents started on the way are consumed
        // until the chat shows up.
        row(list, 0).findViewById(R.id.btn_follow).performClick();
        waitFor("chat", () -> chatWith("wyyx1"));
    }

    @Test
    public void c5BookAnAppointment() {
        logIn(1);
        // doctor(1) is the seeded row parsed as the screen's model.
        DoctorDetailActivity detail = open(DoctorDetailActivity.class, new Intent().putExtra("doctor", doctor(1)));
        detail.findViewById(R.id.btn_doctor_appointment).performClick();
        Intent form = nextStarted();
        assertEquals(DoctorAppointmentActivity.class.getName(), form.getComponent().getClassName());
        DoctorAppointmentActivity screen = open(DoctorAppointmentActivity.class, form);
        // Checks each missing-field tip in order, then fills the form and submits it.
        fillAndCheck(screen, "请选择预约时间");
        waitFor("booked", () -> "预约成功".equals(ShadowToast.getTextOfLatestToast()));
        // A successful booking closes the form.
        assertTrue(screen.isFinishing());
        // Booked rows are type 1, home visits 2 and one-key orders 3, as c6 and c8 check.
        JsonObject stored = lastRow("appointments");
        assertEquals(1, stored.get("type").getAsInt());
        assertEquals(1, stored.get("doctorId").getAsLong());
        assertEquals("张三", stored.get("name").getAsString());
        assertEquals("牙疼", stored.get("remark").getAsString());
    }

    @Test
    public void c6RequestAHomeVisit() {
        logIn(1);
        // The home visit sends the stored place; the stored row must carry the same coordinates.
        place("116.40", "39.90");
        DoctorDetailActivity detail = open(DoctorDetailActivity.class, new Intent().putExtra("doctor", doctor(3)));
        detail.findViewById(R.id.btn_doctor_visit).performClick();
        Intent form = nextStarted();
        assertEquals(VisitActivity.class.getName(), form.getComponent().getClassName());
        VisitActivity screen = open(VisitActivity.class, form);
        fillAndCheck(screen, "请选择上门时间");
        waitFor("visit", () -> "上门服务预约成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject stored = lastRow("appointments");
        assertEquals(2, stored.get("type").getAsInt());
        // Doubles are compared with a tolerance because they pass through JSON.
        assertEquals(116.40, stored.get("longitude").getAsDouble(), 1e-9);
        assertEquals(39.90, stored.get("latitude").getAsDouble(), 1e-9);
    }

    @Test
    public void c7MyAppointmentsPagedAndCancelled() {
        logIn(1);
        // The live backend table: rows added here are served to the screen.
        JsonArray appointments = Backend.data().getAsJsonArray("appointments");
        // Seven copies of the first row with ids 100 to 106 and remarks 第0次 to 第6次, giving eight
        // appointments with the seeded one.
        for (int i = 0; i < 7; i++) {
            JsonObject a = appointments.get(0).getAsJsonObject().deepCopy();
            a.addProperty("id", 100 + i);
            a.addProperty("type", 2);
            a.addProperty("remark", "第" + i + "次");
            appointments.add(a);
        }
        MyAppointmentActivity screen = open(MyAppointmentActivity.class);
        RecyclerView list = screen.findViewById(R.id.recycler_appointment);
        // The first page holds six rows, newest first, so row 0 is the copy 第6次.
        waitFor("first page", () -> loaded(list) == 6);
        assertEquals("预约类型：上门服务", text(row(list, 0), R.id.appointment_type));
        assertEquals("备注信息：第6次", text(row(list, 0), R.id.appointment_remark));
        // Reaching position 6 asks for the next page, which adds the last two of the eight rows.
        list.scrollToPosition(6);
        waitFor("second page", () -> loaded(list) == 8);

        list.scrollToPosition(0);
        waitFor("top", () -> row(list, 0) != null);
        // Cancels 第6次; the backend deletes it, the list reloads its first page, and 第5次 becomes
        // row 0.
        row(list, 0).findViewById(R.id.btn_appointment_cancel).performClick();
        waitFor("cancelled", () -> "取消预约成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor("reloaded", () -> loaded(list) == 6
                && text(row(list, 0), R.id.appointment_remark).equals("备注信息：第5次"));
        // Eight rows less the cancelled one.
        assertEquals(7, appointments.size());
    }

    @Test
    public void c8OneKeyDoctorMatchedByPushOrCancelled() {
        logIn(1);
        shadowOf(app()).grantPermissions(CHAT);
        OneKeySeeDoctorActivity screen = open(OneKeySeeDoctorActivity.class);
        // The screen asks for a place on opening, before anything is clicked.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(SelectLocationActivity.class.getName(), pick.getComponent().getClassName());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("longitude", 116.46).putExtra("latitude", 39.92));
        assertEquals("选择具体位置成功", ShadowToast.getTextOfLatestToast());
        View button = screen.findViewById(R.id.btn_one_key);
        button.performClick();
        // With no remark, the click shows a tip and sends nothing.
        assertEquals("请先填写备注", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_remark)).setText("牙疼得厉害");
        button.performClick();
        // The waiting dialog is a LoadingDialog held while the order waits for a doctor.
        waitFor("waiting dialog", () -> ShadowDialog.getLatestDialog() instanceof LoadingDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog waiting = ShadowDialog.getLatestDialog();
        JsonObject order = lastRow("appointments");
        assertEquals(3, order.get("type").getAsInt());
        assertEquals(116.46, order.get("longitude").getAsDouble(), 1e-9);

        // Sent to the application as a push naming doctor 2; the app must close the dialog and
        // open chat with that doctor's account.
        app().sendBroadcast(push(found(2)));
        waitFor("chat with the matched doctor", () -> chatWith("wyyx2"));
        assertFalse(waiting.isShowing());
        assertEquals("已为您找到医生", ShadowToast.getTextOfLatestToast());

        // A second order reuses the same dialog instance, hence the wait on its isShowing.
        button.performClick();
        waitFor("waiting again", waiting::isShowing);
        // The live row object, so the status the backend writes on cancel is visible in it
        // afterwards.
        JsonObject second = lastRow("appointments");
        // The dialog's views sit in its own window, not under the activity's decor view.
        click(waiting.getWindow().getDecorView(), "取消");
        waitFor("cancelled", () -> "一键就医已取消".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(waiting.isShowing());
        // Status 4 is what cancelling leaves on the order.
        assertEquals(4, second.get("status").getAsInt());
    }

    @Test
    public void c9MedicalRecords() {
        logIn(1);
        CaseActivity screen = open(CaseActivity.class);
        View root = screen.getWindow().getDecorView();
        RecyclerView list = root.findViewById(R.id.recycler_case);
        // The header with the patient's name and age shows only once the cases have loaded.
        waitFor("cases", () -> rows(list) == 2);
        assertEquals(View.VISIBLE, root.findViewById(R.id.rl_user_info).getVisibility());
        assertEquals("张小牙", ((TextView) root.findViewById(R.id.user_name)).getText().toString());
        assertEquals("性别：男/年龄：34岁", ((TextView) root.findViewById(R.id.user_info)).getText().toString());
        assertEquals("复查，恢复良好", text(row(list, 0), R.id.txt_content));
        assertEquals("龋齿充填治疗", text(row(list, 1), R.id.txt_content));
        // Each case holds its own nested picture list, bound with the case's row.
        RecyclerView pictures = row(list, 1).findViewById(R.id.recyler_pic);
        waitFor("pictures", () -> rows(pictures) == 2);
        // Clicking the second picture opens the preview with all the case's URLs and index 1.
        row(pictures, 1).performClick();
        Intent preview = nextStarted();
        assertEquals("com.previewlibrary.GPreviewActivity", preview.getComponent().getClassName());
        assertEquals(2, preview.getStringArrayListExtra("preview_urls").size());
        assertEquals(1, preview.getIntExtra("preview_index", 0));
    }

    // ---------------------------------------------------------------- rules

    @Test
    public void levelAndDistanceDisplay() {
        // Level names keyed by the string content, so doctorLevel 2 maps to 副主任医师.
        List<ConfigResponse> levels = GSON.fromJson("[{\"name\":\"主任医师\",\"content\":\"1\"},{\"name\":\"副主任医师\",\"content\":\"2\"}]",
                new TypeToken<List<ConfigResponse>>() { }.getType());
        DoctorAdapter doctors = new DoctorAdapter(R.layout.item_doctor, GSON.fromJson(
                "[{\"name\":\"a\",\"doctorLevel\":2,\"createAt\":1500},{\"name\":\"b\",\"doctorLevel\":7,\"createAt\":0},{\"name\":\"c\",\"createAt\":8}]",
                new TypeToken<List<DoctorResponse>>() { }.getType()));
        // The levels are set after construction here, while HospitalDoctorAdapter below takes them
        // in its constructor.
        doctors.setConfigResponses(levels);
        assertEquals("副主任医师", bound(doctors, 0, R.id.item_doctor_title));
        assertEquals("距您1500m", bound(doctors, 0, R.id.item_doctor_distance));
        // Level 7 is not among the configs, so the title is set to empty.
        assertEquals("", bound(doctors, 1, R.id.item_doctor_title));   // unknown level: no title
        // With no doctorLevel the layout's default text stays.
        assertEquals("职称", bound(doctors, 2, R.id.item_doctor_title)); // no level: untouched
        assertEquals("距您8m", bound(doctors, 2, R.id.item_doctor_distance));

        HospitalDoctorAdapter staff = new HospitalDoctorAdapter(R.layout.item_hospital_doctor, GSON.fromJson(
                "[{\"name\":\"a\",\"doctorLevel\":1,\"workOfYear\":3,\"remark\":\"种植专家\"},{\"name\":\"b\",\"doctorLevel\":5,\"workOfYear\":0}]",
                new TypeToken<List<HospitalDoctorResponse>>() { }.getType()), levels);
        assertEquals("主任医师", bound(staff, 0, R.id.item_doctor_title));
        assertEquals("工作时间：3年", bound(staff, 0, R.id.item_work_year));
        // a row reused for a doctor of no known level and no remark keeps neither of the one before
        RecyclerView staffList = new RecyclerView(app());
        staffList.setLayoutManager(new LinearLayoutManager(app()));
        staffList.setAdapter(staff);
        // Binds doctor a (level 1, remark) and then b (level 5, no remark) into one holder; both
        // fields must be cleared, not left from a.
        View reused = rebind(staffList, 0, 1);
        assertEquals("", text(reused, R.id.item_doctor_title));
        assertEquals("", text(reused, R.id.item_doctor_remark));

        HospitalAdapter hospitals = new HospitalAdapter(R.layout.item_hospital, GSON.fromJson("[{\"name\":\"h\",\"createAt\":42}]",
                new TypeToken<List<HospitalResponse>>() { }.getType()));
        // Hospitals use the prefix 距离您 where doctors use 距您.
        assertEquals("距离您42m", bound(hospitals, 0, R.id.txt_hospital_distance));
    }

    @Test
    public void receiverForwardsTheDoctorOfAPushOnlyWhileOneKeyWaits() {
        List<Intent> forwarded = new ArrayList<>();
        // Captures what the push receiver forwards through LocalBroadcastManager, which is where a
        // waiting one-key screen would listen.
        LocalBroadcastManager.getInstance(app()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                forwarded.add(intent);
            }
        }, new IntentFilter(OneKeySeeDoctorActivity.MESSAGE_RECEIVED_ACTION));
        // 12345678901 exceeds the int range, so the forwarded id must keep all of its long value.
        String big = found(12345678901L);
        deliver(push(big));
        // The flag is false here because clearStore reset it.
        assertTrue(forwarded.isEmpty()); // OneKey not in the foreground

        OneKeySeeDoctorActivity.isForeground = true;
        deliver(push("not json"));
        deliver(push(null));
        // A custom-message action with a valid extra, unlike push's notification action, must be
        // ignored too.
        deliver(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").addCategory(app().getPackageName())
                .setPackage(app().getPackageName()).putExtra("cn.jpush.android.EXTRA", big));
        assertTrue(forwarded.isEmpty()); // unreadable pushes and other actions are dropped
        deliver(push(big));
        assertEquals(1, forwarded.size());
        // The default 0 would mean the id extra was missing.
        assertEquals(12345678901L, forwarded.get(0).getLongExtra("id", 0));
    }

    @Test
    public void doctorServicesFollowTheirOwnSwitchAndNeedLogin() {
        DoctorResponse noHomeVisit = doctor(1);
        // dtdService 1 turns off home visits only, as the checks below show; subService does the
        // same for bookings.
        noHomeVisit.setDtdService(1);
        DoctorDetailActivity guest = open(DoctorDetailActivity.class, new Intent().putExtra("doctor", noHomeVisit));
        guest.findViewById(R.id.btn_doctor_appointment).performClick();
        // A guest pressing either service is sent to login first.
        assertTrue(nextStarted().getComponent().getClassName().endsWith("LoginActivity"));

        logIn(1);
        DoctorDetailActivity screen = open(DoctorDetailActivity.class, new Intent().putExtra("doctor", noHomeVisit));
        screen.findViewById(R.id.btn_doctor_visit).performClick();
        assertEquals("医生暂未开启此服务", ShadowToast.getTextOfLatestToast());
        // nextStarted is null because the tip replaced any launch.
        assertNull(nextStarted());
        screen.findViewById(R.id.btn_doctor_appointment).performClick();
        assertEquals(DoctorAppointmentActivity.class.getName(), nextStarted().getComponent().getClassName());

        DoctorResponse noAppointment = doctor(1);
        noAppointment.setSubService(1);
        screen = open(DoctorDetailActivity.class, new Intent().putExtra("doctor", noAppointment));
        screen.findViewById(R.id.btn_doctor_appointment).performClick();
        assertNull(nextStarted());
        screen.findViewById(R.id.btn_doctor_visit).performClick();
        assertEquals(VisitActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    // ---------------------------------------------------------------- helpers

    private static android.app.Application app() {
        // The Robolectric application, used as context and to send broadcasts.
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Stored as strings, the form SpUtils uses for the place everywhere.
     */
    private static void place(String longitude, String latitude) {
        SpUtils.putString("longitude", longitude);
        SpUtils.putString("latitude", latitude);
    }

    /**
     * Returns the live table, not a copy, so changes reach the backend.
     */
    private static JsonArray table(String name) {
        return Backend.data().getAsJsonArray(name);
    }

    private static DoctorResponse doctor(long id) {
        for (JsonElement e : table("doctors")) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) return GSON.fromJson(e, DoctorResponse.class);
        }
        // An error rather than null, so a missing seed row fails at its cause.
        throw new AssertionError("no doctor " + id);
    }

    /** Types the form field by field, checking each tip, picks a date and time, and submits. */
    private static void fillAndCheck(Activity screen, String timeTip) {
        // Each click before a field is filled must show that field's tip, in name, phone, time
        // order.
        View submit = screen.findViewById(R.id.btn_add_appointment);
        submit.performClick();
        assertEquals("请先填写真实姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_name)).setText("张三");
        submit.performClick();
        assertEquals("请先填写手机号码", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_phone)).setText("13900001111");
        submit.performClick();
        // The time tip differs between booking and home visit, hence the parameter.
        assertEquals(timeTip, ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_appointment_remark)).setText("牙疼");
        screen.findViewById(R.id.txt_appointment_time).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are zero-based, so 0 is January and the field reads 2030/1/2.
        date.updateDate(2030, 0, 2);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The time picker appears only after the date's callback runs on the looper.
        shadowOf(Looper.getMainLooper()).idle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(9, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the time callback write the chosen time before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2030/1/2 9:30", ((TextView) screen.findViewById(R.id.txt_appointment_time)).getText().toString());
        submit.performClick();
    }

    private static void deliver(Intent push) {
        // Sent to the whole application so the app's manifest receiver gets it; idling runs it
        // before the test checks.
        app().sendBroadcast(push);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Raw adapter types force the unchecked call.
     */
    @SuppressWarnings("unchecked")
    private static String bound(RecyclerView.Adapter adapter, int position, int id) {
        // A bare parent is enough to inflate the row; each call gets a fresh holder, so nothing
        // carries over between bindings.
        FrameLayout parent = new FrameLayout(app());
        // View type 0 is the plain item row.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, position);
        return text(holder.itemView, id);
    }

    /** The EXTRA of a "doctor found" push: JSON whose data is JSON whose msg is JSON. */
    private static String found(long doctorId) {
        // The receiver must unwrap three levels: data is a JSON string whose msg is a JSON string
        // holding doctorId.
        String msg = GSON.toJson(java.util.Collections.singletonMap("msg", "{\"doctorId\":" + doctorId + "}"));
        return GSON.toJson(java.util.Collections.singletonMap("data", msg));
    }

    /**
     * The notification-received action, scoped to the app's package, with the JSON under the JPush
     * extra key.
     */
    private static Intent push(String extra) {
        return new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED")
                .addCategory(app().getPackageName())
                .setPackage(app().getPackageName())
                .putExtra("cn.jpush.android.EXTRA", extra)
                .putExtra("cn.jpush.android.NOTIFICATION_ID", 7);
    }

    /**
     * Consumes one started intent and accepts only the chat screen opened for that account.
     */
    private static boolean chatWith(String account) {
        Intent next = nextStarted();
        return next != null && next.getComponent().getClassName().endsWith("P2PSessionActivity")
                && account.equals(next.getStringExtra("account"));
    }

    /**
     * Matches the whole text exactly, unlike shows, which accepts a substring.
     */
    private static void click(View root, String text) {
        for (View v : visible(root)) {
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
                while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
                v.performClick();
                return;
            }
        }
        // Fails loudly when no visible TextView carries the text.
        throw new AssertionError("nothing shows " + text);
    }

    /**
     * Counts only rows currently laid out with item type 0; views of other types are left out.
     */
    private static int rows(RecyclerView list) {
        int n = 0;
        for (int i = 0; i < list.getChildCount(); i++) n += list.getChildViewHolder(list.getChildAt(i)).getItemViewType() == 0 ? 1 : 0;
        return n;
    }

    /**
     * Counts all loaded data, including rows not laid out, which is what paging changes.
     */
    private static int loaded(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /**
     * Null while that position is not laid out, which waitFor calls rely on.
     */
    private static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        return h == null ? null : h.itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Zero until the banner has a ViewPager with an adapter, so waitFor can poll it.
     */
    private static int pages(View banner) {
        for (View v : visible(banner)) {
            if (v instanceof ViewPager && ((ViewPager) v).getAdapter() != null) return ((ViewPager) v).getAdapter().getCount();
        }
        return 0;
    }

    private static List<Marker> markers(HospitalMapActivity screen) {
        // Only markers within the current map view count, which is why c1 expects exactly two.
        MapView map = screen.findViewById(R.id.map_view);
        return map.getMap().getMapScreenMarkers();
    }
}
