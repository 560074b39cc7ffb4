/*
 * Drives the order, payment, address and order-list screens through Robolectric against the tables
 * in Backend.data(). Each test checks both what the screens show and the backend rows they leave
 * behind. Tests change the backend tables before opening a screen so that the screen loads the
 * changed data, and paymentSums calls CartUtils directly without any screen. The private helpers
 * wait for real RecyclerView rows, for tab fragments that have views and for toasts. The result
 * helper hands a screen's result back to the screen that started it with startActivityForResult.
 */
package com.jaltevel.constructure;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.jaltevel.constructure.fragment.CartActivity;
import com.jaltevel.constructure.fragment.CouponSelectActivity;
import com.jaltevel.constructure.fragment.LogisticsActivity;
import com.jaltevel.constructure.fragment.MineFragment;
import com.jaltevel.constructure.fragment.OrderActivity;
import com.jaltevel.constructure.fragment.PaymentActivity;
import com.jaltevel.constructure.fragment.address.AddAddressActivity;
import com.jaltevel.constructure.fragment.address.AddressActivity;
import com.jaltevel.constructure.fragment.order.DeliveryFragment;
import com.jaltevel.constructure.fragment.order.PaymentFragment;
import com.jaltevel.constructure.fragment.order.TakeDeliveryFragment;
import com.jaltevel.constructure.pojo.response.CartResponse;
import com.jaltevel.constructure.utils.CartUtils;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Orders, payment and addresses (issue 9, jobs O1-O5) through the real screens against the backend stand-in. */
public class OrderJobsTest extends AppTest {

    /** An unpaid order of user 1 copied from the seed's completed one. */
    private static void addUnpaidOrder(long id) {
        // The seed row is deep-copied so that changing id, status and payNo leaves seed order 2
        // unchanged. Status 1 is the value the tests later expect from an unpaid order. payNo
        // becomes "PU" plus the id (id 50 gives "PU50"), so a row can be found by its text.
        // createAt grows with the id, so a larger id is also the later one.
        JsonObject o = row("orders", 2).deepCopy();
        o.addProperty("id", id);
        o.addProperty("status", 1);
        o.addProperty("payNo", "PU" + id);
        o.addProperty("createAt", 1710000000L + id);
        Backend.data().getAsJsonArray("orders").add(o);
    }

    private static View row(RecyclerView rv, int position) {
        // Both conditions are needed because a holder can exist at a position whose view type is
        // not 0, such as an empty view or a footer. Requiring type 0 means only a real data row is
        // returned.
        waitFor("row " + position, () -> rv.findViewHolderForAdapterPosition(position) != null
                && rv.getAdapter().getItemViewType(position) == 0);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
    }

