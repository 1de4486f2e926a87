/*
 * Robolectric tests of the order screens: the orders tab list, details, cancelling, receipt,
 * pick-up time change, review, the reviews list and refunds. place inserts an order straight into
 * the stub server's store and walks it forward with the server's own OrderApi, so each test starts
 * from a chosen status. Small helpers find and count rows, open the orders tab or the details
 * screen, and confirm the latest popup. waitFor awaits every asynchronous server effect before the
 * test asserts.
 */
package com.selnolin.naibaxiyi;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RatingBar;
import android.widget.ImageView;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.selnolin.demon.YuYueTimeM;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Collections;

import stubserver.Api;
import stubserver.OrderApi;
import stubserver.Store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderTest extends AppTestCase {

    /** An order of two shirts for the user, built as order_sub builds one, then moved on by the server to state. */
    private static Store.Order place(Store.User u, String state) throws Exception {
        Store.Order o = new Store.Order();
        // The store lock covers the id choice and the insert, so concurrent server handlers see a
        // complete order. The new id is one past the largest, at least 1001: ids 1001 and 1004
        // give 1005.
        synchronized (server.store) {
            int id = 1000;
            for (Store.Order other : server.store.orders) {
                // Every existing orderId must parse as an integer, or parseInt throws
                // NumberFormatException.
                id = Math.max(id, Integer.parseInt(other.orderId));
            }
            o.orderId = String.valueOf(id + 1);
            o.phone = u.phone;
            o.status = "ON_DISPATCH";
            o.createDate = "2026-12-01 09:00:00";
            o.orderNo = "NB20261201" + o.orderId;
            o.orderType = "CLOTHES";
            Store.OrderItem item = new Store.OrderItem();
            item.productName = "衬衫";
            item.productIcon = "upload/product.png";
            item.count = 2;
            item.unitPrice = item.ceilingPrice = 15;
            o.items.add(item);
            o.count = 2;
            // Two items at 15 each give the 30 used for amount, ceiling and final amount.
            o.amount = o.ceilingAmount = o.finalAmount = 30;
            o.receiver = "张三";
            o.telephone = u.phone;
            o.destination = "朝阳区花家地小区1号楼";
            o.communityId = "111";
            // The appointment is 30 days ahead. getDayOfWeek runs 1 for Monday to 7 for Sunday, so
            // value - 1 picks the first to the seventh character of the weekday string.
            LocalDate day = LocalDate.now().plusDays(30);
            o.appointDate = day.toString();
            o.week = "周" + "一二三四五六日".charAt(day.getDayOfWeek().getValue() - 1);
            o.openTime = "08:00";
            o.closeTime = "10:00";
            // A single trail entry records the starting state.
            Store.Trail t = new Store.Trail();
            t.createDate = o.createDate;
            t.remark = "订单已提交，等待派单";
            t.state = o.status;
            o.trails.add(t);
            server.store.orders.add(o);
        }
        // ON_PAY is passed with markPaid and every other state with advance. state must be
        // reachable from ON_DISPATCH, because the loop stops only on an exact match.
        while (!o.status.equals(state)) {
            if ("ON_PAY".equals(o.status)) {
                OrderApi.markPaid(server.store, o);
            } else {
                OrderApi.advance(server.store, o.orderId);
            }
        }
        return o;
    }

    private static RecyclerView.ViewHolder row(Activity a, int position) {
        RecyclerView rv = a.findViewById(R.id.rv_orderlist);
        // Returns null for a row that is not laid out, so callers scroll to it and settle first.
        return rv.findViewHolderForAdapterPosition(position);
    }

    private static int count(Activity a) {
        RecyclerView rv = a.findViewById(R.id.rv_orderlist);
        // Returns -1 while the list or its adapter is absent, so a wait on a row count can't match
        // before the list exists.
        return rv == null || rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    private static MainActivity ordersTab(int rows) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_buyed).performClick();
        // Waits for exactly rows items, which also proves the list loaded from the server.
        waitFor("the orders", () -> count(main) == rows);
        return main;
    }

    /** The details screen, opened as the orders tab opens it. */
    private static ActivityController<OrderDetailsActivity> details(Store.Order o) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class).putExtra("orderId", o.orderId);
        ActivityController<OrderDetailsActivity> c = Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup();
        // The order number text appears only once the details have loaded.
        waitFor("the order", () -> texts(c.get()).contains("订单编号：" + o.orderNo));
        return c;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void ordersTabListsOrdersRefreshesLoadsMoreAndOpensTheTappedOrder() throws Exception {
        Store.User u = loggedIn("13900008001");
        // One ON_DISPATCH order and then ten ON_PAY ones. The first page holds the ten newest, so
        // the oldest appears only after loading more, at position 10.
        Store.Order first = place(u, "ON_DISPATCH");
        Store.Order newest = null;
        for (int i = 0; i < 10; i++) {
            newest = place(u, "ON_PAY");
        }
        MainActivity main = ordersTab(10);
        assertTrue(texts(main).containsAll(Arrays.asList("订单编号：" + newest.orderNo, "待支付", "洗衣", "x2", "30.00", "付款")));
        ImageView pic = row(main, 0).itemView.findViewById(R.id.imv_orderlist_pic);
        waitFor("the group picture", () -> pic.getDrawable() != null);

        // Paying the newest order on the server and then refreshing must fetch the page again and
        // show the new state label.
        OrderApi.markPaid(server.store, newest);
        refresh(main, R.id.rl_orderlist_refresh);
        waitFor("the refreshed row", () -> texts(main).contains("待取货"));

        RecyclerView rv = main.findViewById(R.id.rv_orderlist);
        // A large scroll reaches the end and loads page two; a count of 11 means the single older
        // order was appended.
        rv.scrollBy(0, 100000);
        waitFor("the second page", () -> count(main) == 11);
        // The row is brought into view and laid out before the click, since row returns null for
        // unbound rows.
        rv.scrollToPosition(10);
        settle();
        row(main, 10).itemView.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(first.orderId, next.getStringExtra("orderId"));
        OrderDetailsActivity d = Robolectric.buildActivity(OrderDetailsActivity.class, next).setup().get();
        waitFor("the tapped order", () -> texts(d).contains("订单编号：" + first.orderNo));
    }

    @Test
    public void detailsShowTheOrderItsProgressAndButtonsAndCopyTheOrderNumber() throws Exception {
        Store.User u = loggedIn("13900008002");
        Store.Order o = place(u, "ON_PAY");
        // The store lock guards these values against server threads: a coupon of 5, a rate of 0.8
        // and a final amount of 19. The details must show 5.00, 8.0折 and 19.00.
        synchronized (server.store) {
            o.couponDiscount = 5;
            o.discountRate = 0.8;
            o.finalAmount = 19;
        }
        OrderDetailsActivity d = details(o).get();
        assertTrue(texts(d).containsAll(Arrays.asList("张三", u.phone, "朝阳区花家地小区1号楼", "服务项目：洗衣", "衬衫", "x2",
                "¥15.00", "19.00", "5.00", "8.0折", "取件时间：" + o.appointDate + "(" + o.week + ")08:00-10:00", "待支付", "取件员已确认订单，请付款")));
        assertEquals("取消订单", text(d, R.id.tv_orderdetail_cancel));
        assertEquals("付款", text(d, R.id.tv_orderdetail_pay));
        RecyclerView strip = d.findViewById(R.id.li_orderdetail);
        // For an ON_PAY order, the third progress step must use order_state03_pre and the fourth
        // order_state04.
        View step3 = strip.findViewHolderForAdapterPosition(2).itemView;
        View step4 = strip.findViewHolderForAdapterPosition(3).itemView;
        assertEquals(R.drawable.order_state03_pre, shadowOf(step3.findViewById(R.id.imv_detail_pic).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.order_state04, shadowOf(step4.findViewById(R.id.imv_detail_pic).getBackground()).getCreatedFromResId());
        ImageView pic = d.findViewById(R.id.imv_orderlist_pic);
        waitFor("the group picture", () -> pic.getDrawable() != null);

        // Copying must put the order number on the system clipboard and show a toast.
        d.findViewById(R.id.tv_detail_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) d.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(o.orderNo, clipboard.getText().toString());
        assertEquals("已成功复制到剪切板~ ", ShadowToast.getTextOfLatestToast());
    }

    private static void confirmPopup() {
        // Clicks tv_clear in the latest popup, the button that carries out the popup's action in
        // these tests.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_clear).performClick();
    }

    @Test
    public void cancelFromTheListAndFromTheDetailsShowsCancelled() throws Exception {
        Store.User u = loggedIn("13900008003");
        Store.Order older = place(u, "ON_DISPATCH");
        Store.Order newer = place(u, "ON_PAY");
        MainActivity main = ordersTab(2);
        // The newer ON_PAY order is row 0. Cancelling it from the list removes it and leaves one
        // row.
        row(main, 0).itemView.findViewById(R.id.tv_orderlist_before).performClick();
        confirmPopup();
        waitFor("the cancel from the list", () -> count(main) == 1);
        assertEquals("ISCANCLE", newer.status);
        assertEquals("成功", ShadowToast.getTextOfLatestToast());

        row(main, 0).itemView.performClick();
        OrderDetailsActivity d = Robolectric.buildActivity(OrderDetailsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // For the ON_DISPATCH order the cancel action sits on tv_orderdetail_pay, and confirming
        // it finishes the screen.
        waitFor("the order", () -> "取消订单".equals(text(d, R.id.tv_orderdetail_pay)));
        d.findViewById(R.id.tv_orderdetail_pay).performClick();
        confirmPopup();
        waitFor("the cancel from the details", d::isFinishing);
        assertEquals("ISCANCLE", older.status);

        // The finished tab must list both cancelled orders, each with the cancelled label.
        main.findViewById(R.id.rb_IsFinish).performClick();
        waitFor("the finished orders", () -> count(main) == 2);
        assertEquals(2, Collections.frequency(texts(main), "已取消"));
    }

    @Test
    public void confirmingReceiptInTheListMovesTheOrderOnToReview() throws Exception {
        Store.User u = loggedIn("13900008004");
        Store.Order o = place(u, "ON_RECEIVE");
        MainActivity main = ordersTab(1);
        assertEquals("待收货", text(row(main, 0).itemView, R.id.tv_orderlist_orderstatue));
        // For ON_RECEIVE, tv_orderlist_after confirms receipt. The order moves to ON_COMMENT and
        // the row relabels itself after settling, without a refresh.
        row(main, 0).itemView.findViewById(R.id.tv_orderlist_after).performClick();
        waitFor("the receipt", () -> "ON_COMMENT".equals(o.status));
        settle();
        assertEquals("待评价", text(row(main, 0).itemView, R.id.tv_orderlist_orderstatue));
        assertEquals("评价", text(row(main, 0).itemView, R.id.tv_orderlist_after));
    }

    @Test
    public void changingThePickUpTimeShowsTheNewTime() throws Exception {
        Store.User u = loggedIn("13900008005");
        Store.Order o = place(u, "ON_FETCH");
        ActivityController<OrderDetailsActivity> c = details(o);
        c.get().findViewById(R.id.li_orderdetail_update).performClick();
        ChooseQuJianTimeActivity t = Robolectric.buildActivity(ChooseQuJianTimeActivity.class, shadowOf(c.get()).getNextStartedActivity()).setup().get();
        RecyclerView days = t.findViewById(R.id.li_choosetime_top);
        // The chooser offers 7 days. The last one, today plus 6, is picked along with its first
        // slot whose getIsAble is 1.
        waitFor("the days", () -> days.getAdapter().getItemCount() == 7);
        days.scrollToPosition(6);
        settle();
        days.findViewHolderForAdapterPosition(6).itemView.performClick();
        GridView slots = t.findViewById(R.id.gv_choosetime_time);
        int slot = 0;
        // Assumes at least one slot on that day is open.
        while (((YuYueTimeM.ObjectBean.DatesBean.OrderTimesBean) slots.getAdapter().getItem(slot)).getIsAble() != 1) {
            slot++;
        }
        slots.performItemClick(null, slot, slot);
        t.findViewById(R.id.tv_choosetime_ok).performClick();
        waitFor("the new time", t::isFinishing);
        LocalDate day = LocalDate.now().plusDays(6);
        assertEquals(day.toString(), o.appointDate);
        // Pausing and resuming reloads the details. The time line shows the new day as MM-dd
        // together with the server's week, open time and close time.
        c.pause().resume();
        assertEquals("取件时间：" + day.format(DateTimeFormatter.ofPattern("MM-dd")) + "(" + o.week + ")" + o.openTime + "-" + o.closeTime,
                text(c.get(), R.id.tv_orderfetail_gettime));
    }

    @Test
    public void aPaidOrderAwaitingPickUpLightsTheStepsThroughPaidAndOffersARefund() throws Exception {
        Store.User u = loggedIn("13900008009");
        OrderDetailsActivity d = details(place(u, "ON_FETCH")).get();
        // For an ON_FETCH order the first four Temp_Top steps are checked and the rest unchecked.
        // Each step's name is the failure message.
        for (int i = 0; i < d.Temp_Top.size(); i++) {
            assertEquals(d.Temp_Top.get(i).getName(), i < 4 ? 1 : 0, d.Temp_Top.get(i).getCheck());
        }
        // With no coupon, points or rate, the discount rows stay hidden. Cancelling is not offered
        // and the main button asks for a refund.
        assertFalse("no coupon, points or rate: no discount rows", d.findViewById(R.id.li_xqdikou).isShown());
        assertFalse(d.findViewById(R.id.tv_orderdetail_cancel).isShown());
        assertEquals("申请退款", text(d, R.id.tv_orderdetail_pay));
    }

    @Test
    public void reviewingAReceivedOrderSavesStarsAndTextAndShowsItReviewed() throws Exception {
        Store.User u = loggedIn("13900008006");
        Store.Order o = place(u, "ON_RECEIVE");
        ActivityController<OrderDetailsActivity> c = details(o);
        OrderDetailsActivity d = c.get();
        // Two clicks on one button: the first confirms receipt and relabels it, and the second
        // opens PingjiaActivity.
        d.findViewById(R.id.tv_orderdetail_pay).performClick();
        waitFor("the receipt", () -> "评价".equals(text(d, R.id.tv_orderdetail_pay)));
        d.findViewById(R.id.tv_orderdetail_pay).performClick();
        PingjiaActivity p = Robolectric.buildActivity(PingjiaActivity.class, shadowOf(d).getNextStartedActivity()).setup().get();
        ((RatingBar) p.findViewById(R.id.ratingBar2)).setRating(4);
        ((EditText) p.findViewById(R.id.ed_pj)).setText("熨得很平整");
        p.findViewById(R.id.tv_pj_ok).performClick();
        waitFor("the review", p::isFinishing);
        // Submitting 4 stars and text must finish the order and save the first stored appraisal
        // with that content and star.
        assertEquals("FINISHED", o.status);
        assertEquals("熨得很平整", server.store.appraisals.get(0).get("content"));
        assertEquals(4, server.store.appraisals.get(0).get("star"));
        // After reloading, the details show the reviewed message and the button offers a refund
        // again.
        c.pause().resume();
        waitFor("the reviewed order", () -> texts(d).contains("评价完成，感谢您的支持"));
        assertEquals("申请退款", text(d, R.id.tv_orderdetail_pay));
    }

    @Test
    public void moreReviewsShowsAllReviewsWithAvatarsAndLoadsMore() {
        // Adds ten 3-star appraisals under the store lock. After one more page the list must hold
        // the stored count capped at 20, which is two pages of 10.
        synchronized (server.store) {
            for (int i = 0; i < 10; i++) {
                server.store.appraisals.add(Api.obj("userhead", "upload/head.png", "nickName", "老顾客" + i,
                        "createDate", "2026-10-01 10:00:00", "content", "一直在用" + i, "star", 3));
            }
        }
        int total = Math.min(20, server.store.appraisals.size());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("the home data", () -> texts(main).contains("奢侈品养护"));
        main.findViewById(R.id.tv_sy_morepj).performClick();
        MorePjActivity m = Robolectric.buildActivity(MorePjActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView rv = m.findViewById(R.id.lv_pj);
        waitFor("the first page", () -> rv.getAdapter().getItemCount() == 10);
        View first = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(server.store.appraisals.get(0).get("content"), text(first, R.id.tv_pj_content));
        // The star row holds one child view per star, so its child count equals the star value.
        assertEquals(server.store.appraisals.get(0).get("star"), ((ViewGroup) first.findViewById(R.id.li_sj_stars)).getChildCount());
        waitFor("the avatar", () -> ((ImageView) first.findViewById(R.id.iv_pj_touxiang)).getDrawable() != null);
        rv.scrollBy(0, 100000);
        waitFor("the next page", () -> rv.getAdapter().getItemCount() == total);
    }

    @Test
    public void refundWithReasonAndPickedPicturesReachesTheServerAndShowsOnTheOrder() throws Exception {
        Store.User u = loggedIn("13900008007");
        Store.Order o = place(u, "ON_WASH");
        ActivityController<OrderDetailsActivity> c = details(o);
        OrderDetailsActivity d = c.get();
        // From ON_WASH the main details button opens the refund screen.
        d.findViewById(R.id.tv_orderdetail_pay).performClick();
        BackMoneyActivity b = Robolectric.buildActivity(BackMoneyActivity.class, shadowOf(d).getNextStartedActivity()).setup().get();
        RecyclerView grid = b.findViewById(R.id.recycle_pic);
        byte[] picked = null;
        // Each round clicks the add tile at position i. The picker is built from the captured
        // intent and its result fed back. picked ends as the bytes of the second round's
        // compressed file.
        for (int i = 0; i < 2; i++) {
            settle();
            grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.imv).performClick();
            ShadowActivity.IntentForResult pick = shadowOf(b).getNextStartedActivityForResult();
            Activity picker = Robolectric.buildActivity(PictureSelectorActivity.class, pick.intent).setup().get();
            Intent result = shadowOf(picker).getResultIntent();
            shadowOf(b).receiveResult(pick.intent, shadowOf(picker).getResultCode(), result);
            picked = Files.readAllBytes(new File(PictureSelector.obtainMultipleResult(result).get(i).getCompressPath()).toPath());
        }
        settle();
        // Two pictures plus the add tile make 3 items.
        assertEquals(3, grid.getAdapter().getItemCount());
        ((EditText) b.findViewById(R.id.ed_backmoney_mark)).setText("衬衫洗后缩水");
        b.findViewById(R.id.tv_lay_main).performClick();
        waitFor("the refund", b::isFinishing);
        // Submitting must set REFUNDING with the reason and two picture paths. The store keeps the
        // uploaded bytes under a leading slash plus the path.
        assertEquals("REFUNDING", o.status);
        assertEquals("衬衫洗后缩水", o.refundRemark);
        assertEquals(2, o.refundPics.size());
        assertArrayEquals(picked, server.store.files.get("/" + o.refundPics.get(1)));
        c.pause().resume();
        waitFor("the refund on the order", () -> texts(d).contains("退款中"));
        // After reloading, the order shows the refunding label and its bottom bar is gone.
        assertEquals(View.GONE, d.findViewById(R.id.li_orderxq_botto).getVisibility());
    }

    @Test
    public void cancellingThePictureChoiceKeepsTheAddTile() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BackMoneyActivity.class).putExtra("id", "1001");
        BackMoneyActivity b = Robolectric.buildActivity(BackMoneyActivity.class, intent).setup().get();
        RecyclerView grid = b.findViewById(R.id.recycle_pic);
        settle();
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imv).performClick();
        // A cancelled result with null data must leave only the add tile.
        shadowOf(b).receiveResult(shadowOf(b).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        settle();
        assertEquals(1, grid.getAdapter().getItemCount());
    }

    @Test
    public void anEmptyReviewAndARefundWithoutReasonAreRefused() throws Exception {
        Store.User u = loggedIn("13900008008");
        Store.Order o = place(u, "ON_FETCH");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PingjiaActivity.class).putExtra("orderId", o.orderId);
        PingjiaActivity p = Robolectric.buildActivity(PingjiaActivity.class, intent).setup().get();
        // Without a rating the submit only toasts. With 5 stars but no text it toasts again, and a
        // refund without a reason toasts too. Neither screen finishes and the order stays
        // ON_FETCH.
        p.findViewById(R.id.tv_pj_ok).performClick();
        assertEquals("请为本次服务评分！", ShadowToast.getTextOfLatestToast());
        ((RatingBar) p.findViewById(R.id.ratingBar2)).setRating(5);
        p.findViewById(R.id.tv_pj_ok).performClick();
        assertEquals("请输入您的评价！", ShadowToast.getTextOfLatestToast());
        intent = new Intent(RuntimeEnvironment.getApplication(), BackMoneyActivity.class).putExtra("id", o.orderId);
        BackMoneyActivity b = Robolectric.buildActivity(BackMoneyActivity.class, intent).setup().get();
        b.findViewById(R.id.tv_lay_main).performClick();
        assertEquals("请填写退款理由", ShadowToast.getTextOfLatestToast());
        settle();
        assertFalse(p.isFinishing() || b.isFinishing());
        assertEquals("ON_FETCH", o.status);
    }
}
