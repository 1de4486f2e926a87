/*
 * Holds a response made of a numeric code and a single string object, with only getters and
 * setters.
 */
package com.selnolin.demon;

public class ChongzhiM {

    /**
     * msgcode : 1
     * object : {"signType":"MD5","payInfo":"biz_content=...&charset=utf-8&format=json&version=1.0&notifyur=http%3a%2f%2fapi.example%2fAlipay%2fnotify.aspx&signType=RSA&sign=YOUR_SIGN&method=alipay.trade.app.pay&app_id=YOUR_APP_ID"}
     */

    private int msgcode;
    /**
     * Typed as String rather than as a nested class, so the caller has to pull out any fields
     * inside it.
     */
    private String object;

    public int getMsgcode() {
        return msgcode;
    }

    public void setMsgcode(int msgcode) {
        this.msgcode = msgcode;
    }

    public String getObject() {
        return object;
    }

    public void setObject(String object) {
        this.object = object;
    }


}
