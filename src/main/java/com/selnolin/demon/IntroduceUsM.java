/*
 * Holds the intro_us.rm reply: the msg and msgcode envelope and object, whose single introUs field
 * carries the introduce-us text.
 */
package com.selnolin.demon;

/**
 * Reply of intro_us.rm (introduce us): object.introUs.
 */
public class IntroduceUsM {

    private String msg;
    private String msgcode;
    /**
     * Null when the reply has no object key, so check it before calling getIntroUs.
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
        private String introUs;

        public String getIntroUs() {
            return introUs;
        }

        public void setIntroUs(String introUs) {
            this.introUs = introUs;
        }
    }
}
