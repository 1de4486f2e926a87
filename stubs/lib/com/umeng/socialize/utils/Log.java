// Stand-in for the Umeng share SDK (not served by any registry): only the members this app calls.
// The SDK's logger; writes to Logcat.
package com.umeng.socialize.utils;

public class Log {

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }
}
