/*
 * Holds the user-agreement reply: an envelope whose object holds only the agreement text. There is
 * no logic here, and the text is null until it is set.
 */
package com.selnolin.demon;

/**
 * Reply of agreement_content.rm (user agreement): object.agreement.
 */
public class UserXieYiM {

    private String msg;
    private String msgcode;
    /**
     * Null until it is set, so check it before calling getAgreement.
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
        private String agreement;

        /**
         * Returns the fragment as stored; nothing here changes or checks it.
         */
        public String getAgreement() {
            return agreement;
        }

        public void setAgreement(String agreement) {
            this.agreement = agreement;
        }
    }
}
