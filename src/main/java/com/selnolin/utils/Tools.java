package com.selnolin.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class Tools {

    /**
     * The app's versionName, e.g. "1.0.0"; "" if it cannot be read.
     */
    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * True when the amount is a number other than zero (something was chosen), e.g. "33.0" gives
     * true and "0.0" false. Text that is not a number gives false.
     */
    public static boolean isNotZero(String amount) {
        try {
            return Double.parseDouble(amount) != 0;
        } catch (Exception e) {
            return false;
        }
    }

}
