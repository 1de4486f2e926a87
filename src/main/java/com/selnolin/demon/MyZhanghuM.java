/*
 * Holds the my_balance.rm reply: the msg and msgcode envelope and object. Object carries the
 * account balance, the alipay flag and one page of the balance log in balanceLog. Each log entry
 * has a title, a body, a createDate, an amount, the income flag and an int type. Money values are
 * kept as the strings that were sent and must be parsed before any arithmetic, and the field names
 * are the reply keys.
 */
package com.selnolin.demon;

import java.util.List;

/**
 * Reply of my_balance.rm (paged balance log).
 */
public class MyZhanghuM {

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
         * A string, so a missing key gives null rather than zero.
         */
        private String balance;
        /**
         * 1 when an Alipay account is bound, 0 otherwise.
         */
        private int alipay;
        /**
         * Null when object has no balanceLog key, so check for null as well as for an empty page.
         */
        private List<BalanceLogBean> balanceLog;

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        /**
         * A missing alipay key reads 0, the same as having no bound account.
         */
        public int getAlipay() {
            return alipay;
        }

        public void setAlipay(int alipay) {
            this.alipay = alipay;
        }

        public List<BalanceLogBean> getBalanceLog() {
            return balanceLog;
        }

        public void setBalanceLog(List<BalanceLogBean> balanceLog) {
            this.balanceLog = balanceLog;
        }

        public static class BalanceLogBean {

            private String title;
            private String body;
            private String createDate;
            /**
             * "1" income, "0" spending.
             */
            private String income;
            private String amount;
            private int type;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getBody() {
                return body;
            }

            public void setBody(String body) {
                this.body = body;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            /**
             * A string flag, so test it with "1".equals(getIncome()). With that test "1" reads as
             * income, and anything else, including null, falls to the spending side.
             */
            public String getIncome() {
                return income;
            }

            public void setIncome(String income) {
                this.income = income;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }
}
