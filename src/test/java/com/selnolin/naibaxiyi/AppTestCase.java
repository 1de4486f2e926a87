package com.selnolin.naibaxiyi;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnolin.utils.PreferencesUtils;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.fail;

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

    /** Every shown text of the activity's window. */
    protected static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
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
