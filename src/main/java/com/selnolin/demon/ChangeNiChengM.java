package com.selnolin.demon;

/**
 * Reply of userinfo_update.rm (nickname or Alipay account change): the envelope only.
 */
public class ChangeNiChengM {

    private String msg;
    private String msgcode;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsgcode() {
        return msgcode;
    }

    public void setMsgcode(String msgcode) {
        this.msgcode = msgcode;
    }
}
