/*
 * Exercises the shop screens (home, weather, search, goods lists and detail, cart, sign-in and
 * coupons) through Robolectric against Backend.data() tables. It also calls CartUtils, PriceUtils,
 * HistoryUtils and TimeUtils directly. The row helper forces a scroll and a fixed-size layout so
 * the wanted holder exists before it is read. started pops the next started intent and checks its
 * target class, and drainStarted empties that queue. Tests copy existing goods or coupon model
 * rows into the backend so lists have enough items to need a second page.
 */
package com.jaltevel.constructure;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jaltevel.constructure.fragment.ActivityActivity;
import com.jaltevel.constructure.fragment.AiyaArticleDetailActivity;
import com.jaltevel.constructure.fragment.CartActivity;
import com.jaltevel.constructure.fragment.CouponActivity;
import com.jaltevel.constructure.fragment.GoodsDetailActivity;
import com.jaltevel.constructure.fragment.NewGoodsActivity;
import com.jaltevel.constructure.fragment.PaymentActivity;
import com.jaltevel.constructure.fragment.ScoreActivity;
import com.jaltevel.constructure.fragment.ScoreGoodsActivity;
import com.jaltevel.constructure.fragment.SearchActivity;
import com.jaltevel.constructure.fragment.coupon.CouponFirstFragment;
import com.jaltevel.constructure.fragment.coupon.CouponSecondFragment;
import com.jaltevel.constructure.pojo.response.AiyaArticleResponse;
import com.jaltevel.constructure.pojo.response.CartResponse;
import com.jaltevel.constructure.pojo.response.GoodsResponse;
import com.jaltevel.constructure.pojo.response.SpecsResponse;
import com.jaltevel.constructure.utils.CartUtils;
import com.jaltevel.constructure.utils.HistoryUtils;
import com.jaltevel.constructure.utils.PriceUtils;
import com.jaltevel.constructure.utils.SpUtils;
import com.jaltevel.constructure.utils.TimeUtils;
import com.jaltevel.constructure.utils.UserUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Shop jobs S1-S9: home, weather, search, goods lists, goods detail, cart, sign-in and coupons.
 */
