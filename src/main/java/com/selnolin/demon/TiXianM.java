package com.selnolin.demon;

/**
 * Reply of able_amount.rm, read by TiXianActivity: object.ableAmount is the amount that may be
 * withdrawn (decimal text, e.g. "12.50"), object.alipay the bound Alipay account ("" when none is
 * bound).
 */
public class TiXianM {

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

        private String ableAmount;
        private String alipay;

        public String getAbleAmount() {
            return ableAmount;
        }

        public void setAbleAmount(String ableAmount) {
            this.ableAmount = ableAmount;
        }

        public String getAlipay() {
            return alipay;
        }

        public void setAlipay(String alipay) {
            this.alipay = alipay;
        }
    }
}
