/*
 * Holds the comm_login_sub.rm reply. It has the msg and msgcode envelope and object, which carries
 * token, rongToken, the user's nickName and userhead, and the isVip and isReg flags. Nothing is
 * stored or checked here, so callers take the values they need from object. The field names are
 * the reply keys.
 */
package com.selnolin.demon;

/**
 * Reply of comm_login_sub.rm. isVip and isReg are "1"/"0" strings.
 */
public class LoginM {

    private String msg;
    private String msgcode;
    /**
     * Null when the reply has no object key, so check it before reading the token.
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

        private String token;
        private String rongToken;
        private String nickName;
        private String userhead;
        /**
         * Read isVip and isReg with "1".equals(value). A missing key leaves the field null, and
         * that form then returns false instead of throwing.
         */
        private String isVip;
        private String isReg;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getRongToken() {
            return rongToken;
        }

        public void setRongToken(String rongToken) {
            this.rongToken = rongToken;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getUserhead() {
            return userhead;
        }

        public void setUserhead(String userhead) {
            this.userhead = userhead;
        }

        public String getIsVip() {
            return isVip;
        }

        public void setIsVip(String isVip) {
            this.isVip = isVip;
        }

        public String getIsReg() {
            return isReg;
        }

        public void setIsReg(String isReg) {
            this.isReg = isReg;
        }
    }
}
