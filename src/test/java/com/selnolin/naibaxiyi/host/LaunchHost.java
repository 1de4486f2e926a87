/*
 * Resolves the launcher activity through the package manager, starts it visible and lets the
 * server's replies run for a fixed time. It then prints the non-empty text of each shown TextView
 * depth-first and writes the decor view as a PNG.
 */
package com.selnolin.naibaxiyi.host;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

/**
 * Not a unit test (surefire skips it: the name does not end in Test). Starts the stub server on a free
 * loopback port, launches the manifest's MAIN/LAUNCHER activity against it, lets the replies arrive,
 * prints the visible text, saves a PNG of the decor view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchHost {

    @Test
    public void launch() throws Exception {
        System.out.println("=== stub server: " + StubServer.shared().baseUrl());
        Context context = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        ResolveInfo info = context.getPackageManager().resolveActivity(main, 0);
        if (info == null) {
            throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
        }
        // Setting the resolved class makes the Intent explicit, so the activity is started with
        // the same action and category the launcher would use.
        main.setClassName(context, info.activityInfo.name);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls =
                (Class<? extends Activity>) Class.forName(info.activityInfo.name);

        // visible() attaches the window, so the decor view is laid out with a non-zero size before
        // it is measured and drawn below.
        Activity activity = Robolectric.buildActivity(cls, main).setup().visible().get();
        // the replies come from the server on other threads and are handed to the main looper
        for (long end = System.currentTimeMillis() + 4000; System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            // The wait always lasts the full 4000 ms, even when replies arrive sooner, and replies
            // that arrive later are not shown.
            Thread.sleep(50);
        }

        View decor = activity.getWindow().getDecorView();
        System.out.println("=== " + info.activityInfo.name + " (" + decor.getWidth() + "x"
                + decor.getHeight() + ") visible text:");
        printText(decor);

        // Bitmap.createBitmap throws if the decor view's width or height is 0.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(),
                Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The "screenshot" system property overrides the default output path.
        File out = new File(System.getProperty("screenshot", "target/screenshot.png"));
        // getAbsoluteFile() gives a parent even for a bare file name such as "shot.png", whose
        // relative getParentFile() would be null.
        out.getAbsoluteFile().getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("=== screenshot: " + out.getAbsolutePath());
    }

    private static void printText(View v) {
        // A view that is not shown is skipped together with its whole subtree. isShown is false
        // when the view or any ancestor is not visible.
        if (!v.isShown()) {
            return;
        }
        // TextView subclasses such as Button and EditText are printed too.
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) {
                System.out.println(t);
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                printText(g.getChildAt(i));
            }
        }
    }
}
