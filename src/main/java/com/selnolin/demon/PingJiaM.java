/*
 * Carries only msg and msgcode for the review reply, with no object, so success is judged from
 * msgcode alone.
 */
package com.selnolin.demon;

/**
 * Reply of appraisal_sub.rm (order review): the envelope only.
 */
public class PingJiaM {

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