    private static void waitToast(String text) {
        try {
            // String.valueOf turns a missing toast into the text "null" instead of throwing while
            // the condition is polled.
            waitFor("tip " + text, () -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains(text));
        } catch (AssertionError e) {
            // The timeout error is replaced by one that names the latest toast, so a failure shows
            // what tip actually appeared.
            throw new AssertionError("no tip " + text + ", last: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static <T extends Fragment> T tab(FragmentActivity a, Class<T> cls) {
        // The wait requires the fragment to have a view because callers go straight on to
        // getView() through orders().
        waitFor("tab " + cls.getSimpleName(), () -> {
            for (Fragment f : a.getSupportFragmentManager().getFragments()) if (cls.isInstance(f) && f.getView() != null) return true;
            return false;
        });
        // After a successful wait this loop always finds a match, so null is returned only when no
        // instance exists at all.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) return cls.cast(f);
        return null;
    }

    /**
     * Searches depth-first through child fragment managers. A parent is checked before its
     * children, and the first match wins, so MineFragment is found even when it sits inside
     * another fragment.
     */
    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> cls) {
        for (Fragment f : fragments) {
            if (cls.isInstance(f)) return cls.cast(f);
            T inner = find(f.getChildFragmentManager().getFragments(), cls);
            if (inner != null) return inner;
        }
        return null;
    }

    private static RecyclerView orders(Fragment f) {
        // Needs the fragment's view to exist already, which tab() ensures before this is called.
        return f.getView().findViewById(R.id.recycler_order);
    }

    /** Opens the screen the activity asked for with startActivityForResult and hands its result back. */
    private static void result(Activity from, Activity to) {
        // The peek leaves the started request in the queue, so a later peek would see the same
        // intent again. The result code and intent are read from the target screen, so this must
        // run after that screen has set its result.
        Shadows.shadowOf(from).receiveResult(Shadows.shadowOf(from).peekNextStartedActivityForResult().intent,
                Shadows.shadowOf(to).getResultCode(), Shadows.shadowOf(to).getResultIntent());
    }

    @Test
    public void payFromCartWithCompanyDiscountAndRemarkStaysUnpaidWithAlipay() {
        logIn(1);
        CartActivity cart = open(CartActivity.class);
        View line = row(cart.findViewById(R.id.recycler_cart), 0);
        // Ticking the first cart line selects it, so that checkout carries this line into the
        // payment screen.
        click(line, R.id.item_ck);
        click(cart.getWindow().getDecorView(), R.id.btn_balance);
        Intent pay = nextStarted();
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        PaymentActivity payment = open(PaymentActivity.class, pay);
        // 2 x 29.9 = 59.8 is below 99, so 10 postage; the company's 0.9 is offered
        waitFor("company discount", () -> text(payment, R.id.txt_company_discount).contains("9.0折"));
        waitFor("the usable coupons", () -> text(payment, R.id.txt_coupon).equals("暂无可用"));
        waitFor("the total with postage", () -> text(payment, R.id.txt_total_price).equals("合计：¥69.80"));
        waitFor("the default address", () -> text(payment, R.id.txt_address_name).equals("张小牙"));
        // Tapping the discount line applies the 0.9 factor to the goods: 59.8 × 0.9 = 53.82, and
        // since that is still below 99, postage of 10 is added for 63.82.
        click(payment.getWindow().getDecorView(), R.id.txt_company_discount);
        assertEquals("合计：¥63.82", text(payment, R.id.txt_total_price));
        ((EditText) payment.findViewById(R.id.et_remark)).setText("请周末送");
        click(payment.getWindow().getDecorView(), R.id.rb_alipay);
        click(payment.getWindow().getDecorView(), R.id.btn_pay);
        // Alipay does not complete in the test, so the tip reports the order as unpaid.
        waitToast("订单未支付");
        // The order row already holds the remark and the discounted amount at status 1. The carts
        // table is empty, so checkout used up the cart line even though payment did not finish.
        JsonObject order = lastRow("orders");
        assertEquals("请周末送", order.get("remark").getAsString());
        assertEquals(63.82, order.get("cashMoney").getAsDouble(), 0.001);
        assertEquals(1, order.get("status").getAsInt());
        assertEquals(0, Backend.data().getAsJsonArray("carts").size());
        // An unpaid result leaves the cart screen open; compare the points order below, where both
        // screens finish.
        assertFalse(cart.isFinishing());
    }

    @Test
    public void buyNowWithCouponAndOtherAddressStaysUnpaidWithWechat() {
        logIn(1);
        CartResponse line = new CartResponse();
        line.setSpecId(41);
        line.setNum(1);
        line.setCashPrice(199);
        line.setGoodsName("声波电动牙刷");
        line.setActive(true);
        // Type 2 with a one-line "carts" list is the buy-now entry, the same extras that the goods
        // detail screen sends.
        PaymentActivity payment = open(PaymentActivity.class, new Intent().putExtra("type", 2)
                .putParcelableArrayListExtra("carts", new ArrayList<>(Arrays.asList(line))));
        waitFor("coupons", () -> text(payment, R.id.txt_coupon).equals("1张可用"));
        waitFor("the total", () -> text(payment, R.id.txt_total_price).equals("合计：¥199.00"));
        click(payment.getWindow().getDecorView(), R.id.ll_coupon);
        // The coupon picker is opened with the exact intent the payment screen started for result.
        CouponSelectActivity select = open(CouponSelectActivity.class, Shadows.shadowOf(payment).peekNextStartedActivityForResult().intent);
        row(select.findViewById(R.id.recycler_coupon), 0).performClick();
        // The first coupon takes 199 down to 169. That is still at least 99, so no postage is
        // added.
        result(payment, select);
        waitFor("the total with the coupon", () -> text(payment, R.id.txt_total_price).equals("合计：¥169.00"));
        // The coupon request is removed from the queue here, so the next peek returns the address
        // request instead of the old coupon one.
        Shadows.shadowOf(payment).getNextStartedActivityForResult();
        click(payment.getWindow().getDecorView(), R.id.ll_address);
        AddressActivity addresses = open(AddressActivity.class, Shadows.shadowOf(payment).peekNextStartedActivityForResult().intent);
        // Tapping the second address's container picks it and closes the address screen, which
        // then supplies the result.
        click(row(addresses.findViewById(R.id.recycler_address), 1), R.id.ll_container);
        assertTrue(addresses.isFinishing());
        result(payment, addresses);
        waitFor("other address", () -> text(payment, R.id.txt_address_name).equals("张大牙"));
        // The address choice is written to the order row before any payment is tried.
        assertEquals("张大牙", lastRow("orders").get("logisticsName").getAsString());
        click(payment.getWindow().getDecorView(), R.id.btn_pay);
        // WeChat cannot be opened in the test, so the order stays unpaid at the coupon price.
        waitToast("无法打开微信");
        JsonObject order = lastRow("orders");
        assertEquals(1, order.get("status").getAsInt());
        assertEquals(169, order.get("cashMoney").getAsDouble(), 0.001);
        assertEquals(1, row("coupons", 1).get("status").getAsInt());
        // Buy-now does not go through the cart, so the seed cart line is still there, unlike in
        // the checkout test.
        assertEquals(1, Backend.data().getAsJsonArray("carts").size());
    }

    @Test
    public void pointsOrderIsPaidAtOnceClosesCartAndRefreshesOrders() {
        logIn(1);
        JsonObject pointsLine = new JsonObject();
        pointsLine.addProperty("id", 99);
        pointsLine.addProperty("userId", 1);
        pointsLine.addProperty("specId", 11);
        pointsLine.addProperty("num", 1);
        // A second cart line for user 1 with spec 11 is added. It shows as row 1 of the cart,
        // after the seed line.
        Backend.data().getAsJsonArray("carts").add(pointsLine);
        OrderActivity orderScreen = open(OrderActivity.class, new Intent().putExtra("type", 1));
        DeliveryFragment delivery = tab(orderScreen, DeliveryFragment.class);
        // A non-zero item type at position 0 means the list shows its empty view, so the tab
        // starts with no orders awaiting shipment.
        waitFor("no orders awaiting shipment", () -> orders(delivery).getAdapter().getItemViewType(0) != 0);
        CartActivity cart = open(CartActivity.class);
        click(row(cart.findViewById(R.id.recycler_cart), 1), R.id.item_ck);
        click(cart.getWindow().getDecorView(), R.id.btn_balance);
        PaymentActivity payment = open(PaymentActivity.class, nextStarted());
        // Waiting for the coupon text to leave its initial value is used as the sign that the
        // order has been made.
        waitFor("order made", () -> !text(payment, R.id.txt_coupon).equals("选择优惠券"));
        // Spec 11 costs no cash and 100 points, and the screen shows free postage.
        assertEquals("合计：¥0.00+100.0积分", text(payment, R.id.txt_total_price));
        assertEquals("包邮", text(payment, R.id.txt_postage));
        waitFor("the default address", () -> text(payment, R.id.txt_address_name).equals("张小牙"));
        click(payment.getWindow().getDecorView(), R.id.btn_pay);
        waitToast("支付成功");
        assertTrue(payment.isFinishing());
        assertTrue(cart.isFinishing());
        assertEquals(2, lastRow("orders").get("status").getAsInt());
        // The user's points drop by the 100 that the order cost, from the 500 the user starts with
        // to 400.
        assertEquals(400, row("users", 1).get("integral").getAsInt());
        // The delivery tab was opened before payment and is not reopened, so the paid order can
        // only appear there if paying refreshes that list.
        waitFor("paid order listed", () -> orders(delivery).getAdapter().getItemViewType(0) == 0
                && orders(delivery).getAdapter().getItemCount() >= 1);
    }

    @Test
    public void payExistingUnpaidOrderFromMyOrders() {
        logIn(1);
        addUnpaidOrder(50);
        OrderActivity orderScreen = open(OrderActivity.class);
        PaymentFragment unpaid = tab(orderScreen, PaymentFragment.class);
        click(row(orders(unpaid), 0), R.id.btn_confirm);
        Intent pay = nextStarted();
        // Paying an existing order from the unpaid tab uses type 3, distinct from checkout (1) and
        // buy-now (2).
        assertEquals(3, pay.getIntExtra("type", 0));
        PaymentActivity payment = open(PaymentActivity.class, pay);
        assertEquals("张小牙", text(payment, R.id.txt_address_name));
        waitFor("company discount", () -> text(payment, R.id.txt_company_discount).contains("9.0折"));
        waitFor("the total", () -> text(payment, R.id.txt_total_price).equals("合计：¥55.00"));
        click(payment.getWindow().getDecorView(), R.id.rb_alipay);
        click(payment.getWindow().getDecorView(), R.id.btn_pay);
        // This entry gives a different tip from checkout when Alipay does not finish, and order 50
        // keeps status 1.
        waitToast("支付宝支付未完成");
        assertEquals(1, row("orders", 50).get("status").getAsInt());
    }

    /** Test-only: the Alipay stand-in answers paid. */
    @Implements(PayTask.class)
    public static class PaidPayTask {
        @Implementation
        public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
            Map<String, String> result = new HashMap<>();
            result.put("resultStatus", "9000");
            return result;
        }
    }

