/*
 * Holds a payment summary response: a message, a numeric code, status text, three boolean flags
 * and an ObjectBean with amounts. Unlike BalanceM, every amount in ObjectBean is a String, and the
 * nested object also carries centRatio and centLimit. The class only stores values through getters
 * and setters; nothing here computes or checks the amounts.
 */
package com.selnolin.demon;

public class PayMessM {

    /**
     * msg : 显示成功
     * msgcode : 1
     * status : success
     * object : {"balance":"4658","centAmount":"100.0","orderAmount":"0","finalAmount":"-20.23","centDiscount":"120.23","centRatio":"0","centLimit":"100.0"}
     * success : true
     * close : false
     * refrsh : false
     */

    private String msg;
    /**
     * Primitive fields default to 0 or false, so a missing msgcode or flag cannot be told apart
     * from an explicit 0 or false.
     */
    private int msgcode;
    private String status;
    /**
     * Null until set, so read it only after checking.
     */
    private ObjectBean object;
    private boolean success;
    private boolean close;
    /**
     * The sample spells this key refrsh, the same as the field and its accessors.
     */
    private boolean refrsh;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getMsgcode() {
        return msgcode;
    }

    public void setMsgcode(int msgcode) {
        this.msgcode = msgcode;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isClose() {
        return close;
    }

    public void setClose(boolean close) {
        this.close = close;
    }

    public boolean isRefrsh() {
        return refrsh;
    }

    public void setRefrsh(boolean refrsh) {
        this.refrsh = refrsh;
    }

    /**
     * Every amount is a String, so a value such as the sample's -20.23 keeps its sign and decimals
     * as text and must be parsed before any arithmetic.
     */
    public static class ObjectBean {
        /**
         * balance : 4658
         * centAmount : 100.0
         * orderAmount : 0
         * finalAmount : -20.23
         * centDiscount : 120.23
         * centRatio : 0
         * centLimit : 100.0
         */

        private String balance;
        private String centAmount;
        /**
         * couponDiscount and isEnough are absent from the sample; when a response omits them,
         * couponDiscount stays null and isEnough reads 0.
         */
        private String couponDiscount;
        private String orderAmount;
        private String finalAmount;
        private String centDiscount;
        private String centRatio;
        /**
         * centRatio and centLimit are kept exactly as sent, for example "0" and "100.0" in the
         * sample.
         */
        private String centLimit;
        /**
         * The only numeric field in ObjectBean, and it reads 0 when absent.
         */
        private int isEnough;

        public String getCouponDiscount() {
            return couponDiscount;
        }

        public void setCouponDiscount(String couponDiscount) {
            this.couponDiscount = couponDiscount;
        }

        public int getIsEnough() {
            return isEnough;
        }

        public void setIsEnough(int isEnough) {
            this.isEnough = isEnough;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getCentAmount() {
            return centAmount;
        }

        public void setCentAmount(String centAmount) {
            this.centAmount = centAmount;
        }

        public String getOrderAmount() {
            return orderAmount;
        }

        public void setOrderAmount(String orderAmount) {
            this.orderAmount = orderAmount;
        }

        public String getFinalAmount() {
            return finalAmount;
        }

        public void setFinalAmount(String finalAmount) {
            this.finalAmount = finalAmount;
        }

        public String getCentDiscount() {
            return centDiscount;
        }

        public void setCentDiscount(String centDiscount) {
            this.centDiscount = centDiscount;
        }

        public String getCentRatio() {
            return centRatio;
        }

        public void setCentRatio(String centRatio) {
            this.centRatio = centRatio;
        }

        public String getCentLimit() {
            return centLimit;
        }

        public void setCentLimit(String centLimit) {
            this.centLimit = centLimit;
        }
    }
}
