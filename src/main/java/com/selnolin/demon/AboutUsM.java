/*
 * Holds the parsed about-us reply: the msg and msgcode envelope, and an object with the about_us
 * text.
 */
package com.selnolin.demon;

/**
 * Reply of aboutus_data.rm (about us): object.about_us.
 */
public class AboutUsM {

    /**
     * msg and msgcode form the same envelope that every reply class in this package carries;
     * object holds the payload.
     */
    private String msg;
    private String msgcode;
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

    /**
     * The field keeps the key's spelling, underscore included, as the class comment names it.
     */
    public static class ObjectBean {

        /**
         * An HTML fragment, shown inside a fixed page in a WebView.
         */
        private String about_us;

        public String getAbout_us() {
            return about_us;
        }

        public void setAbout_us(String about_us) {
            this.about_us = about_us;
        }
    }
}
