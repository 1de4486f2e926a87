/*
 * Holds one balance response: a message, a numeric code, status text and three boolean flags, plus
 * an ObjectBean that carries the amounts. The sample response in the existing comment uses keys
 * that match these field names, and the keys of its nested object match the fields of ObjectBean.
 * The class only has getters and setters, so the code that reads it decides what the values mean.
 */
package com.selnolin.demon;

public class BalanceM {

    /**
     * msg : 加载成功
     * msgcode : 1
     * status : success
     * object : {"couponDiscount":"0.0","isEnough":1,"balance":"12666","centAmount":100,"orderAmount":"128","finalAmount":28,"centDiscount":"100.0"}
     */


    private String msg;
    /**
     * Primitive fields start at 0 or false, so a response that leaves out msgcode or a flag reads
     * the same as one that sends 0 or false.
     */
    private int msgcode;
    private String status;
    /**
     * Null until set, so callers must check it before reading any amounts.
     */
    private ObjectBean object;
    private boolean success;
    private boolean close;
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
     * Types follow the sample: couponDiscount, balance, orderAmount and centDiscount are quoted
     * there and held as Strings, while isEnough, centAmount and finalAmount are bare there and
     * held as ints.
     */
    public static class ObjectBean {
        /**
         * couponDiscount : 0.0
         * isEnough : 1
         * balance : 12666
         * centAmount : 100
         * orderAmount : 128
         * finalAmount : 28
         * centDiscount : 100.0
         */

        private String couponDiscount;
        private int isEnough;
        /**
         * Held as text, so any arithmetic on it needs parsing first; the sample value is 12666.
         */
        private String balance;
        private int centAmount;
        private String orderAmount;
        /**
         * Being an int, this field cannot hold a fractional part, unlike the String amounts beside
         * it.
         */
        private int finalAmount;
        private String centDiscount;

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

        public int getCentAmount() {
            return centAmount;
        }

        public void setCentAmount(int centAmount) {
            this.centAmount = centAmount;
        }

        public String getOrderAmount() {
            return orderAmount;
        }

        public void setOrderAmount(String orderAmount) {
            this.orderAmount = orderAmount;
        }

        public int getFinalAmount() {
            return finalAmount;
        }

        public void setFinalAmount(int finalAmount) {
            this.finalAmount = finalAmount;
        }

        public String getCentDiscount() {
            return centDiscount;
        }

        public void setCentDiscount(String centDiscount) {
            this.centDiscount = centDiscount;
        }
    }
}
