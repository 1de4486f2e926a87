// Stand-in for the RongIM IMKit library (not served by any registry): only the members this app calls.
package io.rong.imkit.utils;

import android.content.Context;

public class SystemUtils {

    /**
     * The name of the current process. The app runs in one process, named after its package.
     */
    public static String getCurProcessName(Context context) {
        return context.getPackageName();
    }
}
