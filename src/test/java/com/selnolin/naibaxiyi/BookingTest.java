/*
 * Robolectric tests that drive the two booking flows against the stub server: the clothes pick-up
 * booking opened from the cart (YuYueQuJianActivity) and the butler booking of luxury items
 * (YuYueGuanJiaActivity). Helpers first seed the server's store (orders that fill a slot, coupons,
 * points) and the static cart lists in Params. Each test then clicks views, follows each started
 * activity with next or nextController, and finally checks both the shown texts and the order the
 * server stored. The store is read and written under its own lock because the server answers on
 * other threads. After a child screen finishes, the tests pause and resume the booking controller
 * before reading what the booking screen shows.
 */
package com.selnolin.naibaxiyi;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.selnolin.demon.CleanTypeListM;
import com.selnolin.demon.YuYueTimeM;
import com.selnolin.utils.Params;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;

import stubserver.RewardApi;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BookingTest extends AppTestCase {

    /**
     * Builds a fresh row view from the adapter and passes the position as both position and id, so
     * the list's item-click listener runs even though no row has to be laid out on screen.
     */
    private static void itemClick(AdapterView<?> list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** A luxury item ticked on its type's page, as SheChiPinCleanXQActivity hands it on. */
    private static void chooseLuxury(String productId, String price, String ceilingPrice) {
        // Puts the item straight into Params.Temp_GWCSCPList with check set to 1, so
        // YuYueGuanJiaActivity can be built with a chosen item without going through the item
        // screen.
        CleanTypeListM.ObjectBean.ProductsBean item = new CleanTypeListM.ObjectBean.ProductsBean();
        item.setProductId(productId);
        item.setUnitPriceStr(price);
        item.setCeilingPriceStr(ceilingPrice);
        item.setCheck(1);
        Params.Temp_GWCSCPList.add(item);
    }

    /** Other users' orders that fill a pick-up slot (capacity 3). */
    private static void fill(String date, String timeId) {
        // Each of the three passes recomputes the highest id, so the new orders get consecutive
        // ids: with orders 1000 to 1004 stored they become 1005, 1006 and 1007, and with none
        // stored they start at 1001. The phone belongs to none of the tests' users, so orderOf
        // never finds these orders.
        synchronized (server.store) {
            for (int i = 0; i < 3; i++) {
                int id = 1000;
                for (Store.Order o : server.store.orders) {
                    id = Math.max(id, Integer.parseInt(o.orderId));
                }
                Store.Order o = new Store.Order();
                o.orderId = String.valueOf(id + 1);
                o.phone = "13900006099";
                o.status = "ON_DISPATCH";
                o.appointDate = date;
                o.timeId = timeId;
                server.store.orders.add(o);
            }
        }
    }

    /**
     * Each test logs in with its own phone number, so the first order found for that phone is the
     * one this test made, and null means it made none.
     */
    private static Store.Order orderOf(Store.User u) {
        synchronized (server.store) {
            return server.store.orders.stream().filter(o -> u.phone.equals(o.phone)).findFirst().orElse(null);
        }
    }

    /**
     * getDayOfWeek gives 1 for Monday through 7 for Sunday, and minus one indexes the seven
     * characters; for example Wednesday is 3, which picks index 2 and gives "周三".
     */
    private static String week(LocalDate d) {
        return "周" + "一二三四五六日".charAt(d.getDayOfWeek().getValue() - 1);
    }

    /** The booking screen opened by the cart's tv_gwc_qj with two shirts in the cart, once the server priced it. */
    private static ActivityController<YuYueQuJianActivity> bookShirts() {
        // Two shirts at 15.00 each match the price extra of 30.0. The wait ends once the price
        // view shows a yuan amount with two decimals, which the priced-page wait treats as the
        // server's answer.
        CleanTypeListM.ObjectBean.ProductsBean shirt = new CleanTypeListM.ObjectBean.ProductsBean();
        shirt.setProductId("101");
        shirt.setTypeGroupId("1");
        shirt.setUnitPriceStr("15.00");
        shirt.setNum(2);
        Params.Temp_GWCList.add(shirt);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YuYueQuJianActivity.class).putExtra("price", "30.0");
        ActivityController<YuYueQuJianActivity> c = Robolectric.buildActivity(YuYueQuJianActivity.class, intent).setup();
        waitFor("the priced booking page", () -> text(c.get(), R.id.tv_yyqj_price).matches("¥\\d+\\.\\d\\d"));
        return c;
    }

    /** Picks the first free slot from tomorrow on in the time screen opened by button; returns the text it shows. */
    private static String chooseTime(ActivityController<? extends Activity> booking, int button) {
        // Row 0 of the days is today, so rows 1 to 3 are tried in turn, and the wait makes sure at
        // least four rows exist. A slot counts as free when getIsAble is 1. Choosing it finishes
        // the time screen, and the pause and resume let the booking screen take up the choice. The
        // returned Params.time_string is the text the chosen slot set. If no free slot exists in
        // those three days, the test fails.
        booking.get().findViewById(button).performClick();
        ChooseQuJianTimeActivity time = next(booking.get(), ChooseQuJianTimeActivity.class);
        RecyclerView days = time.findViewById(R.id.li_choosetime_top);
        AdapterView<?> slots = time.findViewById(R.id.gv_choosetime_time);
        waitFor("the pick-up days", () -> days.getChildCount() > 3);
        for (int d = 1; d <= 3; d++) {
            days.getChildAt(d).performClick();
            for (int s = 0; s < slots.getCount(); s++) {
                if (((YuYueTimeM.ObjectBean.DatesBean.OrderTimesBean) slots.getItemAtPosition(s)).getIsAble() == 1) {
                    itemClick(slots, s);
                    time.findViewById(R.id.tv_choosetime_ok).performClick();
                    assertTrue(time.isFinishing());
                    booking.pause().resume();
                    return Params.time_string;
                }
            }
        }
        throw new AssertionError("no free pick-up slot");
    }

    /** Clicks the submit button, goes on in the confirm dialog, and opens the result screen the reply starts. */
    private static YuYueResultActivity submit(Activity booking, int button) {
        // The latest dialog is the confirm dialog that the click just opened, and tv_tuichuquxiao
        // is its button for going on. The result screen is started both when the booking succeeds
        // and when it is refused.
        booking.findViewById(button).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_tuichuquxiao).performClick();
        return next(booking, YuYueResultActivity.class);
    }

    @Test
    public void bookFromTheCartWithAnotherAddressAndARemark() {
        Store.User u = loggedIn("13900006001");
        address(u, "张三", true);
        Store.Address other = address(u, "李四", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("the home groups", () -> texts(main).contains("洗衣"));
        // The first cell of the home grid is the laundry group, which opens the catalogue of
        // clothes.
        itemClick(main.findViewById(R.id.sy_gv), 0);
        ZhuanYeQingXiActivity catalogue = next(main, ZhuanYeQingXiActivity.class);
        waitFor("the shirts", () -> texts(catalogue).contains("衬衫"));
        AdapterView<?> products = catalogue.findViewById(R.id.gv_clean);
        // Two clicks on the first product and one on the second give two cart rows: shirts with a
        // count of 2, and the second product with a count of 1.
        products.getChildAt(0).findViewById(R.id.li_item_clean).performClick();
        products.getChildAt(0).findViewById(R.id.li_item_clean).performClick();
        products.getChildAt(1).findViewById(R.id.li_item_clean).performClick();
        waitFor("the shoes next door", () -> texts(catalogue).contains("运动鞋"));
        catalogue.findViewById(R.id.re_showgwc).performClick();
        RecyclerView cart = catalogue.findViewById(R.id.li_gwc_list);
        waitFor("the cart rows", () -> cart.getChildCount() == 2);
        // Unticking the second cart row leaves only the shirts to book; after submitting, the
        // unticked product ("102") stays in the cart.
        cart.getChildAt(1).findViewById(R.id.cb_gwc_popchoose).performClick();
        catalogue.findViewById(R.id.tv_gwc_qj).performClick();
        ActivityController<YuYueQuJianActivity> c = nextController(catalogue, YuYueQuJianActivity.class);
        YuYueQuJianActivity booking = c.get();
        waitFor("the default address", () -> text(booking, R.id.tv_yyqj_aname).equals("张三"));
        // The ¥30.00 comes from two shirts at 15.00 each.
        assertTrue(texts(booking).containsAll(Arrays.asList("洗衣", "¥30.00")));

        // Picking the second address row and returning must replace the default address with 李四's,
        // in both the name and the address text.
        booking.findViewById(R.id.li_yyqj_nonulladdress).performClick();
        MyAddressActivity addresses = next(booking, MyAddressActivity.class);
        RecyclerView rows = addresses.findViewById(R.id.lv_myaddress);
        waitFor("the addresses", () -> rows.getChildCount() == 2);
        rows.getChildAt(1).performClick();
        assertTrue(addresses.isFinishing());
        c.pause().resume();
        assertEquals("李四", text(booking, R.id.tv_yyqj_aname));
        assertEquals(other.text(), text(booking, R.id.tv_yyqj_address));
        booking.findViewById(R.id.li_yyqj_nonulladdress).performClick();
        MyAddressActivity again = next(booking, MyAddressActivity.class);
        RecyclerView rows2 = again.findViewById(R.id.lv_myaddress);
        waitFor("the addresses", () -> rows2.getChildCount() == 2);
        // Opening the default address for editing and then backing out of both screens must leave
        // the picked address (李四) in place.
        rows2.getChildAt(0).findViewById(R.id.li_myaddress_update).performClick();
        AddAddressActivity edit = next(again, AddAddressActivity.class);
        waitFor("the address to edit", () -> texts(edit).contains("张三"));
        edit.findViewById(R.id.imv_lay_back).performClick();
        again.findViewById(R.id.imv_lay_back).performClick();
        c.pause().resume();
        assertEquals("李四", text(booking, R.id.tv_yyqj_aname));
        ((EditText) booking.findViewById(R.id.ed_yyqj_mark)).setText("放在门卫处");
        String time = chooseTime(c, R.id.li_yyqj_choosetime);
        assertEquals(time, text(booking, R.id.tv_yyqj_time));

        YuYueResultActivity result = submit(booking, R.id.tv_yyqj_ok);
        assertTrue(texts(result).contains("预约成功"));
        // Only the booked shirts leave the cart, and the unticked item remains for later.
        assertEquals(1, Params.Temp_GWCList.size());
        assertEquals("102", Params.Temp_GWCList.get(0).getProductId());
        // The stored order must carry what the screens chose: the other address, the remark, the
        // shirts with a count of 2, the picked date and slot, and the full 30.0 because no coupon
        // was used.
        Store.Order o = orderOf(u);
        assertEquals(1, o.items.size());
        assertEquals(other.addressId, o.addressId);
        assertEquals("放在门卫处", o.remark);
        assertEquals("CLOTHES", o.orderType);
        assertEquals("101", o.items.get(0).productId);
        assertEquals(2, o.items.get(0).count);
        assertEquals(Params.dateRecord, o.appointDate);
        assertEquals(Params.time_id, o.timeId);
        assertEquals(30.0, o.finalAmount, 0.001);
    }

    @Test
    public void bookingIsRefusedWithoutAddressOrTime() {
        // With no saved address, the empty-address block shows and submitting is refused with a
        // toast.
        Store.User u = loggedIn("13900006002");
        YuYueQuJianActivity booking = bookShirts().get();
        assertTrue(booking.findViewById(R.id.li_yyqj_nulladdress).isShown());
        booking.findViewById(R.id.tv_yyqj_ok).performClick();
        assertEquals("请选择您的地址！", ShadowToast.getTextOfLatestToast());

        // The cart is cleared before bookShirts runs again; otherwise it would add a second shirt
        // entry to the one still there from the first call.
        address(u, "张三", true);
        Params.Temp_GWCList.clear();
        booking = bookShirts().get();
        assertEquals("张三", text(booking, R.id.tv_yyqj_aname));
        booking.findViewById(R.id.tv_yyqj_ok).performClick();
        // Once there is an address but no chosen time, submitting is refused for the missing time.
        // No order reaches the server and the cart keeps its items.
        assertEquals("请选择取件时间！", ShadowToast.getTextOfLatestToast());
        assertNull(orderOf(u));
        assertFalse(Params.Temp_GWCList.isEmpty());
    }

    @Test
    public void chooseTheTimeFromTheServersFreeSlots() {
        address(loggedIn("13900006003"), "张三", true);
        LocalDate today = LocalDate.now();
        LocalDate day = today.plusDays(2);
        // Three orders fill slot "3" two days ahead, since a slot holds three orders.
        fill(day.toString(), "3");
        ActivityController<YuYueQuJianActivity> c = bookShirts();
        c.get().findViewById(R.id.li_yyqj_choosetime).performClick();
        ChooseQuJianTimeActivity time = next(c.get(), ChooseQuJianTimeActivity.class);
        RecyclerView days = time.findViewById(R.id.li_choosetime_top);
        waitFor("the pick-up days", () -> days.getChildCount() > 3);
        // The day list offers seven days, and the header of day 0 reads "今天" followed by the
        // weekday.
        assertEquals(7, days.getAdapter().getItemCount());
        assertEquals("今天  " + week(today), text(time, R.id.tv_choosetime_today));

        // Day row 2 is today plus two, which is the day with the filled slot.
        days.getChildAt(2).performClick();
        assertEquals(week(day), text(time, R.id.tv_choosetime_today));
        AdapterView<?> slots = time.findViewById(R.id.gv_choosetime_time);
        // Slot 2 (14:00-16:00) is the full one and is drawn in ThirdTextColor, while slot 4 is
        // free and drawn in FirstTextColor.
        TextView full = slots.getAdapter().getView(2, null, slots).findViewById(R.id.tv_item_gray);
        TextView free = slots.getAdapter().getView(4, null, slots).findViewById(R.id.tv_item_gray);
        assertEquals("14:00-16:00", full.getText().toString());
        assertEquals(time.getResources().getColor(R.color.ThirdTextColor), full.getCurrentTextColor());
        assertEquals(time.getResources().getColor(R.color.FirstTextColor), free.getCurrentTextColor());

        // Confirming the full slot is refused with a toast and the screen stays open. Confirming
        // slot 4 then closes it.
        itemClick(slots, 2);
        time.findViewById(R.id.tv_choosetime_ok).performClick();
        assertEquals("请选择取件时间！", ShadowToast.getTextOfLatestToast());
        assertFalse(time.isFinishing());
        itemClick(slots, 4);
        time.findViewById(R.id.tv_choosetime_ok).performClick();
        c.pause().resume();
        // The booking screen shows the chosen time as month-day, the weekday in brackets and the
        // slot, in the form "MM-dd(周X)18:00-20:00".
        assertEquals(day.format(DateTimeFormatter.ofPattern("MM-dd")) + "(" + week(day) + ")18:00-20:00",
                text(c.get(), R.id.tv_yyqj_time));
    }

    @Test
    public void aCommunityWithoutPickUpDaysShowsNoDays() {
        // Store id 999 is given no pick-up days by the server. Because there is nothing to wait
        // for, settle simply lets the reply arrive before the empty list is checked.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseQuJianTimeActivity.class).putExtra("storeId", "999");
        ChooseQuJianTimeActivity time = Robolectric.buildActivity(ChooseQuJianTimeActivity.class, intent).setup().get();
        settle();
        assertEquals(0, ((RecyclerView) time.findViewById(R.id.li_choosetime_top)).getAdapter().getItemCount());
    }

    @Test
    public void aClosedBookingScreenLeavesTheEventBus() {
        address(loggedIn("13900006241"), "张三", true);
        ActivityController<YuYueQuJianActivity> c = bookShirts();
        // Running the full teardown must leave the booking screen unregistered from the default
        // EventBus.
        c.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(c.get()));
    }

    @Test
    public void onlyUsableCouponsLowerThePrice() {
        Store.User u = loggedIn("13900006004");
        address(u, "张三", true);
        // A shoes-only coupon and an already-used coupon are added next to the user's other
        // coupons; the list the test expects shows three rows.
        Store.Coupon shoes = new Store.Coupon();
        shoes.couponId = "UC6004S";
        shoes.amount = 5;
        shoes.expireDate = "2027-12-31";
        shoes.couponType = "SHOES";
        shoes.isCash = "0";
        Store.Coupon used = new Store.Coupon();
        used.couponId = "UC6004U";
        used.couponType = "ALL";
        used.used = true;
        synchronized (server.store) {
            server.store.coupons.get(u.phone).add(shoes);
            server.store.coupons.get(u.phone).add(used);
        }
        YuYueQuJianActivity booking = bookShirts().get();
        assertEquals("2", text(booking, R.id.tv_pay_jian));

        booking.findViewById(R.id.li_coupons).performClick();
        YuYueQuJianCouponsActivity coupons = next(booking, YuYueQuJianCouponsActivity.class);
        RecyclerView rows = coupons.findViewById(R.id.lv_coupons);
        waitFor("the coupons", () -> rows.getChildCount() == 3);
        rows.getChildAt(0).performClick();
        // Tapping row 0 is refused with the minimum-amount toast, and tapping row 2 leaves the
        // list open; only tapping row 1 closes it.
        assertEquals("您的订单不到满减金额，无法使用该优惠券！ ", ShadowToast.getTextOfLatestToast());
        rows.getChildAt(2).performClick();
        assertFalse(coupons.isFinishing());
        rows.getChildAt(1).performClick();
        assertTrue(coupons.isFinishing());
        // The accepted coupon takes 8.5 off 30.00, giving ¥21.50, and its label reads "满0减8.5".
        waitFor("the price with the coupon", () -> text(booking, R.id.tv_yyqj_price).equals("¥21.50"));
        assertEquals("满0减8.5", text(booking, R.id.tv_pay_mark));
        assertFalse(booking.findViewById(R.id.tv_pay_jian).isShown());
    }

    @Test
    public void theIntroShowsTheServersBookingNotes() throws Exception {
        address(loggedIn("13900006005"), "张三", true);
        YuYueQuJianActivity booking = bookShirts().get();
        booking.findViewById(R.id.tv_lay_addaddress).performClick();
        YuYueIntroActivity intro = next(booking, YuYueIntroActivity.class);
        String url = shadowOf((WebView) intro.findViewById(R.id.webview_intro)).getLastLoadedUrl();
        // The intro loads the server's appointment notes, and reading the same URL from the server
        // confirms that the page holds the notes text.
        assertEquals(server.baseUrl() + "html/appointment.html", url);
        assertTrue(new String(new URL(url).openStream().readAllBytes(), "UTF-8").contains("取件员会在该时间段内上门"));
    }

    @Test
    public void butlerBookingOfChosenLuxuryItems() {
        Store.User u = loggedIn("13900006006");
        address(u, "张三", true);
        // Type group 4 with type 41 gives two luxury items, and ticking both and confirming opens
        // the butler booking.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SheChiPinCleanXQActivity.class)
                .putExtra("title", "箱包护理").putExtra("typeGroupId", "4").putExtra("proTypeId", "41");
        SheChiPinCleanXQActivity items = Robolectric.buildActivity(SheChiPinCleanXQActivity.class, intent).setup().get();
        AdapterView<?> list = items.findViewById(R.id.lv_scpxq_goods);
        waitFor("the luxury items", () -> list.getCount() == 2);
        itemClick(list, 0);
        itemClick(list, 1);
        items.findViewById(R.id.tv_scpxq_ok).performClick();
        ActivityController<YuYueGuanJiaActivity> c = nextController(items, YuYueGuanJiaActivity.class);
        YuYueGuanJiaActivity butler = c.get();
        waitFor("the default address", () -> text(butler, R.id.tv_yygj_aname).equals("张三"));
        // The butler price is a range whose ends are the summed unit prices and the summed ceiling
        // prices of the two items.
        assertEquals("¥298.0-598.0", text(butler, R.id.tv_yygj_price));
        chooseTime(c, R.id.li_yygj_choosetime);
        ((EditText) butler.findViewById(R.id.ed_yygj_mark)).setText("包有划痕");

        YuYueResultActivity result = submit(butler, R.id.tv_yygj_ok);
        assertTrue(texts(result).contains("预约成功"));
        // A successful butler booking empties the luxury list. The order keeps both items in the
        // order they were ticked, together with the summed price range.
        assertTrue(Params.Temp_GWCSCPList.isEmpty());
        Store.Order o = orderOf(u);
        assertEquals("LUXURIES", o.orderType);
        assertEquals("401", o.items.get(0).productId);
        assertEquals("402", o.items.get(1).productId);
        assertEquals(298.0, o.amount, 0.001);
        assertEquals(598.0, o.ceilingAmount, 0.001);
        assertEquals("包有划痕", o.remark);
    }

    @Test
    public void butlerBookingSpendsThePointsWhenTheDeductionIsTicked() {
        Store.User u = loggedIn("13900006242");
        address(u, "张三", true);
        synchronized (server.store) {
            // Gives the user 500 points; the points checkbox is waited for before it is ticked.
            RewardApi.addCent(server.store, u, 500, "签到");
        }
        chooseLuxury("401", "199.00", "399.00");
        ActivityController<YuYueGuanJiaActivity> c = Robolectric.buildActivity(YuYueGuanJiaActivity.class).setup();
        waitFor("the points offer", () -> c.get().findViewById(R.id.cb_gj).isShown());
        c.get().findViewById(R.id.cb_gj).performClick();
        chooseTime(c, R.id.li_yygj_choosetime);
        submit(c.get(), R.id.tv_yygj_ok);
        // With the deduction ticked, all 500 points are spent on the order and the user is left
        // with none.
        assertEquals(500, orderOf(u).centUsed);
        assertEquals(0, u.cent);
    }

    @Test
    public void aRefusedBookingShowsTheFailureAndTheServersMsg() {
        Store.User u = loggedIn("13900006007");
        address(u, "张三", true);
        chooseLuxury("403", "159.00", "299.00");
        ActivityController<YuYueGuanJiaActivity> c = Robolectric.buildActivity(YuYueGuanJiaActivity.class).setup();
        waitFor("the default address", () -> text(c.get(), R.id.tv_yygj_aname).equals("张三"));
        chooseTime(c, R.id.li_yygj_choosetime);
        // The slot is filled after it was picked, so the server refuses the booking at submit
        // time.
        fill(Params.dateRecord, Params.time_id);

        YuYueResultActivity result = submit(c.get(), R.id.tv_yygj_ok);
        // The refusal shows the server's message as a toast and the result screen reads "预约失败". No
        // order is stored and the luxury item stays in the list.
        assertEquals("该时间段已约满或已过，请选择其他时间", ShadowToast.getTextOfLatestToast());
        assertTrue(texts(result).contains("预约失败"));
        assertNull(orderOf(u));
        assertEquals(1, Params.Temp_GWCSCPList.size());
    }
}
