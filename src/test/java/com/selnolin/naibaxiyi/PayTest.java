/*
 * Drives the payment screen end to end against the stub server. A helper books an order over the
 * same HTTP form API the app uses and moves it to the paying state. Each test then opens the pay
 * screen, picks a method, confirms, and checks both the result screen and the shared Store
 * objects. Balance, order status and the paid flag are read straight from the Store, so the
 * assertions see what the server did and not only what the UI shows. Some tests change a user's
 * balance after the screen has loaded, so that the app and the server disagree.
 */
package com.selnolin.naibaxiyi;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.selnolin.naibaxiyi.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;

import stubserver.OrderApi;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PayTest extends AppTestCase {

    /** Posts a form to the stub server as the app does, with the user's token; returns the reply. */
    static String post(String api, String token, String form) throws IOException {
        // The URL is the server base plus api/<name>.rm, e.g. api/order_sub.rm. The form body is
        // sent exactly as given, so callers must URL-encode values themselves, as orderToPay does
        // for the goods JSON.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "api/" + api + ".rm").openConnection();
        // Enabling output makes HttpURLConnection send the request as a POST.
        c.setDoOutput(true);
        c.setRequestProperty("token", token);
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        // Reading the input stream is what carries out the exchange. An error status makes it
        // throw IOException instead of returning the body.
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Two shirts (30.00) booked by the user on the server, moved on by the laundry to ON_PAY. */
    static Store.Order orderToPay(Store.User u) throws IOException {
        Store.Address a = address(u, "张三", true);
        String goods = URLEncoder.encode("[{\"goodsId\":\"101\",\"goodsCount\":\"2\"}]", "UTF-8");
        // Tries up to 30 pick-up slots. The day is tomorrow plus slot/5 and the time id is 1 +
        // slot%5, so slot 7 asks for the day after tomorrow at time 3. A slot whose reply lacks
        // msgcode 100 is skipped.
        for (int slot = 0; slot < 30; slot++) {
            String reply = post("order_sub", u.token, "addressId=" + a.addressId + "&goodsInfo=" + goods
                    + "&dateRecord=" + LocalDate.now().plusDays(1 + slot / 5) + "&timeId=" + (1 + slot % 5));
            if (reply.contains("\"msgcode\":\"100\"")) {
                // Holds the store's monitor while searching and advancing, so this does not
                // interleave with other code that locks the same store.
                synchronized (server.store) {
                    for (Store.Order o : server.store.orders) {
                        // Takes the first of the user's orders still at ON_DISPATCH. That is the
                        // order just booked only if the user has no other order in that state.
                        if (o.phone.equals(u.phone) && "ON_DISPATCH".equals(o.status)) {
                            // The tests rely on these two advances to reach ON_PAY, the status
                            // they assert is left unchanged when a payment fails.
                            OrderApi.advance(server.store, o.orderId);
                            OrderApi.advance(server.store, o.orderId);
                            return o;
                        }
                    }
                }
            }
        }
        // Reached only when all 30 slots are refused.
        throw new AssertionError("no free pick-up slot");
    }

    /** Clicks the shown view with that text. */
    static void click(Activity activity, String text) {
        View v = find(activity.getWindow().getDecorView(), text);
        // Fails with the wanted text in the message, instead of a NullPointerException, when no
        // view matches.
        assertTrue("no view shows " + text, v != null);
        v.performClick();
    }

    private static PayActivity payScreen(Store.Order o) {
        // Opens the pay screen directly with the order id extra, skipping the orders tab.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class).putExtra("orderId", o.orderId);
        return Robolectric.buildActivity(PayActivity.class, intent).setup().get();
    }

    @Test
    public void payingByBalanceFromTheOrdersTabLowersTheBalanceAndMarksTheOrderPaid() throws Exception {
        Store.User u = loggedIn("13900090001");
        // A balance of 100 covers the 30.00 total, so the screen is expected to preselect paying
        // by balance.
        u.balance = 100;
        Store.Order o = orderToPay(u);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_buyed).performClick();
        // The orders tab fills in from the server, hence the wait for the pay button before
        // clicking it.
        waitFor("the order to pay", () -> texts(main).contains("付款"));
        click(main, "付款");
        PayActivity pay = next(main, PayActivity.class);
        waitFor("the amounts", () -> texts(pay).contains("¥30.00"));
        assertTrue(texts(pay).contains("（¥100.00）"));
        assertTrue(pay.ckPayYe.isChecked());

        pay.findViewById(R.id.tv_pay_ok).performClick();
        PayresultActivity result = next(pay, PayresultActivity.class);
        assertTrue(texts(result).contains("支付成功"));
        // 100 - 30 = 70 is taken from the server-side user.
        assertEquals(70, u.balance, 0.001);
        assertTrue(o.paid);
        // A paid order moves on from ON_PAY to ON_FETCH.
        assertEquals("ON_FETCH", o.status);
    }

    @Test
    public void aBalanceTooSmallIsRefused() throws Exception {
        Store.User u = loggedIn("13900090002");
        u.balance = 40;
        Store.Order o = orderToPay(u);
        PayActivity pay = payScreen(o);
        waitFor("the amounts", () -> pay.ckPayYe.isChecked());
        // The screen has already loaded 40, which is enough for 30.00, so balance stays checked.
        // Lowering the server balance to 10 afterwards makes the server, not the screen, refuse
        // the payment.
        u.balance = 10;
        pay.findViewById(R.id.tv_pay_ok).performClick();
        PayresultActivity result = next(pay, PayresultActivity.class);
        assertEquals("余额不足！", ShadowToast.getTextOfLatestToast());
        assertTrue(texts(result).contains("支付失败"));

        // Reopened, the screen reads the new balance of 10 and falls back to Alipay.
        PayActivity again = payScreen(o);
        waitFor("the amounts", () -> texts(again).contains("（¥10.00）"));
        assertTrue(again.ckPayAlipay.isChecked());
        // Clears earlier toasts, so the next assertion proves that the click produced a fresh
        // refusal.
        ShadowToast.reset();
        again.findViewById(R.id.view_pay_ye).performClick();
        assertEquals("余额不足！", ShadowToast.getTextOfLatestToast());
        assertFalse(again.ckPayYe.isChecked());
        // Neither attempt touched the balance or the order.
        assertEquals(10, u.balance, 0.001);
        assertEquals("ON_PAY", o.status);
    }

    @Test
    public void alipayAndWechatAnswerUnpaidAndTheResultScreenSaysSo() throws Exception {
        Store.User u = loggedIn("13900090003");
        Store.Order o = orderToPay(u);
        PayActivity pay = payScreen(o);
        waitFor("the amounts", () -> texts(pay).contains("¥30.00"));
        // With no balance set by this test, the screen starts on Alipay.
        assertTrue(pay.ckPayAlipay.isChecked());
        pay.findViewById(R.id.tv_pay_ok).performClick();
        PayresultActivity alipay = next(pay, PayresultActivity.class);
        assertTrue(texts(alipay).contains("支付失败"));
        click(alipay, "重新支付");
        // The retry button only closes the result screen. The pay screen underneath stays open and
        // is reused below.
        assertTrue(alipay.isFinishing());

        pay.findViewById(R.id.view_pay_wx).performClick();
        pay.findViewById(R.id.tv_pay_ok).performClick();
        // WeChat goes through the entry activity, which finishes itself and forwards to the result
        // screen.
        WXPayEntryActivity entry = next(pay, WXPayEntryActivity.class);
        assertTrue(entry.isFinishing());
        PayresultActivity wechat = next(entry, PayresultActivity.class);
        assertTrue(texts(wechat).contains("支付失败"));
        assertFalse(o.paid);
        assertEquals("ON_PAY", o.status);
    }

    @Test
    public void anOrderPaidMeanwhileIsReportedUnpaidByAlipay() throws Exception {
        Store.User u = loggedIn("13900090005");
        Store.Order o = orderToPay(u);
        PayActivity pay = payScreen(o);
        waitFor("the amounts", () -> pay.ckPayAlipay.isChecked());
        u.balance = 100;
        // Pays the same order by balance behind the screen's back, after it has loaded. The later
        // Alipay attempt must then be reported as failed.
        post("pay_sub", u.token, "orderId=" + o.orderId + "&payType=Balance");
        pay.findViewById(R.id.tv_pay_ok).performClick();
        PayresultActivity alipay = next(pay, PayresultActivity.class);
        assertTrue(texts(alipay).contains("支付失败"));
    }
}
