package com.selnolin.demon;

/**
 * Reply of security_code_login.rm (send the login code): the envelope only; msg is kept by the login screen.
 */
public class GetYZMM {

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
