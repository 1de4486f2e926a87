// Stand-in for the WeChat SDK (not served by any registry): only the members this app calls.
// The app's link to WeChat.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    /** Returns false when the request could not be handed to WeChat. */
    boolean sendReq(BaseReq req);

    /** Returns true and calls the handler when the Intent carries a message from WeChat. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
