/*
 * Robolectric tests of the mine tab and the screens it opens: entry navigation, message paging and
 * read marking, avatar upload by gallery or camera and then crop, nickname change, the hotline
 * call, customer-service chat, the chat user-info provider, permission requests and the referral
 * popup. Each test logs in a user in the stub server's store and builds activities. It drives them
 * with clicks and fed-back activity results, then uses waitFor on asynchronous server effects
 * before asserting.
 */
package com.selnolin.naibaxiyi;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selnolin.utils.PreferencesUtils;

import io.rong.imkit.RongIM;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import share.HttpIP;
import stubserver.Store;

import static com.selnolin.naibaxiyi.HomeTest.shownUrl;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineTest extends AppTestCase {

    /** The host's media store, as far as a camera intent needs it: a scanned file keeps its own address. */
    public static class HostMedia extends ContentProvider {
        /**
         * Ignores the method name and extras and treats arg as a file path, returning that file's
         * Uri under Intent.EXTRA_STREAM. Media-store calls made on the camera path therefore get
         * back the scanned file's own address.
         */
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * The other operations store nothing: query, getType and insert return null, and delete
         * and update report zero rows.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void mineTabShowsTheUserAndOpensEachEntry() {
        // A balance of 25.5 must appear with two decimals as ¥25.50. The avatar must be the image
        // base address joined to upload/head.png.
        Store.User u = loggedIn("13900004003");
        u.balance = 25.5;
        u.isVip = "1";
        MainActivity main = mineTab().get();
        assertTrue(texts(main).containsAll(Arrays.asList("¥25.50", "400-800-1234", "会员卡")));
        assertEquals(HttpIP.Base_IpIMage + "upload/head.png", shownUrl(main.findViewById(R.id.imv_mine_touxiang)));

        // ids and screens are parallel arrays: the i-th clicked view must start the i-th activity,
        // so a new entry needs both arrays extended at the same index.
        int[] ids = {R.id.ll_my_coupons, R.id.ll_my_zhanghu, R.id.ll_my_jifen, R.id.ll_my_fenxiao, R.id.ll_my_address,
                R.id.ll_my_vipcard, R.id.ll_my_tuijian, R.id.ll_my_set, R.id.ll_my_zhaopin, R.id.imv_mine_mess, R.id.li_per};
        Class<?>[] screens = {CouponsListActivity.class, MyZhangHuActivity.class, MyJiFenActivity.class, MyFenXiaoActivity.class,
                MyAddressActivity.class, MyVipCardActivity.class, IntroduceWinningActivity.class, SettingActivity.class,
                ZhaoPinActivity.class, MyMessActivity.class, PersonalDataActivity.class};
        for (int i = 0; i < ids.length; i++) {
            main.findViewById(ids[i]).performClick();
            // getNextStartedActivity consumes the recorded intent, so each click is checked only
            // against the intent it started.
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void messagesPageRefreshAndAreMarkedRead() {
        Store.User u = loggedIn("13900004004");
        // Adds eleven messages with ids 3 to 13. The later checks expect a first page of 10 and 13
        // items after loading more.
        for (int i = 3; i <= 13; i++) {
            Store.News n = new Store.News();
            n.id = String.valueOf(i);
            n.title = "消息" + i;
            n.msgType = 2;
            n.createDate = "2026-12-02 10:00:00";
            server.store.news.get(u.phone).add(n);
        }
        MyMessActivity mess = Robolectric.buildActivity(MyMessActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyMessActivity.class)).setup().get();
        RecyclerView list = mess.findViewById(R.id.rv_mess);
        waitFor("the first page", () -> texts(mess).contains("消息13"));
        assertEquals(10, list.getAdapter().getItemCount());
        // Showing the first page must mark every stored message read, including those not yet on
        // screen.
        waitFor("the messages read", () -> server.store.news.get(u.phone).stream().allMatch(n -> n.read));

        // Scrolling far past the end loads the next page; 13 items means the remaining 3 were
        // appended.
        list.scrollBy(0, 5000);
        waitFor("the second page", () -> list.getAdapter().getItemCount() == 13);

        // Index 12 is the last added message, id 13. A pull-to-refresh must replace the list with
        // a new first page of 10 that shows its changed title, not append to the list.
        server.store.news.get(u.phone).get(12).title = "消息十三";
        list.scrollToPosition(0);
        refresh(mess, R.id.rl_mess_refresh);
        waitFor("the refreshed first page", () -> texts(mess).contains("消息十三"));
        assertEquals(10, list.getAdapter().getItemCount());
    }

    @Test
    public void personalDataUploadsANewAvatarAndShowsTheReferralCode() throws Exception {
        Store.User u = loggedIn("13900004005");
        // Answers media-store calls with HostMedia so the camera path can resolve its output file.
        Robolectric.setupContentProvider(HostMedia.class, MediaStore.AUTHORITY);
        PersonalDataActivity per = Robolectric.buildActivity(PersonalDataActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonalDataActivity.class)).setup().get();
        waitFor("the profile", () -> texts(per).containsAll(Arrays.asList("用户4005", "13900004005", "推荐码：YQ004005")));

        // Round 0 takes the gallery path and round 1 the camera path; both must end in a crop and
        // an upload.
        byte[] picked = Store.png(200, 30, 30);
        for (int item = 0; item < 2; item++) {
            per.findViewById(R.id.ll_my_touxiang).performClick();
            // The chooser dialog's list is read through its private mListView field so an item can
            // be clicked by position.
            ListView sheet = ReflectionHelpers.getField(ShadowDialog.getLatestDialog(), "mListView");
            sheet.performItemClick(null, item, item);
            Intent host = shadowOf(per).getNextStartedActivity();
            Uri picture;
            // The gallery result carries the picked file in its data. The camera path writes to
            // the EXTRA_OUTPUT Uri that the activity supplied and returns a null intent.
            if (item == 0) {
                assertEquals(Intent.ACTION_PICK, host.getAction());
                picture = Uri.fromFile(new File(per.getCacheDir(), "gallery.png"));
                Files.write(new File(picture.getPath()).toPath(), picked);
                shadowOf(per).receiveResult(host, Activity.RESULT_OK, new Intent().setData(picture));
            } else {
                assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, host.getAction());
                picture = host.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
                Files.write(new File(picture.getPath()).toPath(), picked);
                shadowOf(per).receiveResult(host, Activity.RESULT_OK, null);
            }
            // Either path must then start a crop on exactly that picture Uri.
            Intent crop = shadowOf(per).getNextStartedActivity();
            assertEquals(picture, crop.getData());
            byte[] cropped = Store.png(item * 100, 90, 200);
            Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            // The crop output file gets the cropped bytes while a 150x150 bitmap rides in the data
            // extra. The upload check at the end requires the file's bytes, not the bitmap.
            Files.write(new File(out.getPath()).toPath(), cropped);
            Bitmap small = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
            shadowOf(per).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", small));

            // Upload names are numbered per user, head_<phone>_1.png then head_<phone>_2.png, so
            // each round must produce a new server file.
            String head = "upload/head_" + u.phone + "_" + (item + 1) + ".png";
            waitFor("the upload", () -> head.equals(u.userhead));
            assertArrayEquals(cropped, server.store.files.get("/" + head));
            waitFor("the new avatar shown", () -> (HttpIP.Base_IpIMage + head).equals(shownUrl(per.findViewById(R.id.iv_touxiang))));
        }

        // The referral popup shows the code text and a QR image whose decoded text must equal the
        // user's invite code.
        per.findViewById(R.id.li_tjm).performClick();
        PopupWindow pop = shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("推荐码：YQ004005", ((TextView) pop.getContentView().findViewById(R.id.tv_pop_tjm)).getText().toString());
        ImageView qr = pop.getContentView().findViewById(R.id.imv_pop_erweima);
        assertEquals(u.inviteCode, qrText(qr));
    }

    @Test
    public void newNicknameIsSavedAndShownOnTheMineTab() {
        Store.User u = loggedIn("13900004006");
        // The controller lets the main screen be paused while the profile screens are on top and
        // resumed later. Resuming is when the mine tab must show the new nickname.
        ActivityController<MainActivity> controller = mineTab();
        MainActivity main = controller.get();
        main.findViewById(R.id.li_per).performClick();
        controller.pause();
        PersonalDataActivity per = next(main, PersonalDataActivity.class);
        waitFor("the profile", () -> texts(per).contains("用户4006"));
        per.findViewById(R.id.ll_my_nicheng).performClick();
        ChangeNiChengSctivity change = next(per, ChangeNiChengSctivity.class);
        EditText name = change.findViewById(R.id.et_nicheng);
        assertEquals("用户4006", name.getText().toString());

        // Submitting a cleared field must only toast and leave the stored nickname unchanged.
        change.findViewById(R.id.li_changenc_delete).performClick();
        change.findViewById(R.id.btn_nc_ok).performClick();
        assertEquals("请输入您的昵称！", ShadowToast.getTextOfLatestToast());
        assertEquals("用户4006", u.nickName);

        name.setText("小明");
        change.findViewById(R.id.btn_nc_ok).performClick();
        // The change screen finishes only after saving, so the store is read after it is
        // finishing.
        waitFor("the nickname saved", change::isFinishing);
        assertEquals("小明", u.nickName);
        controller.resume();
        waitFor("the new nickname on the mine tab", () -> texts(main).contains("小明"));
    }

    @Test
    public void hotlinePopupAsksToCallTheServersNumber() {
        loggedIn("13900004007");
        MainActivity main = mineTab().get();
        main.findViewById(R.id.ll_my_lianxi).performClick();
        waitFor("the call popup", () -> shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View pop = shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("是否打电话给：400-800-1234", ((TextView) pop.findViewById(R.id.tv_pop_content)).getText().toString());
        // Confirming first requests CALL_PHONE. Only after the grant comes back through
        // onRequestPermissionsResult does an ACTION_CALL intent start, with a tel: Uri.
        pop.findViewById(R.id.tv_clear).performClick();
        ShadowActivity.PermissionsRequest ask = shadowOf(main).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE}, ask.requestedPermissions);
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        main.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-800-1234", call.getDataString());
    }

    @Test
    public void customerServiceOpensTheChatScreen() {
        loggedIn("13900004008");
        MainActivity main = mineTab().get();
        main.findViewById(R.id.ll_my_kf).performClick();
        Intent chat = shadowOf(main).getNextStartedActivity();
        // The intent is resolved through the package manager, so it may name the screen
        // implicitly, but it must resolve to KeFuActivity.
        assertEquals(KeFuActivity.class.getName(), main.getPackageManager().resolveActivity(chat, 0).activityInfo.name);
        assertTrue(texts(Robolectric.buildActivity(KeFuActivity.class, chat).setup().get()).contains("在线客服"));
    }

    @Test
    public void chatIsToldOnlyTheCurrentUsersOwnInfo() {
        Store.User u = loggedIn("13900004009");
        // A stored chat token and username let MainActivity connect to chat. RongIM's static
        // provider is cleared first, so a non-null value proves this launch installed it.
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "rongToken", "rong4009");
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "username", u.nickName);
        ReflectionHelpers.setStaticField(RongIM.class, "userInfoProvider", null);
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor("the chat connection", () -> ReflectionHelpers.getStaticField(RongIM.class, "userInfoProvider") != null);
        RongIM.UserInfoProvider provider = ReflectionHelpers.getStaticField(RongIM.class, "userInfoProvider");
        // The provider returns the nickname for the user's own token and null for any other id.
        assertEquals(u.nickName, provider.getUserInfo(u.token).getName());
        assertNull(provider.getUserInfo("KEFU_ID_PLACEHOLDER"));
    }

    @Test
    public void personalDataAsksForStorageAndCameraInOneRequest() {
        loggedIn("13900004010");
        // Opening the screen must request storage read, storage write and camera in a single
        // request, without a refusal toast.
        PersonalDataActivity per = Robolectric.buildActivity(PersonalDataActivity.class).setup().get();
        assertFalse(ShadowToast.showedToast("请求权限被拒绝，请重新开启权限"));
        assertTrue(Arrays.asList(shadowOf(per).getLastRequestedPermission().requestedPermissions).containsAll(Arrays.asList(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)));
    }

    @Test
    public void theReferralRowWaitsForTheProfile() {
        loggedIn("13900004011");
        // An expired token makes the profile load end in a login toast. With no profile data, the
        // referral row must open no popup.
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "token", "expired");
        PersonalDataActivity per = Robolectric.buildActivity(PersonalDataActivity.class).setup().get();
        waitFor("the refusal", () -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        per.findViewById(R.id.li_tjm).performClick();
        assertNull(shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    @Test
    public void theReferralQrShowsWhenItsCopyCannotBeSaved() throws Exception {
        Store.User u = loggedIn("13900004012");
        // A directory sits where the QR copy would be saved, so writing the copy fails, yet the
        // popup must still show a QR that decodes to the invite code. The finally block removes
        // the directory.
        File copy = new File(Environment.getExternalStorageDirectory(), "decodeImage.jpg");
        copy.delete();
        assertTrue(copy.mkdirs());
        try {
            PersonalDataActivity per = Robolectric.buildActivity(PersonalDataActivity.class).setup().get();
            waitFor("the profile", () -> texts(per).contains("推荐码：" + u.inviteCode));
            per.findViewById(R.id.li_tjm).performClick();
            PopupWindow pop = shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertEquals(u.inviteCode, qrText(pop.getContentView().findViewById(R.id.imv_pop_erweima)));
        } finally {
            copy.delete();
        }
    }
}