    @Test
    @Config(shadows = PaidPayTask.class)
    public void alipayPaidResultClosesPaymentAndRefreshesOrders() {
        logIn(1);
        addUnpaidOrder(50);
        OrderActivity orderScreen = open(OrderActivity.class);
        PaymentFragment unpaid = tab(orderScreen, PaymentFragment.class);
        click(row(orders(unpaid), 0), R.id.btn_confirm);
        PaymentActivity payment = open(PaymentActivity.class, nextStarted());
        click(payment.getWindow().getDecorView(), R.id.rb_alipay);
        click(payment.getWindow().getDecorView(), R.id.btn_pay);
        waitToast("支付成功");
        assertTrue(payment.isFinishing());
    }

    @Test
    public void myOrdersOpenAtTheAskedTabAndPage() throws Exception {
        logIn(1);
        // Adds thirteen unpaid orders, ids 60 to 72, which is more than the first page of the
        // unpaid list holds.
        for (int i = 0; i < 13; i++) addUnpaidOrder(60 + i);
        MainActivity main = open(MainActivity.class);
        MineFragment mine = find(main.getSupportFragmentManager().getFragments(), MineFragment.class);
        click(mine.getView(), R.id.btn_take_delivery);
        // Clicking the take-delivery button may start other screens first, so started intents are
        // skipped until the order screen's intent is found.
        Intent intent = nextStarted();
        while (!OrderActivity.class.getName().equals(intent.getComponent().getClassName())) intent = nextStarted();
        OrderActivity orderScreen = open(OrderActivity.class, intent);
        // The intent opens the order screen at page 2, the shipped tab.
        assertEquals(2, ((android.support.v4.view.ViewPager) orderScreen.findViewById(R.id.view_pager)).getCurrentItem());
        TakeDeliveryFragment shipped = tab(orderScreen, TakeDeliveryFragment.class);
        assertTrue(shows(row(orders(shipped), 0), "P20240301000001"));
        ((android.support.v4.view.ViewPager) orderScreen.findViewById(R.id.view_pager)).setCurrentItem(0);
        PaymentFragment unpaid = tab(orderScreen, PaymentFragment.class);
        RecyclerView list = orders(unpaid);
        // The highest id, 72, is expected at the top.
        assertTrue(shows(row(list, 0), "PU72"));
        waitFor("first page", () -> list.getAdapter().getItemCount() >= 6);
        // Scrolling to the last item is what asks for the next page.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor("second page", () -> list.getAdapter().getItemViewType(6) == 0);
        list.scrollToPosition(6);
        // Position 6 holds PU66 because 72 − 6 = 66, so the second page carries on in the same
        // order without a gap or a repeated row.
        assertTrue(shows(row(list, 6), "PU66"));
        failedRefreshRepeatsNoRow(list, "orders");
    }

