package com.selnolin.demon;

/**
 * Reply of userhead_update.rm. object is a plain string: the new relative avatar path.
 */
public class UploadPicM {

    private String msg;
    private String msgcode;
    private String object;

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

    public String getObject() {
        return object;
    }

    public void setObject(String object) {
        this.object = object;
    }
}
