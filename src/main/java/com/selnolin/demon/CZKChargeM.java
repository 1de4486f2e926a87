/*
 * Holds the card top-up reply: the msg and msgcode envelope plus an object with a single amount
 * field.
 */
package com.selnolin.demon;

/**
 * Reply of charge_by_card.rm (top up by card): object.amount is the new balance.
 */
public class CZKChargeM {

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
         * The balance stays as text exactly as received. It can be shown as it is, but it has to
         * be parsed before any arithmetic.
         */
        private String amount;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
    }
}
