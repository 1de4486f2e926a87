/*
 * Covers sign-in and session flows under Robolectric against the stub server: guest redirects, the
 * SMS code and its countdown, login, referral scanning, the agreement and privacy pages, logout
 * and the coupon popups. The helpers chain together. loginFromMineTab reaches the login screen as
 * a guest. askCode fills in the phone and waits until the server holds a code for it. logIn reads
 * that code from the server's store, ticks the agreement and submits. Session state is checked
 * through PreferencesUtils keys such as Login and token.
 */
package com.selnolin.naibaxiyi;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.selnolin.utils.PreferencesUtils;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTestCase {

    /**
     * As a guest, tapping the mine tab starts the login screen instead of switching tabs.
     */
    private static LoginActivity loginFromMineTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_wode).performClick();
        return next(main, LoginActivity.class);
    }

    private static PopupWindow popup(String button) {
        // Waits until the latest popup is showing and has a tv_getcoupons button with the given
        // label. A null popup, a hidden one or one with another label keeps the wait going.
        waitFor("the popup with " + button, () -> {
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != null && p.isShowing() && p.getContentView().findViewById(R.id.tv_getcoupons) != null
                    && button.equals(((TextView) p.getContentView().findViewById(R.id.tv_getcoupons)).getText().toString());
        });
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void askCode(LoginActivity login, String phone) {
        ((EditText) login.findViewById(R.id.et_user_name)).setText(phone);
        login.findViewById(R.id.tv_login_getma).performClick();
        // The server stores a code for the phone only when the request reaches it, so this wait
        // also proves the code was sent.
        waitFor("the SMS code", () -> server.store.codes.containsKey(phone));
    }

    /** Gets a code, reads it as a person reads the server's console, logs in; returns the main screen opened. */
    private static MainActivity logIn(LoginActivity login, String phone) {
        askCode(login, phone);
        ((EditText) login.findViewById(R.id.et_user_yzm)).setText(server.store.codes.get(phone));
        // The agreement box must be ticked, or login is refused before any request.
        login.findViewById(R.id.cb_user_protocol).performClick();
        login.findViewById(R.id.tv_login).performClick();
        // The login screen finishes on success, and the main screen it started is returned.
        waitFor("the login", login::isFinishing);
        return next(login, MainActivity.class);
    }

    @Test
    public void guestTabsOpenLoginAndHomeStaysChecked() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Both the orders and mine tabs need a session. After each tap the radio group must fall
        // back to home.
        for (int tab : new int[]{R.id.rb_buyed, R.id.rb_wode}) {
            main.findViewById(tab).performClick();
            next(main, LoginActivity.class);
            assertTrue(((RadioButton) main.findViewById(R.id.rb_sy)).isChecked());
            assertFalse(((RadioButton) main.findViewById(tab)).isChecked());
        }
    }

    @Test
    public void getCodeSendsThePhoneAndCountsDown() {
        LoginActivity login = loginFromMineTab();
        TextView getMa = login.findViewById(R.id.tv_login_getma);
        askCode(login, "13900030002");
        // The countdown starts at 59 seconds and makes the button unclickable.
        waitFor("the countdown", () -> "59秒后继续".equals(getMa.getText().toString()));
        assertFalse(getMa.isClickable());
        // Idling 60 seconds lets the timer run out, which restores the label and the button's
        // clickability.
        shadowOf(login.getMainLooper()).idleFor(60, TimeUnit.SECONDS);
        assertEquals("获取验证码", getMa.getText().toString());
        assertTrue(getMa.isClickable());
    }

    @Test
    public void emptyOrMalformedPhoneIsToastedAndNotSent() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phone = login.findViewById(R.id.et_user_name);
        // An empty phone, then a seven-digit one, are each refused locally with a toast.
        login.findViewById(R.id.tv_login_getma).performClick();
        assertEquals("请输入手机号！", ShadowToast.getTextOfLatestToast());
        phone.setText("1390003");
        login.findViewById(R.id.tv_login_getma).performClick();
        assertEquals("手机号格式不正确！", ShadowToast.getTextOfLatestToast());
        // After pending work runs, no code exists for the short number and no countdown has begun.
        settle();
        assertFalse(server.store.codes.containsKey("1390003"));
        assertEquals("获取验证码", ((TextView) login.findViewById(R.id.tv_login_getma)).getText().toString());
    }

    @Test
    public void loginStoresTheSessionAndOpensTheTabs() {
        String phone = "13900030003";
        MainActivity main = logIn(loginFromMineTab(), phone);
        Store.User u = server.store.users.get(phone);
        // Login stores a flag of 1, plus the server's token, nickname, phone and head picture, in
        // preferences.
        assertEquals(1, PreferencesUtils.getInt(main, "Login"));
        assertEquals(u.token, PreferencesUtils.getString(main, "token"));
        assertEquals(u.nickName, PreferencesUtils.getString(main, "username"));
        assertEquals(phone, PreferencesUtils.getString(main, "phone"));
        assertEquals(u.userhead, PreferencesUtils.getString(main, "userurl"));
        // Earlier started activities are cleared, so a later null proves that no login screen was
        // opened for the tabs.
        shadowOf(main).clearNextStartedActivities();
        for (int tab : new int[]{R.id.rb_buyed, R.id.rb_wode}) {
            main.findViewById(tab).performClick();
            assertTrue(((RadioButton) main.findViewById(tab)).isChecked());
            assertNull(shadowOf(main).getNextStartedActivity());
        }
        waitFor("the mine tab", () -> texts(main).contains(u.nickName));
    }

    @Test
    public void wrongCodeShowsTheServersMsgAndUntickedAgreementIsRefused() {
        String phone = "13900030013";
        LoginActivity login = loginFromMineTab();
        askCode(login, phone);
        String code = server.store.codes.get(phone);
        ((EditText) login.findViewById(R.id.et_user_yzm)).setText((code.charAt(0) == '0' ? "1" : "0") + code.substring(1));
        // This first attempt, made without the agreement ticked, is refused before any request.
        login.findViewById(R.id.tv_login).performClick();
        assertEquals("请阅读并同意《奶爸洗衣用户使用协议》！", ShadowToast.getTextOfLatestToast());
        CheckBox agree = login.findViewById(R.id.cb_user_protocol);
        agree.performClick();
        login.findViewById(R.id.tv_login).performClick();
        // The toast text comes from the server's reply, not from the app.
        waitFor("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        // The failure leaves Login at 0 and creates no user on the server.
        assertEquals(0, PreferencesUtils.getInt(login, "Login"));
        assertFalse(server.store.users.containsKey(phone));
    }

    @Test
    public void scannedReferralCodeLandsInTheField() {
        LoginActivity login = loginFromMineTab();
        login.findViewById(R.id.iv_erweima).performClick();
        // The scan icon starts the scanner for a result with LoginActivity.REQUEST_CODE.
        ShadowActivity.IntentForResult scan = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(LoginActivity.REQUEST_CODE, scan.requestCode);
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan.intent).setup().get();
        // The scanner's content has a text field at index 0 and a submit button at index 1. The
        // code is typed into the field and submitted.
        ViewGroup form = (ViewGroup) ((ViewGroup) capture.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText("YQ030004");
        form.getChildAt(1).performClick();
        assertTrue(capture.isFinishing());
        // The scanner's result code and intent are delivered to the login screen by hand through
        // receiveResult.
        shadowOf(login).receiveResult(scan.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        assertEquals("YQ030004", ((EditText) login.findViewById(R.id.et_user_tjm)).getText().toString());
    }

    @Test
    public void agreementAndPrivacyPagesOpen() throws Exception {
        LoginActivity login = loginFromMineTab();
        login.findViewById(R.id.tv_register_xy).performClick();
        UserXieYiActivity agreement = next(login, UserXieYiActivity.class);
        WebView web = agreement.findViewById(R.id.web_xy);
        // The agreement is loaded as HTML data rather than from a URL.
        waitFor("the agreement", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("欢迎使用奶爸洗衣"));
        assertTrue(texts(agreement).contains("用户协议"));

        loggedIn("13900030005");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.ll_yinsixieyi).performClick();
        YinsiZhengCeActivity privacy = next(setting, YinsiZhengCeActivity.class);
        // The privacy screen loads a stub server URL. That URL is then fetched directly to check
        // its content type and body.
        String url = shadowOf((WebView) privacy.findViewById(R.id.web_xy)).getLastLoadedUrl();
        assertEquals(server.baseUrl() + "api/html.rm?configName=PRIVACY_INFO", url);
        URLConnection page = new URL(url).openConnection();
        assertEquals("text/html;charset=utf-8", page.getContentType());
        assertTrue(new String(page.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("不会提供给第三方"));
        assertTrue(texts(privacy).contains("隐私政策"));
    }

    @Test
    public void logoutClearsTheSessionAndReturnsHomeAsGuest() {
        loggedIn("13900030006");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_wode).performClick();
        waitFor("the mine tab", () -> main.findViewById(R.id.ll_my_set) != null);
        main.findViewById(R.id.ll_my_set).performClick();
        SettingActivity setting = next(main, SettingActivity.class);
        setting.findViewById(R.id.btn_logout).performClick();
        // Logout asks in a popup, and tv_exit confirms it.
        View dialog = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        dialog.findViewById(R.id.tv_exit).performClick();
        assertEquals(0, PreferencesUtils.getInt(setting, "Login"));
        assertEquals("", PreferencesUtils.getString(setting, "token"));
        assertTrue(main.isFinishing());
        assertTrue(setting.isFinishing());
        // Both screens finish, and a new main screen opens as a guest on the home tab.
        MainActivity guest = next(setting, MainActivity.class);
        assertTrue(((RadioButton) guest.findViewById(R.id.rb_sy)).isChecked());
        guest.findViewById(R.id.rb_wode).performClick();
        next(guest, LoginActivity.class);
    }

    @Test
    public void guestCouponsOfferRegistrationThenConfirm() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A guest sees the coupon offer on the home screen, and its button leads to the login
        // screen.
        View offer = popup("领取").getContentView();
        assertEquals("注册领取优惠券", ((TextView) offer.findViewById(R.id.tv_coupons_title)).getText().toString());
        offer.findViewById(R.id.tv_getcoupons).performClick();
        MainActivity after = logIn(next(main, LoginActivity.class), "13900030007");
        // After login, the granted-coupons popup lists two coupons and the user is still not
        // marked as registered.
        View given = popup("确定").getContentView();
        assertEquals("恭喜您获得优惠券", ((TextView) given.findViewById(R.id.tv_coupons_title)).getText().toString());
        assertEquals(2, ((android.support.v7.widget.RecyclerView) given.findViewById(R.id.recycle_coupons)).getAdapter().getItemCount());
        assertEquals("0", PreferencesUtils.getString(after, "isReg"));
        assertFalse(server.store.users.get("13900030007").registered);
    }
}
