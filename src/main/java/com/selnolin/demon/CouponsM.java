/*
 * Holds one page of the my_coupon_list.rm reply. The msg and msgcode envelope sits at the top, and
 * object wraps couponList, where each entry describes one coupon the user holds. The field names
 * are the reply's keys, so renaming a field stops it from being filled. Nothing is computed here,
 * and unset fields keep Java defaults: null, or 0 for ints.
 */
package com.selnolin.demon;

import java.util.List;

/**
 * Reply of my_coupon_list.rm (paged coupons).
 */
public class CouponsM {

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
         * Stays null when object has no couponList key, so a caller must check for null as well as
         * for an empty list.
         */
        private List<CouponListBean> couponList;

        public List<CouponListBean> getCouponList() {
            return couponList;
        }

        public void setCouponList(List<CouponListBean> couponList) {
            this.couponList = couponList;
        }

        public static class CouponListBean {

            private String userCouponId;
            /**
             * The money values are kept as the strings that were sent. A caller must parse amount
             * and requireAmount before any arithmetic, and a missing one is null.
             */
            private String amount;
            private String requireAmount;
            private String expireDate;
            /**
             * CLOTHES, SHOES, TEXTILES, LUXURIES, BAG or ALL.
             */
            private String couponType;
            /**
             * 1 usable, 2 used, 3 expired.
             */
            private int status;
            /**
             * 1 cash coupon, 0 discount coupon.
             */
            private int isCash;

            public String getUserCouponId() {
                return userCouponId;
            }

            public void setUserCouponId(String userCouponId) {
                this.userCouponId = userCouponId;
            }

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
             * Returns 0 when the reply had no status key. That value is outside the 1, 2, 3 set,
             * so a switch on it needs a default branch.
             */
            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            /**
             * An int here, unlike the string isCash of the data_init.rm coupons, so compare it
             * with 1 rather than with "1". A missing key reads 0, which is the discount-coupon
             * value.
             */
            public int getIsCash() {
                return isCash;
            }

            public void setIsCash(int isCash) {
                this.isCash = isCash;
            }
        }
    }
}
