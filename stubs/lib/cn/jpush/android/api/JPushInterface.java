// Stand-in for the JPush SDK (not served by any registry): only the members this app calls.
// There is no push service here: setAlias only reports success (code 0, the alias, no tags) to the
// callback, posted on the main thread as the SDK answers later.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class JPushInterface {

    public static void setAlias(Context context, final String alias, final TagAliasCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.gotResult(0, alias, null);
                }
            }
        });
    }
}
