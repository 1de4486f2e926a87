/*
 * Exercises the reward screens reached from the mine tab: the points history with paging, the
 * two-level referral list and the withdrawal amount, coupons by kind and state, VIP card binding,
 * and the invite page with its shareable QR card. Data goes into the stub server's Store either
 * directly or through its HTTP API, reusing PayTest's post and orderToPay. The tests then check
 * both the screens and the Store. referredPays builds referral chains, in which each user
 * registers with another user's invite code and pays 30.00, earning commissions for the users
 * above.
 */
package com.selnolin.naibaxiyi;

import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.selnolin.utils.PreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

import stubserver.RewardApi;
import stubserver.Store;

import static com.selnolin.naibaxiyi.PayTest.orderToPay;
import static com.selnolin.naibaxiyi.PayTest.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RewardTest extends AppTestCase {

    /** A user registered through the login endpoint with the invite code, who then pays an order of 30.00 by balance. */
    private static Store.User referredPays(String phone, String inviteCode) throws IOException {
        synchronized (server.store) {
            // Plants a login code and its send time for the phone, so the login request below can
            // present smscode 246810.
            server.store.codes.put(phone, "246810");
            server.store.codeSent.put(phone, System.currentTimeMillis());
        }
        // Sent with no token, since the user has none yet. Logging in with an invite code
        // registers the user under the inviter, and the distribution test depends on that link.
        post("comm_login_sub", "", "mobile=" + phone + "&smscode=246810&inviteCode=" + inviteCode);
        Store.User u = server.store.users.get(phone);
        // Exactly the 30.00 the order costs, so the balance payment can succeed and the
        // commissions are computed on 30.
        u.balance = 30;
        String reply = post("pay_sub", u.token, "orderId=" + orderToPay(u).orderId + "&payType=Balance");
        // The reply doubles as the failure message, so a refusal shows what the server answered.
        assertTrue(reply, reply.contains("\"msgcode\":\"100\""));
        return u;
    }

    @Test
    public void thePointsShowTheTotalAndTheEntriesWithLoadMore() {
        Store.User u = loggedIn("13900100001");
        // Twelve earnings of 1 to 12 points sum to 78. The later deduction of 5 leaves the total
        // of 73 checked below.
        for (int i = 1; i <= 12; i++) {
            RewardApi.addCent(server.store, u, i, "消费获得积分");
        }
        RewardApi.addCent(server.store, u, -5, "订单抵扣");
        MainActivity main = mineTab().get();
        main.findViewById(R.id.ll_my_jifen).performClick();
        MyJiFenActivity points = next(main, MyJiFenActivity.class);
        // The first page brings the list to 11 items, and the first scroll to the bottom loads
        // more, bringing it to 14.
        waitFor("the first page", () -> points.Temp_list.size() == 11);
        assertTrue(texts(points).contains("73"));
        assertTrue(texts(points).contains("订单抵扣"));
        // The newest entries, -5 and then +12, are on the first page. The oldest, +1, is awaited
        // only after the last scroll.
        assertTrue(texts(points).contains("-5"));
        assertTrue(texts(points).contains("+12"));
        points.mRecyclerView.scrollBy(0, 10000);
        waitFor("the next page", () -> points.Temp_list.size() == 14);
        points.mRecyclerView.scrollBy(0, 10000);
        waitFor("the last rows", () -> texts(points).contains("+1"));
    }

    @Test
    public void theDistributionListsTheReferredOnTwoLevelsAndLeadsToWithdrawal() throws Exception {
        Store.User u = loggedIn("13900100002");
        // Builds a chain: one registers with u's code and the next user with one's code. For u,
        // one is therefore level one and the other is level two.
        Store.User one = referredPays("13900100003", u.inviteCode);
        referredPays("13900100004", one.inviteCode);
        MainActivity main = mineTab().get();
        main.findViewById(R.id.ll_my_fenxiao).performClick();
        MyFenXiaoActivity referral = next(main, MyFenXiaoActivity.class);
        // One's payment of 30.00 gives u 3.00, a tenth. The level-two payment gives 1.50.
        // Together, 3.00 + 1.50 = 4.5 is the total shown here and later offered for withdrawal.
        waitFor("the level-one rows", () -> texts(referral).contains("用户消费30元，获得提成3.00元"));
        assertTrue(texts(referral).contains("4.5"));
        // Rows name a referred user by the last four digits of the phone, 0003 here. The level-one
        // tab must not list the level-two user.
        assertTrue(texts(referral).contains("用户0003"));
        assertFalse(texts(referral).contains("用户0004"));

        referral.findViewById(R.id.rb_two).performClick();
        waitFor("the level-two rows", () -> texts(referral).contains("用户消费30元，获得提成1.50元"));
        assertTrue(texts(referral).contains("用户0004"));
        assertFalse(texts(referral).contains("用户0003"));

        referral.findViewById(R.id.li_zh_chongzhi).performClick();
        TiXianActivity withdraw = next(referral, TiXianActivity.class);
        waitFor("what may be drawn", () -> texts(withdraw).contains("4.50"));
        // The withdrawable sum is also kept on the server-side user.
        assertEquals(4.5, u.drawable, 0.001);
    }

    /** A coupon row as shown: kind, amount, the minimum line (or - when hidden) and the status image. */
    private static String couponRow(CouponsListActivity list, String name) {
        // Only rows currently laid out as children of the list are searched, so a coupon scrolled
        // out of view counts as missing.
        for (int i = 0; i < list.lvCoupons.getChildCount(); i++) {
            View row = list.lvCoupons.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.tv_coupons_name)).getText().toString())) {
                TextView intro = row.findViewById(R.id.tv_coupons_intro);
                // Joins kind, amount, the minimum line (or - when it is hidden) and the resource
                // id the status background was created from, e.g. 现金券|10|-| followed by the canuse
                // id.
                return ((TextView) row.findViewById(R.id.tv_coupons_tyope)).getText() + "|"
                        + ((TextView) row.findViewById(R.id.tv_coupons_jianmoney)).getText() + "|"
                        + (intro.isShown() ? intro.getText() : "-") + "|"
                        + shadowOf(row.findViewById(R.id.tv_coupons_iscanuse).getBackground()).getCreatedFromResId();
            }
        }
        throw new AssertionError("no coupon row " + name);
    }

    @Test
    public void theCouponsShowUsableUsedAndExpiredOnesByKind() {
        Store.User u = loggedIn("13900100005");
        // Adds a used shoe coupon needing 30 and a cash textiles coupon that expired in 2020 to
        // the user's existing coupons. The wait for four rows expects two of those already there.
        Store.Coupon used = new Store.Coupon();
        used.couponId = "UC-used";
        used.amount = 5;
        used.requireAmount = 30;
        used.expireDate = "2027-12-31";
        used.couponType = "SHOES";
        used.isCash = "0";
        used.used = true;
        Store.Coupon expired = new Store.Coupon();
        expired.couponId = "UC-expired";
        expired.amount = 20;
        expired.expireDate = "2020-01-31";
        expired.couponType = "TEXTILES";
        expired.isCash = "1";
        server.store.coupons.get(u.phone).add(used);
        server.store.coupons.get(u.phone).add(expired);
        MainActivity main = mineTab().get();
        main.findViewById(R.id.ll_my_coupons).performClick();
        CouponsListActivity list = next(main, CouponsListActivity.class);
        waitFor("the coupons", () -> list.lvCoupons.getChildCount() == 4);
        assertTrue(texts(list).contains("我的优惠券"));
        // Cash coupons hide the minimum line, and the status image follows the used flag and
        // expiry date: canuse, haveused or passtime. The row name follows couponType, for example
        // SHOES and TEXTILES show as 洗鞋 and 洗家纺.
        assertEquals("现金券|10|-|" + R.drawable.canuse, couponRow(list, "全品类"));
        assertEquals("优惠券|8.5|满0可用|" + R.drawable.canuse, couponRow(list, "洗衣"));
        assertEquals("优惠券|5|满30可用|" + R.drawable.haveused, couponRow(list, "洗鞋"));
        assertEquals("现金券|20|-|" + R.drawable.passtime, couponRow(list, "洗家纺"));
        assertTrue(texts(list).contains("有效期：2020-01-31"));
    }

    @Test
    public void aVipCardNumberBindsTheCardWhichThenShows() {
        Store.User u = loggedIn("13900100006");
        ActivityController<MainActivity> mainController = mineTab();
        MainActivity main = mainController.get();
        // A new user has no VIP mark on the mine tab but does see the card entry, and the card
        // screen opens on the form for adding a card.
        assertFalse(main.findViewById(R.id.li_mine_vip).isShown());
        assertTrue(main.findViewById(R.id.ll_my_vipcard).isShown());
        main.findViewById(R.id.ll_my_vipcard).performClick();
        MyVipCardActivity vip = next(main, MyVipCardActivity.class);
        assertTrue(vip.liVipcardAdd.isShown());
        // An empty number is refused at once with a toast, so no wait is needed, unlike the two
        // server answers below.
        vip.findViewById(R.id.tv_vipcard_sure).performClick();
        assertEquals("请输入您的充值卡号", ShadowToast.getTextOfLatestToast());
        vip.edVipcardnum.setText("VIP00000000");
        vip.findViewById(R.id.tv_vipcard_sure).performClick();
        waitFor("the refusal", () -> "VIP卡号不存在".equals(ShadowToast.getTextOfLatestToast()));
        vip.edVipcardnum.setText("VIP66880001");
        vip.findViewById(R.id.tv_vipcard_sure).performClick();
        waitFor("the card", () -> vip.liVipcardMess.isShown());
        assertTrue(texts(vip).contains("VIP66880001"));
        assertEquals("1", u.isVip);
        assertEquals("VIP66880001", u.vipCardNo);

        // The VIP mark is awaited only after the main screen has been paused and resumed.
        mainController.pause().resume();
        waitFor("the VIP mark", () -> main.findViewById(R.id.li_mine_vip).isShown());
        main.findViewById(R.id.ll_my_vipcard).performClick();
        MyVipCardActivity card = next(main, MyVipCardActivity.class);
        assertTrue(texts(card).contains("VIP66880001"));
        assertTrue(texts(card).contains(u.vipRight));
        // The avatar starts as the launcher icon and is awaited until it has been replaced.
        waitFor("the avatar", () -> shadowOf(card.imvVipcardTouxiang.getDrawable()).getCreatedFromResId() != R.drawable.ic_launcher);

        Store.User other = loggedIn("13900100007");
        // The saved isVip flag is set to 0, so the card screen built next opens on the add form
        // for the second user.
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "isVip", "0");
        MyVipCardActivity taken = Robolectric.buildActivity(MyVipCardActivity.class).setup().get();
        taken.edVipcardnum.setText("VIP66880001");
        taken.findViewById(R.id.tv_vipcard_sure).performClick();
        waitFor("the refusal", () -> "该VIP卡已被使用".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(taken.liVipcardAdd.isShown());
        // The card stays with the first user, and the second is not made VIP.
        assertEquals("0", other.isVip);
    }

    @Test
    public void inviteFriendsShowsThePictureAndTheCodeAndSharesThroughUmeng() throws Exception {
        Store.User u = loggedIn("13900100008");
        MainActivity main = mineTab().get();
        main.findViewById(R.id.ll_my_tuijian).performClick();
        IntroduceWinningActivity invite = next(main, IntroduceWinningActivity.class);
        assertTrue(texts(invite).contains("推荐有奖"));
        waitFor("the referral picture", () -> invite.imvIntroducePic.getDrawable() != null);
        invite.findViewById(R.id.btu_introduce).performClick();
        // Sharing opens a popup card, whose views are reached through the latest popup window.
        View card = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("推荐码：" + u.inviteCode, ((TextView) card.findViewById(R.id.tv_pop_tjm)).getText().toString());
        assertEquals(u.nickName, ((TextView) card.findViewById(R.id.tv_pop_nma)).getText().toString());
        // The QR image is decoded and must carry the invite code.
        assertEquals(u.inviteCode, qrText(card.findViewById(R.id.imv_pop_erweima)));

        card.findViewById(R.id.li_pop_wx).performClick();
        // The expected toasts begin with a space and must match exactly. The start toast comes at
        // once, while the cancellation shows only after settle.
        assertEquals(" onStart", ShadowToast.getTextOfLatestToast());
        settle();
        assertEquals(" 分享取消了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theRecommendDownloadPageOpens() {
        RecommendDownloadActivity page = Robolectric.buildActivity(RecommendDownloadActivity.class).setup().get();
        assertTrue(texts(page).contains("下载奶爸洗衣，洗衣更省心"));
    }

    @Test
    public void theInviteQrShowsWhenItsCopyCannotBeSaved() throws Exception {
        Store.User u = loggedIn("13900100009");
        File copy = new File(Environment.getExternalStorageDirectory(), "decodeImage.jpg");
        // Puts a directory where the QR copy would be written, so saving the file fails. Deleting
        // first matters because mkdirs returns true only when it creates the path.
        copy.delete();
        assertTrue(copy.mkdirs());
        try {
            IntroduceWinningActivity invite = Robolectric.buildActivity(IntroduceWinningActivity.class).setup().get();
            waitFor("the referral picture", () -> invite.imvIntroducePic.getDrawable() != null);
            invite.findViewById(R.id.btu_introduce).performClick();
            View card = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            // The QR still shows even though its copy could not be saved.
            assertEquals(u.inviteCode, qrText(card.findViewById(R.id.imv_pop_erweima)));
        } finally {
            // Removes the empty blocking directory, so later tests can write the file.
            copy.delete();
        }
    }
}
