package com.jaltevel.constructure;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jaltevel.constructure.fragment.AgreementActivity;
import com.jaltevel.constructure.fragment.BusinessAreaFragment;
import com.jaltevel.constructure.fragment.ChannelFragment;
import com.jaltevel.constructure.fragment.IndexFragment;
import com.jaltevel.constructure.fragment.MainFragment;
import com.jaltevel.constructure.fragment.MineFragment;
import com.jaltevel.constructure.fragment.PrivacyActivity;
import com.jaltevel.constructure.fragment.SplashActivity;
import com.jaltevel.constructure.fragment.hospital.HospitalFragment;
import com.jaltevel.constructure.utils.SpUtils;
import com.jaltevel.constructure.view.BottomBar;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A1–A3: first launch, version check, main screen. */
public class StartJobsTest extends AppTest {

    @Test
    public void firstLaunchAgreementLinksAndAgreeIsRemembered() {
        open(SplashActivity.class);
        waitFor("the agreement dialog", () -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView tip = dialog.findViewById(R.id.tv_tip);
        Spanned text = (Spanned) tip.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals("《用户协议》", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        assertEquals("《隐私政策》", text.subSequence(text.getSpanStart(links[1]), text.getSpanEnd(links[1])).toString());
        links[0].onClick(tip);
        assertEquals(AgreementActivity.class.getName(), nextStarted().getComponent().getClassName());
        links[1].onClick(tip);
        assertEquals(PrivacyActivity.class.getName(), nextStarted().getComponent().getClassName());

        dialog.findViewById(R.id.tv_agreen).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(SpUtils.getBoolean("AGREEN_AGREEMENT_KEY", false));

        ShadowDialog.reset();
        open(SplashActivity.class);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void sameVersionOpensMainScreenAfterTwoSeconds() {
        SpUtils.putBoolean("AGREEN_AGREEMENT_KEY", true);
        open(SplashActivity.class);
        Intent[] started = new Intent[1];
        waitFor("MainActivity", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            started[0] = nextStarted();
            return started[0] != null;
        });
        assertEquals(MainActivity.class.getName(), started[0].getComponent().getClassName());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void newerVersionShowsTheUpdateDialogOptionalGoesOnForcedCloses() {
        JsonObject version = Backend.data().getAsJsonObject("version");
        version.addProperty("code", "2");
        version.addProperty("remark", "修复了若干问题");
        SpUtils.putBoolean("AGREEN_AGREEMENT_KEY", true);
        open(SplashActivity.class);
        waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("修复了若干问题", ((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(nextStarted());
        dialog.cancel();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());

        version.addProperty("status", 1);
        ShadowDialog.reset();
        SplashActivity splash = open(SplashActivity.class);
        waitFor("the forced update dialog", () -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().cancel();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("请进行版本更新", ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
        assertNull(nextStarted());
    }

    @Test
    public void mainScreenFiveTabsSwitch() {
        MainActivity activity = open(MainActivity.class);
        MainFragment main = (MainFragment) activity.getSupportFragmentManager().findFragmentByTag(MainFragment.class.getName());
        assertNotNull(main);
        Class<?>[] tabs = {IndexFragment.class, HospitalFragment.class, BusinessAreaFragment.class,
                ChannelFragment.class, MineFragment.class};
        BottomBar bar = activity.findViewById(R.id.bottomBar);
        for (int i = tabs.length - 1; i >= 0; i--) {
            bar.getChildAt(i).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            for (int j = 0; j < tabs.length; j++) {
                Fragment f = main.getChildFragmentManager().findFragmentByTag(tabs[j].getName());
                assertEquals(tabs[j].getSimpleName(), i != j, f.isHidden());
            }
        }
    }
}
