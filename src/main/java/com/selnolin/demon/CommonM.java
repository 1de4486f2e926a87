package com.selnolin.demon;

/**
 * Reply with no data: the envelope only. The screens read msgcode and msg from the raw JSON.
 */
public class CommonM {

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
