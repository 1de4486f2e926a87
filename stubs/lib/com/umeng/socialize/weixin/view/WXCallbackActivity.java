// Stand-in for the Umeng share SDK (not served by any registry): only the members this app calls.
// The screen WeChat opens to report a share. No WeChat is here, so it has nothing to handle and
// closes at once.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
