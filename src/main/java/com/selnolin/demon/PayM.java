package com.selnolin.demon;

/**
 * Reply of pay_sub.rm (pay from the balance): the envelope only; the screen forwards the raw msgcode.
 */
public class PayM {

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
