/*
 * Holds the data_init.rm reply: the msg and msgcode envelope, plus object, whose coupons list
 * carries the coupons for the welcome pop-up. Each coupon has the same amount, requireAmount,
 * expireDate and couponType keys as a my_coupon_list.rm coupon, but no id or status, and its
 * isCash is a string rather than an int. The field names are the reply keys, and unset fields stay
 * null.
 */
package com.selnolin.demon;

import java.util.List;

/**
 * Reply of data_init.rm: the coupons to show in the welcome pop-up.
 */
public class DataInitM {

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
         * Null when object has no coupons key, so a caller must check for null as well as for an
         * empty list.
         */
        private List<CouponsBean> coupons;

        public List<CouponsBean> getCoupons() {
            return coupons;
        }

        public void setCoupons(List<CouponsBean> coupons) {
            this.coupons = coupons;
        }

        public static class CouponsBean {

            private String amount;
            private String requireAmount;
            private String expireDate;
            /**
             * CLOTHES, SHOES, TEXTILES, LUXURIES, BAG or ALL.
             */
            private String couponType;
            /**
             * "1" for a cash coupon, otherwise a discount coupon.
             */
            private String isCash;

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getRequireAmount() {
                return requireAmount;
            }

            public void setRequireAmount(String requireAmount) {
                this.requireAmount = requireAmount;
            }

            public String getExpireDate() {
                return expireDate;
            }

            public void setExpireDate(String expireDate) {
                this.expireDate = expireDate;
            }

            public String getCouponType() {
                return couponType;
            }

            public void setCouponType(String couponType) {
                this.couponType = couponType;
            }

            /**
             * Test it with "1".equals(getIsCash()) rather than the reverse. The field is null when
             * the key is missing, and that form then returns false, which is the discount-coupon
             * case, instead of throwing.
             */
            public String getIsCash() {
                return isCash;
            }

            public void setIsCash(String isCash) {
                this.isCash = isCash;
            }
        }
    }
}
