// Stand-in for the WeChat SDK (not served by any registry): only the members this app calls.
// Receives what IWXAPI.handleIntent finds in an Intent from WeChat.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {

    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
