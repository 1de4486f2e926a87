// Stand-in for the WeChat SDK (not served by any registry): only the members this app calls.
// WeChat's answer to a request: errCode 0 = done, -1 = error, -2 = cancelled by the user.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

    public int errCode;
    public String errStr;

    public abstract int getType();
}
