// Stand-in for the WeChat SDK (not served by any registry): only the members this app calls.
package com.tencent.mm.sdk.constants;

public interface ConstantsAPI {

    /** The type of a pay request and of its answer. */
    int COMMAND_PAY_BY_WX = 5;
}
