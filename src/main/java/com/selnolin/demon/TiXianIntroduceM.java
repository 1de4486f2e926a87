package com.selnolin.demon;

/**
 * Reply of draw_intro.rm (withdrawal notes). The key is upper-case: object.DRAW_INTRO.
 */
public class TiXianIntroduceM {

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
        private String DRAW_INTRO;

        public String getDRAW_INTRO() {
            return DRAW_INTRO;
        }

        public void setDRAW_INTRO(String DRAW_INTRO) {
            this.DRAW_INTRO = DRAW_INTRO;
        }
    }
}
