/*
 * Covers the settings and app-wide screens: cache clearing, version checks and the update
 * download, the info web pages, feedback, and the offline notice. Dialogs are looked up by title
 * among all the dialogs Robolectric has recorded, so tests wait for a title rather than for the
 * latest dialog, which may be a spinner. Version tests set the stub server's version number and
 * force flag, then put back 1.0.0 and 0 in finally. Those are the values under which the tests
 * expect no offer, so a failing test cannot leave a newer version behind for later ones. Network
 * changes are fed to each screen's registered receiver directly.
 */
package com.selnolin.naibaxiyi;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends AppTestCase {

    private static SettingActivity settings(String phone) {
        // Logs the phone in, then reaches settings the way a user does, through the mine tab.
        loggedIn(phone);
        MainActivity main = mineTab().get();
        main.findViewById(R.id.ll_my_set).performClick();
        return next(main, SettingActivity.class);
    }

    private static String page(Activity activity, int webView) {
        WebView web = activity.findViewById(webView);
        // Waits until the WebView shadow records a loadDataWithBaseURL call, then returns the HTML
        // passed in it.
        waitFor("the page", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    /** The latest dialog titled so, once it shows (another dialog, such as the wait spinner, may come after it). */
    private static AlertDialog dialog(String title) {
        waitFor("the dialog " + title, () -> titled(title) != null);
        return titled(title);
    }

    private static AlertDialog titled(String title) {
        // Scans all shown dialogs and keeps the last match that is still showing, so the newest
        // dialog with that title wins. A null title reads as the string null and never matches.
        AlertDialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && d.isShowing() && title.equals(String.valueOf(shadowOf((AlertDialog) d).getTitle()))) {
                found = (AlertDialog) d;
            }
        }
        return found;
    }

    private static long shown(String title) {
        // Counts every AlertDialog ever shown with the title, open or dismissed, so the result
        // tells how many times a notice appeared.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog
                && title.equals(String.valueOf(shadowOf((AlertDialog) d).getTitle()))).count();
    }

    /** Opens the main screen and grants the storage permissions it asks for, as the user does. */
    private static MainActivity mainGranted() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.PermissionsRequest ask = shadowOf(main).getLastRequestedPermission();
        // Fails unless the main screen asked for exactly these two permissions, in this order.
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                ask.requestedPermissions);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ask.requestedPermissions);
        // Besides granting in the shadow application, the result callback is delivered so that the
        // screen sees the grant.
        main.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // Drops activities started during setup, so the next started activity the update test
        // reads is the install intent.
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    private static void serverVersion(String no, String force) {
        // Written under the store's lock, like the other direct store changes in these tests.
        synchronized (server.store) {
            server.store.versionNo = no;
            server.store.versionForce = force;
        }
    }

    @Test
    public void clearingTheCacheAsksAndShowsTheNewSize() throws Exception {
        // Writes 2048 bytes into the cache dir, which is shown as 2048 / 1024 = 2.00KB.
        try (FileOutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getCacheDir(), "img.cache"))) {
            out.write(new byte[2048]);
        }
        SettingActivity setting = settings("13900110001");
        TextView size = setting.findViewById(R.id.tv_qingchu_huancun);
        assertEquals("2.00KB", size.getText().toString());
        setting.findViewById(R.id.ll_qingchu_huancun).performClick();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("确定清除缓存？", ((TextView) pop.findViewById(R.id.tv_pop_content)).getText().toString());
        pop.findViewById(R.id.tv_clear).performClick();
        assertEquals("清除缓存成功~", ShadowToast.getTextOfLatestToast());
        // After clearing, the size reads 0K and the cache directory is empty.
        assertEquals("0K", size.getText().toString());
        assertEquals(0, setting.getCacheDir().list().length);
        // The confirm popup is no longer showing after the clear.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void aNewerVersionOffersTheUpdateAndDownloadsTheServersFile() throws Exception {
        serverVersion("1.0.1", "0");
        try {
            // Mounted external storage is where the downloaded APK is saved.
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            MainActivity main = mainGranted();
            AlertDialog offer = dialog("发现新版本");
            assertEquals("检测到新版本，是否立即更新？", shadowOf(offer).getMessage().toString());
            // Accepting replaces the offer with a progress dialog while the file downloads.
            offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            waitFor("the progress", () -> ShadowDialog.getLatestDialog() instanceof ProgressDialog);
            Dialog progress = ShadowDialog.getLatestDialog();
            assertTrue(progress.isShowing());
            assertFalse(offer.isShowing());
            // The install intent uses ACTION_VIEW, the APK mime type and the app's provider
            // authority.
            waitFor("the install", () -> shadowOf(main).peekNextStartedActivity() != null);
            Intent install = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertEquals("com.selnolin.nbxy.provider", install.getData().getAuthority());
            File apk = new File(Environment.getExternalStorageDirectory(), "DaddyWashing_Delivery.apk");
            // The saved APK must match, byte for byte, the file the server serves at
            // /app/update.apk.
            assertArrayEquals(server.store.files.get("/app/update.apk"), Files.readAllBytes(apk.toPath()));
            waitFor("the progress to close", () -> !progress.isShowing());
        } finally {
            serverVersion("1.0.0", "0");
        }
    }

    @Test
    public void aForcedUpdateShowsTheServersTextAndCannotBePutOff() {
        serverVersion("1.1.0", "1");
        try {
            mainGranted();
            // A forced update shows the server's title and text, cannot be cancelled, and hides
            // the negative button.
            AlertDialog offer = dialog(server.store.versionTitle);
            assertEquals(server.store.versionContent, shadowOf(offer).getMessage().toString());
            assertFalse(shadowOf(offer).isCancelable());
            assertEquals(View.GONE, offer.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        } finally {
            serverVersion("1.0.0", "0");
        }
    }

    @Test
    public void settingsAsksTheServerForANewerVersion() {
        SettingActivity setting = settings("13900110004");
        setting.findViewById(R.id.ll_banben_update).performClick();
        // With the baseline version, the check ends in a toast and no offer.
        waitFor("the up-to-date toast", () -> "当前已是最新版本~".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, shown("发现新版本"));
        serverVersion("1.0.1", "0");
        try {
            setting.findViewById(R.id.ll_banben_update).performClick();
            assertEquals("检测到新版本，是否立即更新？", shadowOf(dialog("发现新版本")).getMessage().toString());
        } finally {
            serverVersion("1.0.0", "0");
        }
    }

    @Test
    public void theSameVersionOffersNothing() {
        mainGranted();
        // settle gives the startup check time to finish, so the zero count is not taken too early.
        settle();
        assertEquals(0, shown("发现新版本"));
    }

    @Test
    public void infoPagesShowTheServersTexts() {
        loggedIn("13900110002");
        MainActivity main = mineTab().get();
        main.findViewById(R.id.ll_my_zhaopin).performClick();
        // The recruitment entry on the mine tab opens a web page filled from the server.
        assertTrue(page(next(main, ZhaoPinActivity.class), R.id.webview_zp).contains("奶爸合伙人招聘"));
        main.findViewById(R.id.ll_my_set).performClick();
        SettingActivity setting = next(main, SettingActivity.class);
        setting.findViewById(R.id.ll_about_us).performClick();
        AboutUsActivity about = next(setting, AboutUsActivity.class);
        assertTrue(page(about, R.id.webview).contains("奶爸洗衣是一家专注于"));
        assertFalse(texts(about).contains("企业文化"));
        setting.findViewById(R.id.ll_help_center).performClick();
        HelpActivity help = next(setting, HelpActivity.class);
        waitFor("the help", () -> texts(help).contains("1.如何预约取件？"));
        assertTrue(texts(help).contains("3.衣物洗坏了怎么办？"));

        // The introduce page is reached from a freshly built main screen rather than from
        // settings.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.li_sy_introduce).performClick();
        assertTrue(page(next(home, IntroduceUsActivity.class), R.id.webview_introduce).contains("为什么选择奶爸洗衣"));
    }

    @Test
    public void feedbackIsStoredAndAnEmptyOneRefused() {
        String phone = "13900110003";
        SettingActivity setting = settings(phone);
        setting.findViewById(R.id.ll_yijian_fankui).performClick();
        YiJianFanKuiActivity fk = next(setting, YiJianFanKuiActivity.class);
        // An empty feedback is refused with a toast. settle then gives any request time to arrive,
        // and nothing may have been stored for the phone.
        fk.findViewById(R.id.tv_fk_ok).performClick();
        assertEquals("请输入您的意见或建议！", ShadowToast.getTextOfLatestToast());
        settle();
        assertNull(server.store.feedbacks.get(phone));
        ((EditText) fk.findViewById(R.id.ed_fk)).setText("希望增加晚间取件");
        fk.findViewById(R.id.tv_fk_ok).performClick();
        // The screen finishes once the feedback is sent, and the text is stored once under the
        // phone.
        waitFor("the thanks", fk::isFinishing);
        assertEquals("感谢您的建议，我们会做的更好！", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("希望增加晚间取件"), server.store.feedbacks.get(phone));
    }

    /** Sends CONNECTIVITY_CHANGE as the platform delivers it: to each screen's receiver, with that screen as context. */
    private static void connectivityChange(Activity... screens) {
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        for (ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            for (Activity a : screens) {
                // Calls only receivers registered with this screen's base context whose filter
                // matches the connectivity action. Each one gets the activity itself as its
                // context.
                if (w.context == a.getBaseContext() && w.intentFilter.matchAction(change.getAction())) {
                    w.broadcastReceiver.onReceive(a, change);
                }
            }
        }
    }

    @Test
    public void losingTheNetworkShowsTheNoticeOncePerScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With the network left as Robolectric sets it up, the first change shows no notice.
        connectivityChange(main);
        assertEquals(0, shown("网络提示"));
        // Makes a disconnected Wi-Fi network the active one, so the next change shows the notice.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
        connectivityChange(main);
        AlertDialog notice = dialog("网络提示");
        assertEquals("当前网络不可用，请检查您的网络设置", shadowOf(notice).getMessage().toString());
        // Dismissed with the negative button. A further change on the same screen does not show
        // the notice again, so the count stays at 1.
        notice.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        connectivityChange(main);
        assertEquals(1, shown("网络提示"));
        // A new settings screen has its own receiver and shows its own notice, making 2.
        connectivityChange(Robolectric.buildActivity(SettingActivity.class).setup().get());
        assertEquals(2, shown("网络提示"));
        assertTrue(dialog("网络提示").isShowing());
    }
}
