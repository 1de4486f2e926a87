// Stand-in for the Umeng share SDK (not served by any registry): only the members this app calls.
// The platforms a share can go to.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE
}