public class ShopJobsTest extends AppTest {

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    private static View row(RecyclerView recycler, int position) {
        // Scrolling alone does not bind the holder. The explicit measure and layout at 720×1280
        // make RecyclerView place the item now, so findViewHolderForAdapterPosition can return it.
        recycler.scrollToPosition(position);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 720, 1280);
        // If the position still has no holder, reading itemView throws a NullPointerException,
        // which fails the test at this step.
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    private static Intent started(Class<?> cls) {
        // When nothing was started, this is null and getComponent throws, so the test fails here
        // rather than at the class check.
        Intent intent = nextStarted();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void drainStarted() {
        // Pops started intents until the queue reports none, so the next started() sees only what
        // the following click starts.
        while (nextStarted() != null) {
            // drop screens started before the step under test
        }
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static JsonArray table(String name) {
        return Backend.data().getAsJsonArray(name);
    }

    @Test
    public void homeShowsBannersAndGroupsThatOpenTheirScreens() {
        // Group 4 has no goods at all, so a recycled group row must not keep the goods of the
        // group bound before it.
        JsonObject bare = new JsonObject();
        bare.addProperty("id", 4);
        bare.addProperty("name", "新品");
        table("goodsGroups").add(bare);
        MainActivity main = open(MainActivity.class);
        waitFor("goods groups", () -> shows(root(main), "口腔护理") && shows(root(main), "护龈牙膏"));
        // a row reused for the group without goods shows none of the group before it
        RecyclerView groups = main.findViewById(R.id.recycler_goods_group);
        waitFor("the group without goods", () -> ((BaseQuickAdapter<?, ?>) groups.getAdapter()).getData().size() == 4);
        assertTrue(empty(rebind(groups, 1, 3).findViewById(R.id.item_recycler)));
        // The banner widget's first child is the ViewPager holding the slides.
        ViewPager slides = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        waitFor("banner slides", () -> slides.getChildCount() == 2);
        drainStarted();
        Set<Long> opened = new HashSet<>();
        // The slide ids are collected into a set, so the check does not depend on the order in
        // which the pager holds the slides.
        for (int i = 0; i < 2; i++) {
            slides.getChildAt(i).performClick();
            opened.add(((AiyaArticleResponse) started(AiyaArticleDetailActivity.class)
                    .getSerializableExtra("articleDetail")).getId());
        }
        assertEquals(new HashSet<>(Arrays.asList(1L, 2L)), opened);

        View group = row(main.findViewById(R.id.recycler_goods_group), 1);
        ((ViewGroup) group.findViewById(R.id.item_goods_title)).getChildAt(1).performClick();
        Intent more = started(NewGoodsActivity.class);
        // Child 1 of the group title opens that group's full list with its id and title.
        assertEquals(2, more.getIntExtra("goodsGroupId", 0));
        assertEquals("口腔护理", more.getStringExtra("goodsGroupTitle"));
        row(group.findViewById(R.id.item_recycler), 0).performClick();
        assertEquals("2", started(GoodsDetailActivity.class).getStringExtra("goodId"));
    }

    @Test
    public void pickedCityIsStoredAndAskedForWeather() {
        // Location permissions are granted before the main screen opens.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = open(MainActivity.class);
        main.findViewById(R.id.btn_choose_weather).performClick();
        waitFor("city picker", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("北京", picker.getListView().getAdapter().getItem(1));
        // Picking item 1 stores both the city name and its code under the keys cityName and
        // cityCode.
        Shadows.shadowOf(picker).clickOnItem(1);
        assertEquals("北京", SpUtils.getString("cityName"));
        assertEquals("101010100", SpUtils.getString("cityCode"));
        // the search SDK has no network here: it answers its listener with an error code
        waitFor("weather answer", () -> ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("获取天气结果异常")));
    }

    @Test
    public void searchKeepsAndClearsHistory() {
        JsonObject toothpaste = table("goods").get(1).getAsJsonObject();
        assertEquals("护龈牙膏", toothpaste.get("name").getAsString());
        // Six more goods whose names contain the keyword give the search enough hits to need a
        // second page.
        for (int i = 0; i < 6; i++) {
            JsonObject copy = toothpaste.deepCopy();
            copy.addProperty("id", 200 + i);
            copy.addProperty("name", "牙膏" + i);
            table("goods").add(copy);
        }
        SearchActivity search = open(SearchActivity.class, new Intent().putExtra("search_type", 1));
        EditText box = search.findViewById(R.id.et_search);
        // Searching with an empty box only shows a tip and starts no query.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入要查询的关键字", toast());

        box.setText("牙");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("hits", () -> shows(root(search), "护龈牙膏") && shows(root(search), "声波电动牙刷"));
        assertEquals(View.GONE, search.findViewById(R.id.ll_history).getVisibility());
        // A successful search hides the history panel and records the keyword as a history tag.
        assertEquals(Arrays.asList("牙"), HistoryUtils.getHistoryTags());
        // the box emptied and searched again keeps the list's keyword for its next page
        box.setText("");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView hits = search.findViewById(R.id.recycler_goods);
        // Laying out the last row asks the list to load its next page.
        row(hits, hits.getAdapter().getItemCount() - 1);
        List<GoodsResponse> loaded = ((BaseQuickAdapter<GoodsResponse, ?>) hits.getAdapter()).getData();
        waitFor("page 2", () -> loaded.size() > 6);
        for (GoodsResponse goods : loaded) assertTrue(goods.getName(), goods.getName().contains("牙"));
        // Counting distinct ids checks that the second page added no goods already shown.
        assertEquals(loaded.size(), loaded.stream().map(GoodsResponse::getId).distinct().count());
        box.setText("没有的东西");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("no hits", () -> !shows(root(search), "护龈牙膏"));

        SearchActivity again = open(SearchActivity.class);
        ViewGroup tags = again.findViewById(R.id.tag_view);
        // The new screen shows one history tag, and tapping it runs that tag's search.
        assertEquals(1, tags.getChildCount());
        tags.getChildAt(0).performClick();
        waitFor("hits of the tag", () -> shows(root(again), "护龈牙膏"));
        again.findViewById(R.id.btn_clear_history).performClick();
        // Clearing removes the tags from the view and from storage in the same click.
        assertEquals(0, tags.getChildCount());
        assertTrue(HistoryUtils.getHistoryTags().isEmpty());
    }

    @Test
    public void groupListAndPointsMallRefreshAndPage() throws Exception {
        NewGoodsActivity group = open(NewGoodsActivity.class,
                new Intent().putExtra("goodsGroupId", 2).putExtra("goodsGroupTitle", "口腔护理"));
        waitFor("group goods", () -> shows(root(group), "护龈牙膏") && shows(root(group), "漱口水"));
        // Only goods of group 2 are listed; the toothbrush belongs to another group.
        assertFalse(shows(root(group), "声波电动牙刷"));
        assertTrue(shows(root(group), "口腔护理"));

        JsonObject first = table("goods").get(0).getAsJsonObject();
        // Seven copies of the first goods row, ids 100 to 106, push the points mall past one page.
        for (int i = 0; i < 7; i++) {
            JsonObject copy = first.deepCopy();
            copy.addProperty("id", 100 + i);
            copy.addProperty("name", "积分好物" + i);
            table("goods").add(copy);
        }
        ScoreGoodsActivity mall = open(ScoreGoodsActivity.class, new Intent().putExtra("goodsGroupId", 1));
        RecyclerView list = mall.findViewById(R.id.recycler_score_goods);
        waitFor("page 1", () -> list.getAdapter().getItemCount() >= 6);
        row(list, list.getAdapter().getItemCount() - 1);
        waitFor("page 2", () -> list.getAdapter().getItemCount() >= 8);
        // The sleep and the always-true wait let any late page load finish. The exact count of 8
        // then proves page 2 was appended once and no loading footer remained.
        Thread.sleep(300);
        waitFor("page 2 settled", () -> true);
        assertEquals(8, list.getAdapter().getItemCount()); // page 2 rows once, no footer left
        row(list, 7).performClick();
        // Position 7 is the last copy, whose id is 106, and tapping it passes that id as a string.
        assertEquals("106", started(GoodsDetailActivity.class).getStringExtra("goodId"));

        for (JsonElement goods : table("goods")) {
            // Status 2 is set on every goods row, and the refresh then finds nothing for the mall.
            goods.getAsJsonObject().addProperty("status", 2);
        }
        pull(mall.findViewById(R.id.swiperLayout));
        waitFor("empty mall", () -> !shows(root(mall), "积分兑换牙线棒"));
        // After the refresh, a count of 1 means only the empty view is left.
        waitFor("only the empty view", () -> list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void goodsDetailShowsPicturesPricesSpecsAndPages() {
        GoodsDetailActivity detail = open(GoodsDetailActivity.class, new Intent().putExtra("goodId", "2"));
        waitFor("detail", () -> shows(root(detail), "护龈牙膏") && shows(root(detail), "含氟配方")
                && shows(root(detail), "净含量"));
        waitFor("the detail tab without HTML tags", () -> !shows(root(detail), "<p>"));
        // The price label spans the lowest to the highest spec price, and the points label is
        // built the same way.
        assertEquals("¥29.9-¥79.0", ((TextView) detail.findViewById(R.id.txt_goods_price)).getText().toString());
        assertEquals("0.0积分-20.0积分", ((TextView) detail.findViewById(R.id.txt_goods_score)).getText().toString());
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.recycler_goods_img)).getAdapter().getItemCount());
        assertTrue(shows(root(detail), "120克×3支") && shows(root(detail), "广州"));
        assertEquals(3, ((android.support.design.widget.TabLayout) detail.findViewById(R.id.tab)).getTabCount());
    }

    @Test
    public void goodsDetailAddsASpecToTheCartAndBuysItNow() {
        logIn(1);
        GoodsDetailActivity detail = open(GoodsDetailActivity.class, new Intent().putExtra("goodId", "2"));
        RecyclerView specs = detail.findViewById(R.id.recycler_specs);
        waitFor("specs", () -> specs.getAdapter().getItemCount() == 2);
        // Choosing the second spec replaces the price range with that spec's own price.
        row(specs, 1).performClick();
        assertEquals("¥79.0", ((TextView) detail.findViewById(R.id.txt_goods_price)).getText().toString());
        ((ViewGroup) detail.findViewById(R.id.number_picker)).getChildAt(2).performClick();
        detail.findViewById(R.id.btn_add_cart).performClick();
        waitFor("added", () -> "加入购物车成功".equals(toast()));
        // The new line is row 1 of carts, after the seed line. It holds spec 22 and a count of 2,
        // because child 2 of the number picker raises the count by one.
        JsonObject added = table("carts").get(1).getAsJsonObject();
        assertEquals(22, added.get("specId").getAsInt());
        assertEquals(2, added.get("num").getAsInt());

        detail.findViewById(R.id.btn_buy_now).performClick();
        Intent pay = started(PaymentActivity.class);
        // Buy-now sends type 2 with the chosen spec and count as one active line.
        assertEquals(2, pay.getIntExtra("type", 0));
        ArrayList<CartResponse> carts = pay.getParcelableArrayListExtra("carts");
        assertEquals(22, carts.get(0).getSpecId());
        assertEquals(2, carts.get(0).getNum());
        assertTrue(carts.get(0).isActive());
    }

    @Test
    public void cartSelectsTotalsChangesDeletesAndChecksOut() {
        JsonObject line = new JsonObject();
        line.addProperty("id", 2);
        line.addProperty("userId", 1);
        line.addProperty("specId", 22);
        line.addProperty("num", 1);
        table("carts").add(line);
        logIn(1);
        // The controller is kept so that the same screen can be paused and resumed at the end of
        // the test.
        ActivityController<CartActivity> screen = Robolectric.buildActivity(CartActivity.class).setup();
        CartActivity cart = screen.get();
        RecyclerView list = cart.findViewById(R.id.recycler_cart);
        TextView total = cart.findViewById(R.id.total_price);
        TextView balance = cart.findViewById(R.id.btn_balance);
        waitFor("cart lines", () -> list.getAdapter().getItemCount() == 2 && shows(root(cart), "120克×3支"));
        balance.performClick();
        // With nothing selected, checkout only shows a tip.
        assertEquals("请选择要购买的商品", toast());

        cart.findViewById(R.id.ck_all).performClick();
        // Selecting all gives 2×29.9 + 79.0 = 138.80 in cash, plus 20 points from spec 22.
        assertEquals("¥138.80+20.0积分", total.getText().toString());
        assertEquals("结算(2)", balance.getText().toString());
        ((CheckBox) row(list, 1).findViewById(R.id.item_ck)).performClick();
        assertEquals("¥59.80", total.getText().toString());
        // Clearing one line also clears the select-all box.
        assertFalse(((CheckBox) cart.findViewById(R.id.ck_all)).isChecked());

        ViewGroup picker = row(list, 0).findViewById(R.id.number_picker);
        picker.getChildAt(2).performClick();
        // Raising the first line from 2 to 3 gives 3×29.9 = 89.70, and the new count is saved to
        // the backend row.
        waitFor("new count", () -> "¥89.70".equals(total.getText().toString()));
        assertEquals(3, table("carts").get(0).getAsJsonObject().get("num").getAsInt());
        balance.performClick();
        Intent pay = started(PaymentActivity.class);
        // Checkout from the cart uses type 1 and carries only the selected line.
        assertEquals(1, pay.getIntExtra("type", 0));
        ArrayList<CartResponse> carts = pay.getParcelableArrayListExtra("carts");
        assertEquals(1, carts.size());
        assertEquals(21, carts.get(0).getSpecId());
        assertEquals(3, carts.get(0).getNum());

        // the selected line deleted: the line read again comes back unchecked, and so do the totals
        ((CheckBox) row(list, 0).findViewById(R.id.item_ck)).performClick();
        ((CheckBox) row(list, 1).findViewById(R.id.item_ck)).performClick();
        // Row 0 is now unchecked and row 1 checked, so exactly one line, spec 22, is selected
        // before it is deleted.
        assertEquals("结算(1)", balance.getText().toString());
        row(list, 1).findViewById(R.id.btn_cart_delete).performClick();
        waitFor("line deleted", () -> list.getAdapter().getItemCount() == 1 && !shows(root(cart), "120克×3支"));
        assertEquals(1, table("carts").size());
        // Deleting the only selected line leaves nothing selected, so the totals fall to zero.
        assertEquals("¥0.00", total.getText().toString());
        assertEquals("结算(0)", balance.getText().toString());

        // back on the screen while the cart can't be read: no stale line is left to tap
        Backend.stop();
        // Backend.stop() makes the cart reload on restart fail, and no checkbox may be left from
        // the earlier lines.
        screen.pause().stop().restart().start().resume();
        waitFor("no stale line", () -> list.findViewById(R.id.item_ck) == null);
    }

    @Test
    public void dailySignInAddsPoints() {
        logIn(1);
        ScoreActivity score = open(ScoreActivity.class);
        TextView points = score.findViewById(R.id.txt_score);
        TextView sign = score.findViewById(R.id.btn_daily_sign);
        // The user starts with 500 points, and today's sign-in is worth 3.
        waitFor("sign state", () -> "500".equals(points.getText().toString())
                && sign.getText().toString().equals("签到\n+3积分"));
        assertTrue(shows(root(score), "您已连续签到2天"));
        sign.performClick();
        waitFor("signed", () -> "503".equals(points.getText().toString()) && "今日已签到".equals(sign.getText().toString()));
        // After signing, the button is disabled, and the streak, toast and cached user all show
        // the new total.
        assertFalse(sign.isEnabled());
        assertTrue(shows(root(score), "您已连续签到3天"));
        assertEquals("签到成功", toast());
        assertEquals(503, UserUtils.getUser().getIntegral());
    }

    @Test
    public void myCouponsAndClaimingOne() throws Exception {
        logIn(1);
        CouponActivity coupons = open(CouponActivity.class);
        // Each coupon tab fragment must show its expected coupon. Fragments of other types are
        // skipped, and a tab without a view yet counts as not ready.
        waitFor("both tabs", () -> {
            for (Fragment f : coupons.getSupportFragmentManager().getFragments()) {
                String want = f instanceof CouponFirstFragment ? "牙刷专享券" : f instanceof CouponSecondFragment ? "过期活动券" : null;
                if (want != null && (f.getView() == null || !shows(f.getView(), want))) return false;
            }
            return true;
        });

        // Twelve copies of the first coupon model make the activity list long enough for the
        // refresh check at the end.
        for (int i = 0; i < 12; i++) {
            JsonObject model = table("couponModels").get(0).getAsJsonObject().deepCopy();
            model.addProperty("id", 90 + i);
            model.addProperty("name", "活动券" + i);
            table("couponModels").add(model);
        }
        ActivityActivity centre = open(ActivityActivity.class);
        RecyclerView list = centre.findViewById(R.id.recycler_coupon);
        waitFor("activity coupons", () -> shows(root(centre), "新人券") && shows(root(centre), "牙刷专享券"));
        // The expired coupon model is not offered in the activity list.
        assertFalse(shows(root(centre), "过期活动券"));
        row(list, 0).findViewById(R.id.btn_coupon).performClick();
        waitFor("claimed", () -> "领取优惠券成功".equals(toast()));
        boolean stored = false;
        // The claim is proven by a coupons row that links user 1 to model 1.
        for (JsonElement c : table("coupons")) {
            stored |= c.getAsJsonObject().get("userId").getAsLong() == 1 && c.getAsJsonObject().get("modelId").getAsLong() == 1;
        }
        assertTrue(stored);
        row(list, 0).findViewById(R.id.btn_coupon).performClick();
        // A second claim of the same model is refused with a tip.
        waitFor("claimed twice", () -> "您已领取过该优惠券".equals(toast()));
        failedRefreshRepeatsNoRow(list, "couponModels");
    }

    private static CartResponse line(long specId, double cash, double points, int num, boolean active) {
        CartResponse line = new CartResponse();
        line.setSpecId(specId);
        line.setCashPrice(cash);
        line.setIntegralPrice(points);
        line.setNum(num);
        line.setActive(active);
        return line;
    }

    @Test
    public void cartTotalsCountSelectedLinesWithPointsPostageAndDiscounts() {
        List<CartResponse> cart = Arrays.asList(line(21, 29.9, 0, 2, true), line(42, 219, 50, 1, true),
                line(31, 45, 0, 1, false));
        assertEquals("¥278.80+50.0积分", CartUtils.getPriceWithScore(cart));
        assertEquals(50, CartUtils.getScore(cart), 0.001);
        assertEquals(2, CartUtils.getActiveNum(cart));
        assertFalse(CartUtils.isAllChecked(cart));
        assertEquals("21-2,42-1,31-1,", CartUtils.getSpecNum(cart));
        // over the free-postage limit no postage; a coupon can bring it back; the company factor multiplies
        assertEquals("¥278.80+50.0积分", CartUtils.getPriceWithLogisAndScore(cart, 99, 10));
        // Subtracting the 200 coupon gives 78.80, which is below 99, so 10 postage makes 88.80.
        assertEquals(88.8, CartUtils.getPriceWithCoupon(cart, 99, 10, 200), 0.001);
        assertTrue(CartUtils.isLogisWithCoupon(cart, 99, 200));
        // The 0.9 factor gives 250.92, still above the limit, so no postage.
        assertEquals(250.92, CartUtils.getPriceWithCompany(cart, 99, 10, 0.9), 0.001);
        CartUtils.checkAll(cart, false);
        cart.get(0).setActive(true);
        assertEquals("¥69.80", CartUtils.getPriceWithLogisAndScore(cart, 99, 10));
        assertTrue(CartUtils.isLogis(cart, 99));
        CartUtils.checkAll(cart, true);
        assertTrue(CartUtils.isAllChecked(cart));
        // checkAll(true) marks every line selected, so the active list holds all three lines.
        assertEquals(3, CartUtils.getActiveList(cart).size());
    }

    private static SpecsResponse spec(double cash, double points) {
        SpecsResponse spec = new SpecsResponse();
        spec.setCashPrice(cash);
        spec.setIntegralPrice(points);
        return spec;
    }

    @Test
    public void priceRangesHistoryAndTimes() {
        assertEquals("¥29.9", PriceUtils.getGoodsPrice(Arrays.asList(spec(29.9, 0))));
        assertEquals("0.0积分", PriceUtils.getGoodsScore(Arrays.asList(spec(29.9, 0))));
        // The range runs from the lowest to the highest price whatever the order of the specs.
        assertEquals("¥29.9-¥79.0", PriceUtils.getGoodsPrice(Arrays.asList(spec(79, 20), spec(29.9, 0))));
        assertEquals("0.0积分-20.0积分", PriceUtils.getGoodsScore(Arrays.asList(spec(79, 20), spec(29.9, 0))));
        // Specs with equal prices give a single value instead of a range.
        assertEquals("¥9.9", PriceUtils.getGoodsPrice(Arrays.asList(spec(9.9, 5), spec(9.9, 5))));
        assertEquals("5.0积分", PriceUtils.getGoodsScore(Arrays.asList(spec(9.9, 5), spec(9.9, 5))));

        HistoryUtils.putHistoryTags("牙膏");
        HistoryUtils.putHistoryTags("牙刷");
        HistoryUtils.putHistoryTags("牙膏");
        // A tag added again appears only once in the history.
        assertEquals(Arrays.asList("牙膏", "牙刷"), HistoryUtils.getHistoryTags());
        HistoryUtils.clearHistory();
        assertTrue(HistoryUtils.getHistoryTags().isEmpty());
        // Clearing removes the stored key itself, so reading it returns null.
        assertNull(SpUtils.getString(HistoryUtils.HISTORY_TAGS));

        long morning = LocalDateTime.of(2020, 1, 31, 10, 0).atZone(ZoneId.systemDefault()).toEpochSecond();
        // Epoch seconds are formatted in the system time zone as year.month.day separated by dots.
        assertEquals("2020.01.31", TimeUtils.getTimeString(morning));
        assertEquals(LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond(), TimeUtils.getDayStartUnixTime());
    }
}
