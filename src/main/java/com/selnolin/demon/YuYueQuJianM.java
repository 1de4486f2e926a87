/*
 * Holds the booking-page reply: an envelope whose object gives the default address, the spendable
 * points with their value per point, the VIP rate, the coupon count, the priced total and the list
 * of the user's coupons. There is no logic here. A reader works out each price deduction from
 * these raw values itself. The coupon class is Serializable, so the list can travel between
 * screens.
 */
package com.selnolin.demon;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of appoint_page.rm (booking page): default address, points, coupons and the priced total.
 */
public class YuYueQuJianM {

    private String msg;
    private String msgcode;
    /**
     * Null until it is set; every booking value is read through it.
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
         * Read together with receiver: when receiver is empty there is no address, so this id is
         * not used.
         */
        private String addressId;
        /**
         * Empty when the user has no address yet.
         */
        private String receiver;
        private String mobile;
        private String defaultAddress;
        /**
         * Text, compared with equals rather than as a number.
         */
        private String communityId;
        /**
         * Points that can be spent; 0 hides the points row.
         */
        private int centAmount;
        /**
         * Yuan per point, e.g. 0.01.
         */
        private double ruleValue;
        /**
         * VIP rate such as 0.8.
         */
        private double vipDiscount;
        /**
         * A count sent as text, so it must be parsed before being compared with 0.
         */
        private String abledCouponCount;
        /**
         * Decimal text, so it must be parsed before any deduction is applied to it.
         */
        private String finalAmount;
        /**
         * Address of the booking notes page.
         */
        private String appointmentDeclare;
        /**
         * May be null or empty; each entry carries its own usable flag, so its size is not the
         * number of usable coupons.
         */
        private List<UserCouponsBean> userCoupons;

        public String getAddressId() {
            return addressId;
        }

        public void setAddressId(String addressId) {
            this.addressId = addressId;
        }

        public String getReceiver() {
            return receiver;
        }

        public void setReceiver(String receiver) {
            this.receiver = receiver;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getDefaultAddress() {
            return defaultAddress;
        }

        public void setDefaultAddress(String defaultAddress) {
            this.defaultAddress = defaultAddress;
        }

        public String getCommunityId() {
            return communityId;
        }

        public void setCommunityId(String communityId) {
            this.communityId = communityId;
        }

        /**
         * A primitive int, so an unset value reads as 0, which hides the points row.
         */
        public int getCentAmount() {
            return centAmount;
        }

        public void setCentAmount(int centAmount) {
            this.centAmount = centAmount;
        }

        /**
         * The points value is centAmount times this rate, e.g. 250 points at 0.01 give 2.50 yuan.
         */
        public double getRuleValue() {
            return ruleValue;
        }

        public void setRuleValue(double ruleValue) {
            this.ruleValue = ruleValue;
        }

        /**
         * The VIP price is the amount times this rate, e.g. 100 at 0.8 gives 80.
         */
        public double getVipDiscount() {
            return vipDiscount;
        }

        public void setVipDiscount(double vipDiscount) {
            this.vipDiscount = vipDiscount;
        }

        public String getAbledCouponCount() {
            return abledCouponCount;
        }

        public void setAbledCouponCount(String abledCouponCount) {
            this.abledCouponCount = abledCouponCount;
        }

        public String getFinalAmount() {
            return finalAmount;
        }

        public void setFinalAmount(String finalAmount) {
            this.finalAmount = finalAmount;
        }

        public String getAppointmentDeclare() {
            return appointmentDeclare;
        }

        public void setAppointmentDeclare(String appointmentDeclare) {
            this.appointmentDeclare = appointmentDeclare;
        }

        public List<UserCouponsBean> getUserCoupons() {
            return userCoupons;
        }

        public void setUserCoupons(List<UserCouponsBean> userCoupons) {
            this.userCoupons = userCoupons;
        }

        /**
         * Serializable, because the list is passed to the coupon picker as an Intent extra.
         */
        public static class UserCouponsBean implements Serializable {

            /**
             * Every field is a String or an int, both of which can be serialized; any field added
             * here must be serializable as well, or passing the list as an extra fails.
             */
            private String userCouponId;
            /**
             * Read together with isCash, since that flag tells whether this is a cash coupon or a
             * discount coupon.
             */
            private String amount;
            private String requireAmount;
            /**
             * Date text as sent; nothing here compares it with today's date.
             */
            private String expireDate;
            /**
             * CLOTHES, SHOES, TEXTILES, LUXURIES, BAG or ALL.
             */
            private String couponType;
            /**
             * 1 usable, 0 not.
             */
            private int isAbled;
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

            /**
             * The same codes as an order's orderType, plus ALL.
             */
            public String getCouponType() {
                return couponType;
            }

            public void setCouponType(String couponType) {
                this.couponType = couponType;
            }

            /**
             * Only 1 means usable, so 0 and an unset value, which reads as 0, both mean not
             * usable.
             */
            public int getIsAbled() {
                return isAbled;
            }

            public void setIsAbled(int isAbled) {
                this.isAbled = isAbled;
            }

            /**
             * Only 1 marks a cash coupon; an unset value reads as 0, the same as a discount
             * coupon.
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