    @Test
    public void cancelUnpaidOrderAfterConfirm() throws Exception {
        logIn(1);
        addUnpaidOrder(50);
        OrderActivity orderScreen = open(OrderActivity.class);
        PaymentFragment unpaid = tab(orderScreen, PaymentFragment.class);
        click(row(orders(unpaid), 0), R.id.btn_cancel);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // At this point the cancel button has only asked for confirmation; nothing is cancelled
        // yet.
        assertTrue(Shadows.shadowOf(dialog).getMessage().toString().contains("是否取消选择的订单"));
        // a newer order arrives at the top while the dialog is open: the tapped one is still cancelled
        addUnpaidOrder(51);
        pull(unpaid.getView().findViewById(R.id.swiperLayout));
        waitFor("the newer order", () -> shows(row(orders(unpaid), 0), "PU51"));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitToast("取消订单成功");
        // Order 50 moves to status 4 while the newer order 51 stays at 1. This shows the
        // confirmation acted on the row tapped before the refresh, not on whichever row is now at
        // that position.
        assertEquals(4, row("orders", 50).get("status").getAsInt());
        assertEquals(1, row("orders", 51).get("status").getAsInt());
        waitFor("row gone", () -> !shows(orders(unpaid), "PU50") && shows(orders(unpaid), "PU51"));
    }

