/*
 * Holds a profile response: a numeric code plus an ObjectBean with the user's nickname, head image
 * address, id, balance, cent count, news count, contact value and three VIP-related strings. The
 * class only has getters and setters, so it stores values without checking them.
 */
package com.selnolin.demon;

public class MineM {

    /**
     * msgcode : 1
     * object : {"nickName":"","cent":66,"call_us":"000000000","news":0,"userInfoId":"10001","userhead":"http://img.example/head.jpg","balance":"11500"}
     */

    private int msgcode;
    /**
     * Null until set, so callers must check it before reading any profile field.
     */
    private ObjectBean object;

    public int getMsgcode() {
        return msgcode;
    }

    public void setMsgcode(int msgcode) {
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
         * nickName :
         * cent : 66
         * call_us : 000000000
         * news : 0
         * userInfoId : 10001
         * userhead : http://img.example/head.jpg
         * balance : 11500
         */

        private String nickName;
        /**
         * Primitive, so it reads 0 when the response leaves it out, the same as an explicit 0; the
         * sample gives 66.
         */
        private int cent;
        private String call_us;
        /**
         * Also an int that defaults to 0; the sample gives 0.
         */
        private int news;
        private String userInfoId;
        private String userhead;
        /**
         * Kept as text, not as a number, so comparisons or sums need parsing first; the sample
         * gives 11500.
         */
        private String balance;
        private String vipRight;
        /**
         * isVip, vipRight and vipCardNo do not appear in the sample above, and they stay null when
         * a response leaves them out.
         */
        private String isVip;
        private String vipCardNo;

        public String getIsVip() {
            return isVip;
        }

        public void setIsVip(String isVip) {
            this.isVip = isVip;
        }

        public String getVipCardNo() {
            return vipCardNo;
        }

        public void setVipCardNo(String vipCardNo) {
            this.vipCardNo = vipCardNo;
        }

        public String getVipRight() {
            return vipRight;
        }

        public void setVipRight(String vipRight) {
            this.vipRight = vipRight;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getCall_us() {
            return call_us;
        }

        public void setCall_us(String call_us) {
            this.call_us = call_us;
        }

        public int getCent() {
            return cent;
        }

        public void setCent(int cent) {
            this.cent = cent;
        }

        public int getNews() {
            return news;
        }

        public void setNews(int news) {
            this.news = news;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getUserInfoId() {
            return userInfoId;
        }

        public void setUserInfoId(String userInfoId) {
            this.userInfoId = userInfoId;
        }

        public String getUserhead() {
            return userhead;
        }

        public void setUserhead(String userhead) {
            this.userhead = userhead;
        }
    }
}
