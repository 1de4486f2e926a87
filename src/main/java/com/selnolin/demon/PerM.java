/*
 * Holds the personal-data reply: an envelope with an object of profile fields and nothing else.
 * Each field is a plain getter and setter with no checks, so unset values read as null.
 */
package com.selnolin.demon;

/**
 * Reply of userinfo.rm (personal data). userhead is a relative path; qrode is a Base64 image of the invite QR code.
 */
public class PerM {

    private String msg;
    private String msgcode;
    /**
     * Null until it is set; each profile field is read through it.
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
         * A relative path, so it must be joined to a base address before an image can be loaded
         * from it.
         */
        private String userhead;
        private String nickName;
        private String telephone;
        private String inviteCode;
        /**
         * The bound Alipay account, empty when none.
         */
        private String alipay;
        /**
         * Base64 text, not an image; it must be decoded to bytes before it can be drawn.
         */
        private String qrode;

        public String getUserhead() {
            return userhead;
        }

        public void setUserhead(String userhead) {
            this.userhead = userhead;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public String getInviteCode() {
            return inviteCode;
        }

        public void setInviteCode(String inviteCode) {
            this.inviteCode = inviteCode;
        }

        /**
         * The empty string means no account, but the value can also be null if it was never set,
         * so test for both.
         */
        public String getAlipay() {
            return alipay;
        }

        public void setAlipay(String alipay) {
            this.alipay = alipay;
        }

        public String getQrode() {
            return qrode;
        }

        public void setQrode(String qrode) {
            this.qrode = qrode;
        }
    }
}
