/*
 * Carries only msg and msgcode for the address-save reply, so success is judged from msgcode
 * alone.
 */
package com.selnolin.demon;

/**
 * Reply of address_save.rm: the envelope only.
 */
public class SaveAddressM {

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
