package com.selnolin.demon;

/**
 * Reply of charge_by_card.rm when binding a VIP card: the envelope only.
 */
public class BindVipCardM {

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
