package com.selnolin.naibaxiyi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.selnolin.utils.Params;
import com.selnolin.utils.PreferencesUtils;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the stub server runs in this process on a free loopback port, and HttpIP
 * points at it (set before HttpIP is first loaded).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.shared();
    }

    /** The cart lives in static fields, which outlast a test. */
    @After
    public void clearCart() {
        Params.Temp_GWCList.clear();
        Params.Temp_GWCSCPList.clear();
    }

    /** Runs the main looper (advancing its clock) until the condition holds: replies arrive on other threads. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Lets pending replies and delayed posts run for a while. */
    protected static void settle() {
        for (int i = 0; i < 25; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A logged-in user, stored as LoginActivity stores a login. */
    protected static Store.User loggedIn(String phone) {
        Store.User u;
        synchronized (server.store) {
            u = server.store.userOf(phone);
            u.token = server.store.newToken();
        }
        PreferencesUtils.putInt(RuntimeEnvironment.getApplication(), "Login", 1);
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "token", u.token);
        return u;
    }

    private static int lastAddressId = 7000;

    /** An address of u in 望京服务点's 花家地小区, as the server stores a saved one. */
    protected static Store.Address address(Store.User u, String receiver, boolean isDefault) {
        Store.Address a = new Store.Address();
        a.addressId = "A" + (++lastAddressId);
        a.receiver = receiver;
        a.mobile = "1380000" + lastAddressId;
        a.sex = 1;
        a.detail = "1号楼";
        a.communityId = "111";
        a.communityName = "花家地小区";
        a.storeId = "11";
        a.storeName = "望京服务点";
        a.areaId = "1";
        a.areaName = "朝阳区";
        a.isDefault = isDefault;
        synchronized (server.store) {
            server.store.addresses.get(u.phone).add(a);
        }
        return a;
    }

    /** Every shown text of the activity's window. */
    protected static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    /**
     * The activity that the given one starts next, once it has started it (Robolectric gives the last started
     * first; MainActivity's permission request, started earlier, has no component).
     */
    protected static <T extends Activity> ActivityController<T> nextController(Activity from, Class<T> cls) {
        waitFor(cls.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null
                && shadowOf(from).peekNextStartedActivity().getComponent() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup();
    }

    protected static <T extends Activity> T next(Activity from, Class<T> cls) {
        return nextController(from, cls).get();
    }

    /** The app started on the mine tab, once the mine data has come (the user's name shows). */
    protected static ActivityController<MainActivity> mineTab() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.rb_wode).performClick();
        waitFor("the mine tab", () -> texts(controller.get()).contains(PreferencesUtils.getString(controller.get(), "username")));
        return controller;
    }

    /** The text of the QR code that the image view shows, decoded with zxing. */
    protected static String qrText(ImageView view) throws Exception {
        Bitmap qr = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    /** The shown view with that text, or null. */
    protected static View find(View v, String text) {
        if (v.isShown() && v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Pulls the SwipeRefreshLayout down, as the user does. */
    protected static void refresh(Activity a, int id) {
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(a.findViewById(id), "mListener").onRefresh();
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
