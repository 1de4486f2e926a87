/*
 * Carries the join us reply as a message and code plus an object with one string field, read
 * through the chain getObject().getJoinUs().
 */
package com.selnolin.demon;

/**
 * Reply of join_us.rm (join us): object.joinUs.
 */
public class ZhaoPinM {

    private String msg;
    private String msgcode;
    /**
     * Null when the reply has no object, so callers must check it before reading the fragment.
     */
    private ObjectBean object;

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

    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    public static class ObjectBean {

        /**
         * An HTML fragment, shown inside a fixed page in a WebView.
         */
        private String joinUs;

        public String getJoinUs() {
            return joinUs;
        }

        public void setJoinUs(String joinUs) {
            this.joinUs = joinUs;
        }
    }
}
