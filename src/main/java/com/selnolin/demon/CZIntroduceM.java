package com.selnolin.demon;

/**
 * Reply of charge_intro.rm (recharge notes). The key is upper-case: object.CHARGE_INTRO.
 */
public class CZIntroduceM {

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

    public static class ObjectBean {

        /**
         * An HTML fragment, shown inside a fixed page in a WebView.
         */
        private String CHARGE_INTRO;

        public String getCHARGE_INTRO() {
            return CHARGE_INTRO;
        }

        public void setCHARGE_INTRO(String CHARGE_INTRO) {
            this.CHARGE_INTRO = CHARGE_INTRO;
        }
    }
}
