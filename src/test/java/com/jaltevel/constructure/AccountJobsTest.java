/*
 * Each test drives real activities and fragments under Robolectric and then checks three places:
 * the toasts and views on screen, the session held by LoginUtils, UserUtils and SpUtils, and the
 * rows of Backend.data(), read through find, user, str and n. A screen the app launches is caught
 * with started(), which takes recorded start intents until it meets that class; open(...) then
 * builds the screen from that intent. Work that finishes later is awaited with waitFor conditions,
 * and the main looper is idled after taps whose effects are posted. The tests rely on seeded users
 * 1 and 2 with the tokens seed-token-1 and seed-token-2.
 */
package com.jaltevel.constructure;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jaltevel.constructure.fragment.AgreementActivity;
import com.jaltevel.constructure.fragment.ForgetActivity;
import com.jaltevel.constructure.fragment.LoginActivity;
import com.jaltevel.constructure.fragment.MainFragment;
import com.jaltevel.constructure.fragment.MineFragment;
import com.jaltevel.constructure.fragment.OrderActivity;
import com.jaltevel.constructure.fragment.PrivacyActivity;
import com.jaltevel.constructure.fragment.RegisterActivity;
import com.jaltevel.constructure.fragment.SettingActivity;
import com.jaltevel.constructure.fragment.SpreadActivity;
import com.jaltevel.constructure.fragment.UseCardActivity;
import com.jaltevel.constructure.fragment.address.AddressActivity;
import com.jaltevel.constructure.fragment.company.CompanyActivity;
import com.jaltevel.constructure.fragment.userInfo.ChangeAddressActivity;
import com.jaltevel.constructure.fragment.userInfo.ChangeBirthdayActivity;
import com.jaltevel.constructure.fragment.userInfo.ChangeBloodTypeActivity;
import com.jaltevel.constructure.fragment.userInfo.ChangeNameActivity;
import com.jaltevel.constructure.fragment.userInfo.ChangePasswordActivity;
import com.jaltevel.constructure.fragment.userInfo.ChangeSignActivity;
import com.jaltevel.constructure.pojo.base.User;
import com.jaltevel.constructure.utils.LoginUtils;
import com.jaltevel.constructure.utils.SpUtils;
import com.jaltevel.constructure.utils.UserUtils;
import com.luck.picture.lib.PictureSelectorActivity;
import com.netease.nim.uikit.api.NimUIKit;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Account jobs A4-A15: log in, register, reset, the Mine tab, points cards, profile edits, log out,
 * company, invite, agreements and the token refresh, through the real screens and the backend stand-in.
 */
public class AccountJobsTest extends AppTest {

    // ---------- jobs ----------

    @Test
    public void logInFillsMineTab() {
        // The Mine tab is opened while logged out, so the final checks show that it refreshes on
        // login without being reopened.
        MineFragment mine = mineTab(open(MainActivity.class));
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.et_phone, "13800000001");
        type(login, R.id.et_password, "111111");
        click(login, R.id.btn_login);
        // A wrong password must only show the tip and leave the session empty; the same login
        // screen is then reused for the right password.
        waitFor("wrong password tip", () -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(LoginUtils.isLogin());

        type(login, R.id.et_password, "123456");
        click(login, R.id.btn_login);
        waitFor("login screen to close", login::isFinishing);
        assertTrue(ShadowToast.showedToast("登录成功"));
        assertTrue(LoginUtils.isLogin());
        assertEquals(1, UserUtils.getUserId());
        // The stored token must equal the one now on user 1's backend row, and the NIM account
        // must be wyyx1.
        assertEquals(str(user(1), "token"), LoginUtils.getToken());
        assertEquals("wyyx1", NimUIKit.getAccount());
        // The name and the 500 points must appear on the fragment that was opened before login.
        assertTrue(shows(mine.getView(), "张小牙"));
        assertTrue(shows(mine.getView(), "500"));
    }

