package com.selnolin.demon;

/**
 * Reply of msg_clean.rm (mark messages read): the envelope only.
 */
public class ClearUnReadM {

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