    @Test
    public void trackShippedOrder() throws Exception {
        logIn(1);
        // Type 2 opens the order screen on the shipped tab.
        OrderActivity orderScreen = open(OrderActivity.class, new Intent().putExtra("type", 2));
        TakeDeliveryFragment shipped = tab(orderScreen, TakeDeliveryFragment.class);
        // On the shipped tab the confirm button starts the logistics screen, while on the unpaid
        // tab the same id starts payment.
        click(row(orders(shipped), 0), R.id.btn_confirm);
        Intent track = nextStarted();
        assertEquals(LogisticsActivity.class.getName(), track.getComponent().getClassName());
        LogisticsActivity logistics = open(LogisticsActivity.class, track);
        waitFor("logistics", () -> text(logistics, R.id.logis_name).equals("顺丰速运(北京朝阳营业部)"));
        assertEquals("运单状态:在途中", text(logistics, R.id.logis_status));
        assertEquals("是否签收:未签收", text(logistics, R.id.logis_issign));
        assertEquals("SF1000000001", text(logistics, R.id.logis_number));
        assertTrue(shows(row(logistics.findViewById(R.id.recycler_logis), 0), "快件已从北京朝阳营业部发出"));

        // a refresh that finds no shipped order leaves no old one to tap
        row("orders", 1).addProperty("status", 4);
        // Order 1 was the only shipped order; after it is set to status 4, the refresh returns
        // nothing and only the empty view is left.
        pull(shipped.getView().findViewById(R.id.swiperLayout));
        waitFor("no order left", () -> orders(shipped).getAdapter().getItemViewType(0) != 0);
    }

