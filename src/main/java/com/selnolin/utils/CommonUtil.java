package com.selnolin.utils;

import android.content.Context;
import android.widget.Toast;

import java.util.regex.Pattern;

public class CommonUtil {

    /**
     * Mainland mobile numbers: 11 digits starting with 1 and a second digit 3-9.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * Shows a short toast. Fragments pass getActivity(), which is null once they are detached, so a
     * null context shows nothing.
     */
    public static void showToask(Context context, String msg) {
        if (context == null) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static boolean isMobileNumber(String mobile) {
        return mobile != null && MOBILE.matcher(mobile.trim()).matches();
    }

}