    @Test
    public void registerWithSmsCode() {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.btn_register);
        // The register button must start RegisterActivity, and that intent is used to build the
        // screen.
        RegisterActivity register = open(RegisterActivity.class, started(RegisterActivity.class));
        smsForm(register, "13800000009", "abc123", R.id.btn_register);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // The new backend row, found by phone, proves the account exists with the typed password.
        JsonObject u = find("users", "phone", "13800000009");
        assertNotNull(u);
        assertEquals("abc123", str(u, "password"));
    }

    @Test
    public void resetForgottenPassword() {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.btn_forget_password);
        ForgetActivity forget = open(ForgetActivity.class, started(ForgetActivity.class));
        smsForm(forget, "13800000002", "newpass", R.id.btn_forget);
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        // The reset must write the new password onto user 2's backend row.
        assertEquals("newpass", str(user(2), "password"));
    }

    @Test
    public void mineTabHeaderAndShortcuts() {
        View out = mineTab(open(MainActivity.class)).getView();
        assertTrue(shows(out, "立即登录"));
        // Logged out, the login prompt shows and the score row is hidden; both item_introduce and
        // btn_delivery lead to LoginActivity, the latter without a type extra.
        assertEquals(View.GONE, out.findViewById(R.id.ll_score).getVisibility());
        out.findViewById(R.id.item_introduce).performClick();
        started(LoginActivity.class);
        out.findViewById(R.id.btn_delivery).performClick();
        assertFalse(started(LoginActivity.class).hasExtra("type"));

        // After logIn(1) a new MainActivity is opened, since the first one was built while logged
        // out.
        logIn(1);
        View in = mineTab(open(MainActivity.class)).getView();
        assertTrue(shows(in, "张小牙"));
        assertTrue(shows(in, "13800000001"));
        assertTrue(shows(in, "500"));
        assertEquals(View.VISIBLE, in.findViewById(R.id.img_verified).getVisibility());
        in.findViewById(R.id.item_location).performClick();
        started(AddressActivity.class);
        in.findViewById(R.id.btn_user).performClick();
        started(SettingActivity.class);
        in.findViewById(R.id.btn_take_delivery).performClick();
        // btn_take_delivery opens the orders with type 2, and the second child of title_order
        // opens them with type 0; -1 is only the fallback for a missing extra.
        assertEquals(2, started(OrderActivity.class).getIntExtra("type", -1));
        ((ViewGroup) in.findViewById(R.id.title_order)).getChildAt(1).performClick();
        assertEquals(0, started(OrderActivity.class).getIntExtra("type", -1));
    }

    @Test
    public void redeemPointsCard() {
        logIn(1);
        MainActivity main = open(MainActivity.class);
        // Waits until opening MainActivity has replaced the seed token, which
        // homeTabRefreshesToken also checks, before any card is scanned.
        waitFor("new token", () -> !"seed-token-1".equals(LoginUtils.getToken()));
        MineFragment mine = mineTab(main);
        // The first card raises user 1 from 500 to 600 points in the session, on the backend row
        // and on the Mine tab.
        UseCardActivity page = scanCard(main, mine, "101-10001-100");
        assertTrue(shows(page.getWindow().getDecorView(), "获得100积分"));
        assertEquals(600, UserUtils.getUser().getIntegral());
        assertEquals(600, n(user(1), "integral"));
        assertTrue(shows(mine.getView(), "600"));

        // The second card is reported as already used: the success view stays hidden and the
        // points stay at 600.
        page = scanCard(main, mine, "101-10002-42");
        assertTrue(shows(page.getWindow().getDecorView(), "积分卡已被使用"));
        assertEquals(View.GONE, page.findViewById(R.id.llSuccessView).getVisibility());
        assertEquals(600, UserUtils.getUser().getIntegral());
    }

    @Test
    public void changeAvatar() throws Exception {
        logIn(1);
        MineFragment mine = mineTab(open(MainActivity.class));
        SettingActivity setting = open(SettingActivity.class);
        click(setting, R.id.btn_avatar_change);
        Intent pick = started(PictureSelectorActivity.class);
        // A real 40 x 30 red PNG is written to the cache folder so the picker has an existing file
        // to return.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PictureSelectorActivity picker = open(PictureSelectorActivity.class, pick);
        // In the picker's content root, the EditText at child 0 gets the file path and the view at
        // child 2 is clicked. The picker's result code and intent are then fed back to
        // SettingActivity as the answer to the pick intent.
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) root.getChildAt(0)).setText(picture.getPath());
        root.getChildAt(2).performClick();
        Shadows.shadowOf(setting).receiveResult(pick, Shadows.shadowOf(picker).getResultCode(), Shadows.shadowOf(picker).getResultIntent());
        waitFor("avatar tip", () -> "用户头像修改成功".equals(ShadowToast.getTextOfLatestToast()));
        String url = UserUtils.getUser().getHeadUrl();
        // The uploaded URL must contain /files/up and match the backend row; the first argument is
        // the message shown on failure.
        assertTrue(url, url.contains("/files/up"));
        assertEquals(url, str(user(1), "headUrl"));
        assertEquals(View.VISIBLE, mine.getView().findViewById(R.id.ll_score).getVisibility());
    }

    @Test
    public void editProfileFields() {
        logIn(1);
        MineFragment mine = mineTab(open(MainActivity.class));
        SettingActivity setting = open(SettingActivity.class);

        // row opens each edit screen from its settings row, and submit waits for that screen to
        // finish and then checks its tip.
        ChangeNameActivity name = row(setting, R.id.btn_name_change, ChangeNameActivity.class);
        type(name, R.id.et_user_name, "王小明");
        submit(name, R.id.btn_change_username, "用户名修改成功");
        assertEquals("王小明", UserUtils.getUser().getName());
        assertEquals("王小明", str(user(1), "name"));
        assertTrue(shows(mine.getView(), "王小明"));

        ChangePasswordActivity password = row(setting, R.id.btn_password_change, ChangePasswordActivity.class);
        type(password, R.id.et_old_password, "123456");
        type(password, R.id.et_new_password, "abcdef");
        type(password, R.id.et_password_confirm, "abcdef");
        submit(password, R.id.btn_change_password, "修改密码成功");
        assertEquals("abcdef", str(user(1), "password"));

        ChangeSignActivity sign = row(setting, R.id.btn_sign_change, ChangeSignActivity.class);
        type(sign, R.id.et_user_sign, "早晚刷牙");
        submit(sign, R.id.btn_change_sign, "个性签名修改成功");
        assertEquals("早晚刷牙", UserUtils.getUser().getScratchOfPen());
        assertEquals("早晚刷牙", str(user(1), "scratchOfPen"));

        ChangeBirthdayActivity birthday = row(setting, R.id.btn_birth_change, ChangeBirthdayActivity.class);
        click(birthday, R.id.birthdayView);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(1990, Calendar.MARCH, 5);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the date choice reach the screen before its text is checked.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(birthday.getWindow().getDecorView(), "1990-03-05"));
        submit(birthday, R.id.btn_change, "出生日期修改成功");
        // clear() zeroes every field, so the expected value is local midnight of 5 March 1990 in
        // Unix seconds, which must match the stored birthday.
        Calendar day = Calendar.getInstance();
        day.clear();
        day.set(1990, Calendar.MARCH, 5);
        assertEquals(day.getTimeInMillis() / 1000, n(user(1), "birthday"));

        ChangeBloodTypeActivity blood = row(setting, R.id.btn_blood_change, ChangeBloodTypeActivity.class);
        click(blood, R.id.abRadioView);
        submit(blood, R.id.btn_change, "血型修改成功");
        // Choosing abRadioView must store bloodType 4 on the backend row.
        assertEquals(4, n(user(1), "bloodType"));

        ChangeAddressActivity address = row(setting, R.id.btn_Address_change, ChangeAddressActivity.class);
        click(address, R.id.city_picker);
        // The address picker appears only after loading, so the test waits for it. OK keeps the
        // default choice, which is expected to be 北京市 北京市 东城区 with districtId 110101.
        waitFor("address picker", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        String picked = ((TextView) address.findViewById(R.id.city_picker)).getText().toString();
        type(address, R.id.et_address_detail, "长安街1号");
        submit(address, R.id.btn_change, "详细地址修改成功");
        assertEquals("长安街1号", str(user(1), "address"));
        assertEquals("北京市 北京市 东城区", picked);
        assertEquals("110101", str(user(1), "districtId"));
    }

    @Test
    public void logOutClearsSessionOnly() {
        logIn(1);
        // An agreement flag is stored first, to prove that logging out leaves other stored keys
        // alone.
        SpUtils.putBoolean("AGREEN_AGREEMENT_KEY", true);
        MineFragment mine = mineTab(open(MainActivity.class));
        mine.getView().findViewById(R.id.btn_user).performClick();
        SettingActivity setting = open(SettingActivity.class, started(SettingActivity.class));
        click(setting, R.id.btn_logout);
        // Logging out must finish the settings screen, empty the user, the login flag and the
        // token, and turn the already-open Mine tab back to its logged-out look.
        assertTrue(setting.isFinishing());
        assertNull(UserUtils.getUser());
        assertFalse(LoginUtils.isLogin());
        assertNull(LoginUtils.getToken());
        assertTrue(SpUtils.getBoolean("AGREEN_AGREEMENT_KEY", false));
        View v = mine.getView();
        assertTrue(shows(v, "立即登录"));
        assertEquals(View.GONE, v.findViewById(R.id.ll_score).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.img_verified).getVisibility());
    }

    @Test
    public void joinCompanyShowsBadge() {
        logIn(2);
        MainActivity main = open(MainActivity.class);
        waitFor("new token", () -> !"seed-token-2".equals(LoginUtils.getToken()));
        View mine = mineTab(main).getView();
        // User 2 starts without the verified badge.
        assertEquals(View.GONE, mine.findViewById(R.id.img_verified).getVisibility());
        mine.findViewById(R.id.item_company).performClick();
        CompanyActivity company = open(CompanyActivity.class, started(CompanyActivity.class));
        grantCamera();
        click(company, R.id.btn_scan);
        // The scan result 900 is fed to CompanyActivity as if CaptureActivity had returned it; the
        // badge is then awaited on the Mine view captured earlier.
        Shadows.shadowOf(company).receiveResult(started(CaptureActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("codedContent", "900"));
        waitFor("badge", () -> mine.findViewById(R.id.img_verified).getVisibility() == View.VISIBLE);
        assertTrue(shows(company.getWindow().getDecorView(), "您已经成为企业用户"));
        assertEquals(900, UserUtils.getUser().getCompanyUserId());
        assertEquals(900, n(user(2), "companyUserId"));
    }

    @Test
    public void inviteCodePage() {
        logIn(1);
        mineTab(open(MainActivity.class)).getView().findViewById(R.id.item_introduce).performClick();
        SpreadActivity spread = open(SpreadActivity.class, started(SpreadActivity.class));
        // The invite code shown must be user 1's id, and the QR image must have a drawable.
        assertTrue(shows(spread.getWindow().getDecorView(), "邀请码：1"));
        assertNotNull(((ImageView) spread.findViewById(R.id.img_qrcode)).getDrawable());
    }

    @Test
    public void agreementAndPrivacyPages() throws Exception {
        View mine = mineTab(open(MainActivity.class)).getView();
        mine.findViewById(R.id.item_user_agreenment).performClick();
        Activity agreement = open(AgreementActivity.class, started(AgreementActivity.class));
        mine.findViewById(R.id.item_privacy_agreenment).performClick();
        Activity privacy = open(PrivacyActivity.class, started(PrivacyActivity.class));
        // read() returns -1 only at the end of the stream, so >= 0 proves each asset holds at
        // least one byte.
        assertTrue(agreement.getAssets().open("user_service_agreement.html").read() >= 0);
        assertTrue(privacy.getAssets().open("privacy_policy.html").read() >= 0);
        // The agreement URL is checked only by its suffix, while the privacy URL is checked
        // exactly.
        assertTrue(Shadows.shadowOf((WebView) agreement.findViewById(R.id.wv_agreement)).getLastLoadedUrl()
                .endsWith("android_asset/user_service_agreement.html"));
        assertEquals("file:///android_asset/privacy_policy.html",
                Shadows.shadowOf((WebView) privacy.findViewById(R.id.wv_privacy)).getLastLoadedUrl());
    }

    @Test
    public void homeTabRefreshesToken() {
        logIn(1);
        open(MainActivity.class);
        waitFor("new token", () -> !"seed-token-1".equals(LoginUtils.getToken()));
        // After the swap, the local token must equal the one on user 1's backend row.
        assertEquals(str(user(1), "token"), LoginUtils.getToken());
        assertTrue(LoginUtils.isLogin());

        // Putting the replaced seed token back and reopening must send the user to login with the
        // timeout tip and clear the session.
        SpUtils.putString("token", "seed-token-1");
        open(MainActivity.class);
        Intent login = started(LoginActivity.class);
        assertNotNull(login);
        assertTrue(ShadowToast.showedToast("登录时间超时，请重新登录"));
        assertFalse(LoginUtils.isLogin());
        assertNull(UserUtils.getUser());
    }

    // ---------- rules ----------

    @Test
    public void loginRefusesEmptyFields() {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.btn_login);
        // The phone is checked before the password; after btn_clear the phone tip comes back,
        // which shows that clearing empties the phone field.
        assertEquals("请填写手机号码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_phone, "13800000001");
        click(login, R.id.btn_login);
        assertEquals("请填写密码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_password, "123456");
        click(login, R.id.btn_clear);
        click(login, R.id.btn_login);
        assertEquals("请填写手机号码", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        // No login took place: the screen is still open and user 1's backend token still holds the
        // seed value.
        assertEquals("seed-token-1", str(user(1), "token"));
    }

    @Test
    public void sessionStoreRoundTrips() {
        // The test starts with no session, and logIn(2) stores the seed token as it is.
        assertFalse(LoginUtils.isLogin());
        assertNull(LoginUtils.getToken());
        assertNull(UserUtils.getUser());
        logIn(2);
        assertTrue(LoginUtils.isLogin());
        assertEquals("seed-token-2", LoginUtils.getToken());
        // Each UserUtils setter must write through to the stored user that getUser reads back,
        // while the phone stays as seeded.
        UserUtils.setUserName("新名字");
        UserUtils.setScore(77);
        UserUtils.setAvatar("http://localhost/a.png");
        UserUtils.setScratchOfPen("签名");
        User u = UserUtils.getUser();
        assertEquals(2, UserUtils.getUserId());
        assertEquals("新名字", u.getName());
        assertEquals(77, u.getIntegral());
        assertEquals("http://localhost/a.png", u.getHeadUrl());
        assertEquals("签名", u.getScratchOfPen());
        assertEquals("13800000002", u.getPhone());
        // Removing the user key must make getObj return null.
        SpUtils.removeString("user");
        assertNull(SpUtils.getObj("user", User.class));
    }

    // ---------- helpers ----------

    private static MineFragment mineTab(MainActivity main) {
        // Clicks child 4 of bottomBar, the fifth tab, in the MainFragment found on the activity.
        MainFragment root = (MainFragment) main.findFragment(MainFragment.class);
        ((ViewGroup) root.getView().findViewById(R.id.bottomBar)).getChildAt(4).performClick();
        // Idling the main looper lets the tab switch finish before the child fragments are
        // searched.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        for (android.support.v4.app.Fragment f : root.getChildFragmentManager().getFragments()) {
            if (f instanceof MineFragment) return (MineFragment) f;
        }
        // Fails the test when no MineFragment is among the child fragments.
        throw new AssertionError("no Mine tab");
    }

    private static UseCardActivity scanCard(MainActivity main, MineFragment mine, String code) {
        // Permissions are granted before the scan item is tapped. The capture result, carrying the
        // code as codedContent, is delivered to MainActivity, the fragment's host.
        grantCamera();
        mine.getView().findViewById(R.id.item_scan).performClick();
        Shadows.shadowOf(main).receiveResult(started(CaptureActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("codedContent", code));
        return open(UseCardActivity.class, started(UseCardActivity.class));
    }

    private static void smsForm(Activity form, String phone, String password, int submit) {
        type(form, R.id.et_phone, phone);
        click(form, R.id.btn_get_code);
        // Waits until the backend has recorded a code for this phone and the sent tip is shown;
        // the code button must be disabled after that.
        waitFor("code sent", () -> Backend.sentCode(phone) != null
                && "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.findViewById(R.id.btn_get_code).isEnabled());
        // The code typed is the one the backend recorded, so the test needs no fixed code.
        type(form, R.id.et_code, Backend.sentCode(phone));
        type(form, R.id.et_password, password);
        type(form, R.id.et_password_confirm, password);
        click(form, submit);
        waitFor("form to close", form::isFinishing);
    }

    private static <T extends Activity> T row(SettingActivity setting, int row, Class<T> screen) {
        click(setting, row);
        return open(screen, started(screen));
    }

    private static void submit(Activity screen, int button, String tip) {
        click(screen, button);
        waitFor(tip, screen::isFinishing);
        // The tip is checked after the screen finishes, so it must be the latest toast.
        assertEquals(tip, ShadowToast.getTextOfLatestToast());
    }

    private static void grantCamera() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Waits for the app to start the screen (skipping others it started meanwhile). */
    private static Intent started(Class<?> screen) {
        // A one-slot array lets the lambda hand out its match, since a lambda can only use
        // effectively final locals.
        Intent[] found = new Intent[1];
        waitFor(screen.getSimpleName() + " to start", () -> {
            // Drains the recorded start intents; intents that don't match, and intents without a
            // component, are consumed and lost, so later started() calls cannot see them.
            for (Intent i = nextStarted(); i != null; i = nextStarted()) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    private static JsonObject user(long id) {
        // Ids are compared as text, e.g. id 1 is looked up as "1".
        return find("users", "id", String.valueOf(id));
    }

    private static JsonObject find(String table, String field, String value) {
        JsonArray rows = Backend.data().getAsJsonArray(table);
        for (JsonElement e : rows) {
            JsonObject o = e.getAsJsonObject();
            // Rows lacking the field are skipped, the first match wins, and null means no row
            // matched.
            if (o.has(field) && o.get(field).getAsString().equals(value)) return o;
        }
        return null;
    }

    private static String str(JsonObject o, String field) {
        // For a missing field, get returns null, so str and n throw a NullPointerException.
        return o.get(field).getAsString();
    }

    private static long n(JsonObject o, String field) {
        return o.get(field).getAsLong();
    }
}
