package com.jaltevel.constructure;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Backend;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jaltevel.constructure.common.MyApplication;
import com.jaltevel.constructure.pojo.base.User;
import com.jaltevel.constructure.utils.SpUtils;
import com.squareup.picasso.PicassoProvider;

import org.greenrobot.eventbus.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/**
 * Base of the tests: the app under Robolectric against the backend stand-in, started fresh for each test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTest {

    @Before
    public void startBackend() throws Exception {
        System.setProperty("constructure.api", Backend.start());
        // static state outlives a test here, unlike a process on a phone: the app's component (and so
        // its HTTP client), its cached preferences and the default EventBus start anew
        clearStatic(MyApplication.class, "appComponent");
        clearStatic(SpUtils.class, "mSharedPreferences");
        clearStatic(EventBus.class, "defaultInstance");
        Robolectric.setupContentProvider(PicassoProvider.class, "com.jaltevel.constructure.com.squareup.picasso");
    }

    private static void clearStatic(Class<?> cls, String name) throws Exception {
        java.lang.reflect.Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    @After
    public void stopBackend() {
        Backend.stop();
    }

    /** Lets the main looper run until the condition holds (HTTP answers arrive on other threads). */
    public static void waitFor(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > deadline) fail("waited in vain for " + what);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public static <T extends Activity> T open(Class<T> cls) {
        return open(cls, new Intent());
    }

    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent.setClass(
                org.robolectric.RuntimeEnvironment.getApplication(), cls)).setup();
        return controller.get();
    }

    /** Stores the seeded user with that id as LoginPresenter does, so a test starts logged in. */
    public static void logIn(long id) {
        JsonObject user = row("users", id);
        if (user == null) fail("no seeded user " + id);
        SpUtils.putObj("user", new Gson().fromJson(user, User.class));
        SpUtils.putString("token", user.get("token").getAsString());
        SpUtils.putBoolean("isLogin", true);
    }

    /** The row with that id of one of the backend stand-in's tables, or null. */
    public static JsonObject row(String table, long id) {
        for (JsonElement e : Backend.data().getAsJsonArray(table)) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) return e.getAsJsonObject();
        }
        return null;
    }

    /** The newest row of one of the backend stand-in's tables. */
    public static JsonObject lastRow(String table) {
        JsonArray rows = Backend.data().getAsJsonArray(table);
        return rows.get(rows.size() - 1).getAsJsonObject();
    }

    /** The activity the app asked Android to start next, or null. */
    public static Intent nextStarted() {
        return Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Binds position first, then position then, into one row of the list, as scrolling reuses a row; answers the row. */
    @SuppressWarnings("unchecked")
    public static View rebind(RecyclerView list, int first, int then) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(first));
        adapter.onBindViewHolder(holder, first);
        adapter.onBindViewHolder(holder, then);
        return holder.itemView;
    }

    /** Pulls a SwipeRefreshLayout down, as the user's gesture would. */
    public static void pull(SwipeRefreshLayout layout) throws Exception {
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** Pulls the refresh while the backend can't read the table; its spinner must stop. */
    public static void failedPull(SwipeRefreshLayout layout, String table) throws Exception {
        JsonElement rows = Backend.data().remove(table);
        pull(layout);
        waitFor("the failed refresh to stop", () -> !layout.isRefreshing());
        Backend.data().add(table, rows);
    }

    /**
     * Pulls the list's refresh while the backend can't read the table, then scrolls to the list's end:
     * no row may then show twice.
     */
    public static void failedRefreshRepeatsNoRow(RecyclerView list, String table) throws Exception {
        View v = list;
        while (!(v instanceof SwipeRefreshLayout)) v = (View) v.getParent();
        failedPull((SwipeRefreshLayout) v, table);
        list.scrollToPosition(Math.max(0, list.getAdapter().getItemCount() - 1));
        long settled = System.currentTimeMillis() + 1500;
        waitFor("a next page, if one is asked for", () -> System.currentTimeMillis() > settled);
        List<String> shown = new ArrayList<>();
        for (Object row : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) shown.add(new Gson().toJson(row));
        assertEquals("a row twice in " + shown, shown.size(), new java.util.HashSet<>(shown).size());
    }

    /** Whether a nested list shows no rows. */
    public static boolean empty(View list) {
        RecyclerView.Adapter adapter = ((RecyclerView) list).getAdapter();
        return adapter == null || adapter.getItemCount() == 0;
    }

    /** Every visible view under root, depth first. */
    public static List<View> visible(View root) {
        List<View> out = new ArrayList<>();
        if (root.getVisibility() != View.VISIBLE) return out;
        out.add(root);
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) out.addAll(visible(group.getChildAt(i)));
        }
        return out;
    }

    /** Whether a visible TextView under root shows the text. */
    public static boolean shows(View root, String text) {
        for (View v : visible(root)) {
            if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        }
        return false;
    }
}
