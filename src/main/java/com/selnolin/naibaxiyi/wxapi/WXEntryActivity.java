/*
 * Subclasses the Umeng WeChat callback activity unchanged and adds no behavior of its own.
 */
package com.selnolin.naibaxiyi.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
