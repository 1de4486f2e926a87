/*
 * Drives the wallet screens under Robolectric against the stub server. Each test logs in a user by
 * phone number and may set that user's balance, drawable amount or Alipay account directly in
 * server.store. It then clicks through the top-up, recharge-card, withdrawal, records, rules and
 * Alipay-binding screens and checks toasts, view text and the stored user. Results that depend on
 * a server reply are polled with waitFor, while local input checks are asserted right after the
 * click. Screens that must show changed data are cycled with pause().resume() on their controller.
 */
package com.selnolin.naibaxiyi;

import alipay.PayChongzhi;

import android.content.Intent;

import com.selnolin.naibaxiyi.wxapi.WXPayEntryActivity;
import com.selnolin.utils.Params;
import com.selnolin.utils.PreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

import static com.selnolin.naibaxiyi.PayTest.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WalletTest extends AppTestCase {

    /** A user with a bound Alipay account who has drawn 1.00 twelve times from 20.00 (8.00 left). */
    private static Store.User withTwelveWithdrawals(String phone) throws Exception {
        Store.User u = loggedIn(phone);
        u.alipay = "zfb" + phone.substring(9) + "@example.com";
        u.balance = 20;
        u.drawable = 20;
        // Each call draws 1.00, so after twelve calls 20 - 12 = 8.00 is left, and a withdrawal
        // screen opened later shows 8.00 as what may be drawn.
        for (int i = 0; i < 12; i++) {
            post("withdraw_deposit", u.token, "amount=1");
        }
        return u;
    }

    private static ChongzhiActivity topUpScreen() {
        // The screen is opened directly with a balance extra of "0.00" rather than from the
        // account screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChongzhiActivity.class).putExtra("balance", "0.00");
        return Robolectric.buildActivity(ChongzhiActivity.class, intent).setup().get();
    }

    private static TiXianActivity withdrawScreen() {
        // An "IsBind_alipay" extra of "1" opens the withdrawal screen as if an Alipay account were
        // already bound.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TiXianActivity.class).putExtra("IsBind_alipay", "1");
        return Robolectric.buildActivity(TiXianActivity.class, intent).setup().get();
    }

    @Test
    public void theAccountShowsTheBalanceItsEntriesAndLeadsToTopUpAndWithdrawal() throws Exception {
        Store.User u = loggedIn("13900090011");
        // The test expects this card charge to show on the account screen as a "+50.00" entry and
        // a ¥50.00 balance.
        post("charge_by_card", u.token, "cardNo=8800100001&cardSecreat=615243");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_wode).performClick();
        // ll_my_zhanghu is only looked up after the mine tab has been selected, so the test waits
        // until it exists before clicking it.
        waitFor("the mine tab", () -> main.findViewById(R.id.ll_my_zhanghu) != null);
        main.findViewById(R.id.ll_my_zhanghu).performClick();
        MyZhangHuActivity account = next(main, MyZhangHuActivity.class);
        waitFor("the balance", () -> texts(account).contains("¥50.00"));
        assertTrue(texts(account).contains("充值卡 8800100001 充值"));
        assertTrue(texts(account).contains("+50.00"));

        account.findViewById(R.id.li_zh_chongzhi).performClick();
        ChongzhiActivity topUp = next(account, ChongzhiActivity.class);
        // The top-up screen shows the balance the account screen hands it, here 50.00.
        assertEquals("50.00", topUp.tvCzYe.getText().toString());
        account.findViewById(R.id.li_zh_tixian).performClick();
        // Only the started Intent is checked here. This user has no bound Alipay account, so the
        // flag passed on is "0".
        assertEquals("0", shadowOf(account).getNextStartedActivity().getStringExtra("IsBind_alipay"));
    }

    @Test
    public void topUpByAlipayAndWechatIsAnsweredUnpaidAndTheBalanceStays() {
        Store.User u = loggedIn("13900090012");
        // Counting from this baseline keeps the later checks independent of charges already in the
        // store.
        int charges = server.store.charges.size();
        ChongzhiActivity topUp = topUpScreen();
        topUp.edCzMoney.setText("50");
        topUp.findViewById(R.id.tv_cz_ok).performClick();
        // The Alipay attempt still creates one charge on the server, but the PayTask stub answers
        // "not paid", so the screen must stay open.
        waitFor("the Alipay top-up", () -> server.store.charges.size() == charges + 1);
        settle();
        assertFalse(topUp.isFinishing());

        // Choosing WeChat here makes the next confirm open WXPayEntryActivity, which reports the
        // failure with a toast and finishes.
        topUp.findViewById(R.id.view_cz_wx).performClick();
        topUp.findViewById(R.id.tv_cz_ok).performClick();
        WXPayEntryActivity entry = next(topUp, WXPayEntryActivity.class);
        assertEquals("充值失败！", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
        assertEquals(0, Params.IsNeedFinish);
        // Neither attempt pays, so the balance stays 0 even though both attempts were recorded as
        // charges, charges + 2.
        assertEquals(0, u.balance, 0.001);
        assertEquals(charges + 2, server.store.charges.size());
    }

    @Test
    public void aRefusedTopUpIsReportedToTheCaller() {
        Store.User u = loggedIn("13900090018");
        ChongzhiActivity topUp = topUpScreen();
        // A one-element array lets the lambda store its answer. It stays null until the callback
        // runs, which is what the wait below polls for.
        Boolean[] paid = {null};
        // The three arguments are the token, the method "Alipay" and an amount of "0". The
        // callback must report isSuccess false.
        PayChongzhi.getInstance().startPay(topUp, (msg, isSuccess) -> paid[0] = isSuccess, new String[]{u.token, "Alipay", "0"});
        waitFor("the Alipay refusal", () -> paid[0] != null);
        assertFalse(paid[0]);
    }

    @Test
    public void aSeededRechargeCardRaisesTheBalanceOnce() {
        Store.User u = loggedIn("13900090013");
        ChongzhiActivity topUp = topUpScreen();
        topUp.findViewById(R.id.tv_cz_czk).performClick();
        ChongZhiKaActivity card = next(topUp, ChongZhiKaActivity.class);
        // The number is checked before the password, and both checks show a toast at once without
        // a server reply, so no wait is needed.
        card.findViewById(R.id.tv_czk_ok).performClick();
        assertEquals("请输入充值卡号！", ShadowToast.getTextOfLatestToast());
        card.edCzknum.setText("8800100002");
        card.findViewById(R.id.tv_czk_ok).performClick();
        assertEquals("请输入充值卡密码！", ShadowToast.getTextOfLatestToast());

        // A wrong secret is refused by the server. The correct one then raises the balance from 0
        // to 100.00.
        card.edCzk.setText("000000");
        card.findViewById(R.id.tv_czk_ok).performClick();
        waitFor("the refusal", () -> "充值卡号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        card.edCzk.setText("728391");
        card.findViewById(R.id.tv_czk_ok).performClick();
        waitFor("the new balance", () -> "100.00".equals(card.tvCzkYue.getText().toString()));
        // The top-up screen underneath shows the new balance too, not just the card screen.
        assertEquals("100.00", topUp.tvCzYe.getText().toString());
        assertEquals(100, u.balance, 0.001);

        // Using the same card a second time is refused, and the balance stays at 100.
        card.findViewById(R.id.tv_czk_ok).performClick();
        waitFor("the refusal", () -> "该充值卡已被使用".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(100, u.balance, 0.001);
    }

    @Test
    public void theRecordsListTheEntriesAndLoadMore() throws Exception {
        Store.User u = withTwelveWithdrawals("13900090014");
        TiXianActivity withdraw = withdrawScreen();
        withdraw.findViewById(R.id.li_lay_jilu).performClick();
        ChongZhiRecordActivity records = next(withdraw, ChongZhiRecordActivity.class);
        assertTrue(texts(records).contains("提现记录"));
        // The first page holds 10 of the 12 withdrawals. Scrolling past the end loads the other 2,
        // for a total of 12.
        waitFor("the first page", () -> records.Temp_list.size() == 10);
        assertTrue(texts(records).contains("-1.00"));
        records.mRecyclerView.scrollBy(0, 10000);
        waitFor("the next page", () -> records.Temp_list.size() == 12);
    }

    @Test
    public void theTopUpAndWithdrawalRulesShow() {
        loggedIn("13900090015");
        ChongzhiActivity topUp = topUpScreen();
        topUp.findViewById(R.id.li_lay_shuoming).performClick();
        ChongZhiIntroduceActivity rules = next(topUp, ChongZhiIntroduceActivity.class);
        assertTrue(texts(rules).contains("充值说明"));
        // The rules arrive as HTML passed to loadDataWithBaseURL, so the test waits for that call
        // and then searches its data.
        waitFor("the top-up rules", () -> shadowOf(rules.webCzintroduce).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(rules.webCzintroduce).getLastLoadDataWithBaseURL().data.contains("充值金额不可提现"));

        // The same introduce screen serves the withdrawal rules. It is told apart by its title and
        // its text.
        TiXianActivity withdraw = withdrawScreen();
        withdraw.findViewById(R.id.li_lay_shuoming).performClick();
        ChongZhiIntroduceActivity drawRules = next(withdraw, ChongZhiIntroduceActivity.class);
        assertTrue(texts(drawRules).contains("提现说明"));
        waitFor("the withdrawal rules", () -> shadowOf(drawRules.webCzintroduce).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(drawRules.webCzintroduce).getLastLoadDataWithBaseURL().data.contains("提现金额不能大于可提现金额"));
    }

    @Test
    public void aWithdrawalGoesToTheBoundAccountWithinWhatMayBeDrawn() {
        Store.User u = loggedIn("13900090016");
        u.alipay = "zfb16@example.com";
        u.balance = 50;
        // Only 20 of the 50 may be drawn, so the two limits differ.
        u.drawable = 20;
        ActivityController<MyZhangHuActivity> accountController = Robolectric.buildActivity(MyZhangHuActivity.class).setup();
        MyZhangHuActivity account = accountController.get();
        waitFor("the balance", () -> texts(account).contains("¥50.00"));
        account.findViewById(R.id.li_zh_tixian).performClick();
        TiXianActivity withdraw = next(account, TiXianActivity.class);
        waitFor("what may be drawn", () -> texts(withdraw).contains("20.00"));
        assertTrue(texts(withdraw).contains("zfb16@example.com"));

        // 30 is more than the 20 that may be drawn, so it is refused with a toast.
        withdraw.edTxMoney.setText("30");
        withdraw.findViewById(R.id.tv_tx_ok).performClick();
        waitFor("the refusal", () -> "提现金额不能大于可提现金额！".equals(ShadowToast.getTextOfLatestToast()));
        // 15 is accepted, which leaves a balance of 50 - 15 = 35 and a drawable amount of 20 - 15
        // = 5.
        withdraw.edTxMoney.setText("15");
        withdraw.findViewById(R.id.tv_tx_ok).performClick();
        waitFor("the withdrawal", withdraw::isFinishing);
        assertEquals(35, u.balance, 0.001);
        assertEquals(5, u.drawable, 0.001);
        // Pausing and resuming the account screen makes it show the new balance of ¥35.00.
        accountController.pause().resume();
        waitFor("the new balance", () -> texts(account).contains("¥35.00"));
    }

    @Test
    public void bindingTheAlipayAccountFromTheWithdrawalOfTheReferralScreen() {
        Store.User u = loggedIn("13900090017");
        MyFenXiaoActivity referral = Robolectric.buildActivity(MyFenXiaoActivity.class).setup().get();
        waitFor("the referral screen", () -> referral.findViewById(R.id.li_zh_chongzhi) != null);
        referral.findViewById(R.id.li_zh_chongzhi).performClick();
        // The test builds the withdrawal screen itself from the Intent the referral screen
        // started, so it holds a controller to resume it later.
        ActivityController<TiXianActivity> withdrawController = Robolectric.buildActivity(TiXianActivity.class,
                shadowOf(referral).getNextStartedActivity()).setup();
        TiXianActivity withdraw = withdrawController.get();
        waitFor("the account", () -> texts(withdraw).contains("未绑定，点击绑定"));
        withdraw.edTxMoney.setText("5");
        // Withdrawing without a bound account opens a PopupWindow. The test clicks its "去绑定" view
        // to reach the binding screen.
        withdraw.findViewById(R.id.tv_tx_ok).performClick();
        find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "去绑定").performClick();
        PayBindAliPayActivity bind = next(withdraw, PayBindAliPayActivity.class);
        bind.findViewById(R.id.tv_bind).performClick();
        // The name is checked first, so with both fields empty only the name toast shows.
        assertEquals("请输入您的真实姓名！", ShadowToast.getTextOfLatestToast());

        bind.edUsername.setText("张三");
        bind.edBind.setText("zfb17@example.com");
        bind.findViewById(R.id.tv_bind).performClick();
        waitFor("the binding", bind::isFinishing);
        assertEquals("zfb17@example.com", u.alipay);
        assertEquals("张三", u.alipayName);
        // Resuming the withdrawal screen makes it show the account that was just bound.
        withdrawController.pause().resume();
        waitFor("the bound account", () -> texts(withdraw).contains("zfb17@example.com"));
    }

    @Test
    public void theAccountReloadsFromItsFirstPageAfterAWithdrawal() throws Exception {
        Store.User u = withTwelveWithdrawals("13900090019");
        ActivityController<MyZhangHuActivity> accountController = Robolectric.buildActivity(MyZhangHuActivity.class).setup();
        MyZhangHuActivity account = accountController.get();
        // For the same 12 withdrawals the account list counts 11 after its first page and 13 after
        // the next. Those are the sizes the last assertion compares against.
        waitFor("the first page", () -> account.Temp_list.size() == 11);
        account.mRecyclerView.scrollBy(0, 10000);
        waitFor("the next page", () -> account.Temp_list.size() == 13);
        account.mRecyclerView.scrollBy(0, -10000);
        account.findViewById(R.id.li_zh_tixian).performClick();
        TiXianActivity withdraw = next(account, TiXianActivity.class);
        waitFor("what may be drawn", () -> texts(withdraw).contains("8.00"));
        withdraw.edTxMoney.setText("1");
        // Drawing 1 of the 8.00 leaves 7.00.
        withdraw.findViewById(R.id.tv_tx_ok).performClick();
        waitFor("the withdrawal", withdraw::isFinishing);
        accountController.pause().resume();
        waitFor("the new balance", () -> texts(account).contains("¥7.00"));
        // After the resume the list is back to its first-page size of 11 rather than 13, so it was
        // reloaded from the first page and not appended to.
        assertEquals(11, account.Temp_list.size());
    }

    @Test
    public void topUpOpensBeforeTheBalanceHasCome() {
        loggedIn("13900090020");
        // The stored token is overwritten after login, so the server refuses the account request
        // with "请先登录" and no balance arrives.
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "token", "expired");
        MyZhangHuActivity account = Robolectric.buildActivity(MyZhangHuActivity.class).setup().get();
        waitFor("the refusal", () -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        account.findViewById(R.id.li_zh_chongzhi).performClick();
        ChongzhiActivity topUp = next(account, ChongzhiActivity.class);
        // Because no balance came, the top-up screen opens with empty balance text.
        assertEquals("", topUp.tvCzYe.getText().toString());
    }
}