    @Test
    public void addressesListDefaultDeleteAddAndEdit() {
        logIn(1);
        AddressActivity list = open(AddressActivity.class);
        RecyclerView rv = list.findViewById(R.id.recycler_address);
        assertTrue(shows(row(rv, 1), "张大牙"));
        // Making the second address the default sets its isDefault to 1 and sets the previous
        // default, address 1, to 2.
        click(row(rv, 1), R.id.btn_set_default);
        waitToast("默认地址设置成功");
        assertEquals(1, row("addresses", 2).get("isDefault").getAsInt());
        assertEquals(2, row("addresses", 1).get("isDefault").getAsInt());

        click(list.getWindow().getDecorView(), R.id.btn_address_add);
        AddAddressActivity add = open(AddAddressActivity.class, nextStarted());
        View form = add.getWindow().getDecorView();
        String[] tips = {"请填写姓名", "请填写手机号", "请选择收货地址", "请填写详细地址"};
        // Each pass fills one more field before saving, so the expected tip is always the one for
        // the first field still empty. Pass 0 fills nothing, and pass 3 picks a region but leaves
        // the detail blank.
        for (int i = 0; i < tips.length; i++) {
            if (i == 1) ((EditText) add.findViewById(R.id.et_real_name)).setText("王小明");
            if (i == 2) ((EditText) add.findViewById(R.id.et_phone)).setText("13700000007");
            if (i == 3) {
                click(form, R.id.city_picker);
                waitFor("region picker", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                        && ShadowAlertDialog.getLatestAlertDialog().isShowing());
                // Confirms the picker with its preselected region. The saved districtId only has
                // to be positive.
                ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                waitFor("region", () -> !text(add, R.id.city_picker).isEmpty());
            }
            click(form, R.id.btn_add_address);
            assertEquals(tips[i], ShadowToast.getTextOfLatestToast());
        }
        ((EditText) add.findViewById(R.id.et_address_detail)).setText("人民路1号");
        click(form, R.id.btn_add_address);
        waitToast("地址添加成功");
        JsonObject added = lastRow("addresses");
        assertEquals("王小明", added.get("name").getAsString());
        assertEquals("人民路1号", added.get("address").getAsString());
        assertTrue(added.get("districtId").getAsLong() > 0);
        // After the add, the list reloads to three addresses.
        waitFor("list reloaded", () -> rv.getAdapter().getItemCount() == 3);

        // Row 0 here is address 1, whose row the backend then no longer holds.
        click(row(rv, 0), R.id.btn_address_delete);
        waitToast("地址删除成功");
        assertEquals(null, row("addresses", 1));
        waitFor("list reloaded", () -> rv.getAdapter().getItemCount() == 2);

        // After the delete, row 0 is address 2, so the edit form opens filled with that address's
        // name.
        click(row(rv, 0), R.id.btn_address_edit);
        AddAddressActivity edit = open(AddAddressActivity.class, nextStarted());
        assertEquals("张大牙", text(edit, R.id.et_real_name));
        ((EditText) edit.findViewById(R.id.et_real_name)).setText("张二牙");
        click(edit.getWindow().getDecorView(), R.id.btn_add_address);
        waitToast("地址修改成功");
        assertEquals("张二牙", row("addresses", 2).get("name").getAsString());
        waitFor("list shows edit", () -> shows(row(rv, 0), "张二牙"));
    }

    private static CartResponse cart(double cash, double points, int num, boolean active) {
        CartResponse c = new CartResponse();
        c.setCashPrice(cash);
        c.setIntegralPrice(points);
        c.setNum(num);
        c.setActive(active);
        return c;
    }

    @Test
    public void paymentSums() {
        // The third line is not active and costs 500, so it would change every total if unselected
        // lines were counted. Goods come to 30×2 + 40 = 100 and points to 20×2 = 40.
        List<CartResponse> carts = Arrays.asList(cart(30, 20, 2, true), cart(40, 0, 1, true), cart(500, 0, 1, false));
        // only chosen lines count: 100 goods + 40 points
        assertEquals(100, CartUtils.getPrice(carts), 1e-9);
        assertEquals(40, CartUtils.getScore(carts), 1e-9);
        // postage below the free limit only; a total equal to the limit ships free
        assertEquals(110, CartUtils.getPriceWithLogis(carts, 101, 10), 1e-9);
        assertEquals(100, CartUtils.getPriceWithLogis(carts, 100, 10), 1e-9);
        assertTrue(CartUtils.isLogis(carts, 101));
        assertFalse(CartUtils.isLogis(carts, 100));
        assertEquals("¥110.00+40.0积分", CartUtils.getPriceWithLogisAndScore(carts, 101, 10));
        // the coupon comes off before the free limit is judged
        assertEquals(90, CartUtils.getPriceWithCoupon(carts, 99, 10, 20), 1e-9);
        assertTrue(CartUtils.isLogisWithCoupon(carts, 99, 20));
        assertEquals(80, CartUtils.getPriceWithCoupon(carts, 80, 10, 20), 1e-9);
        // the company discount multiplies the goods before the free limit
        assertEquals(100, CartUtils.getPriceWithCompany(carts, 99, 10, 0.9), 1e-9);
        assertEquals(180, CartUtils.getPriceWithCompany(Arrays.asList(cart(200, 0, 1, true)), 99, 10, 0.9), 1e-9);
        // the order takes every line given, as "specId-num,"
        CartResponse a = cart(1, 0, 2, true);
        a.setSpecId(21);
        CartResponse b = cart(1, 0, 1, false);
        b.setSpecId(41);
        // Line b is not active but still appears, so getSpecNum ignores selection. Each entry is
        // followed by a comma, including the last.
        assertEquals("21-2,41-1,", CartUtils.getSpecNum(Arrays.asList(a, b)));
    }
}
