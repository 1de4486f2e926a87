// Stand-in for the WeChat SDK (not served by any registry): only the members this app calls.
// A request sent to WeChat.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {

    public abstract int getType();
}
