// Stand-in for the Baidu Mobstat SDK (not served by any registry): only the members this app calls.
// There is no statistics service here: both calls do nothing.
package com.baidu.mobstat;

import android.content.Context;

public class StatService {

    public static void start(Context context) {
        // No statistics are collected.
    }

    public static void setDebugOn(boolean debugOn) {
        // Nothing to log.
    }
}
