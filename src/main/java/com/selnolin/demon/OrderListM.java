/*
 * Holds one page of order_list.rm orders: the msg and msgcode envelope and a rows list with one
 * row per order. Each row carries the order's identity (orderId, orderNo), its timing (createDate,
 * appointDate, week, openTime, closeTime) and its content (groupIcon, count, orderType). It also
 * carries a status code and the prices: amount, finalAmount, and a floor and ceiling price, each
 * also given in a str form. Three deductions are held as doubles. Nothing is computed here; prices
 * arrive as strings and deductions as numbers, so combining them needs parsing first.
 */
package com.selnolin.demon;

import java.util.List;

/**
 * Reply of order_list.rm (paged orders) in rows.
 */
public class OrderListM {

    private String msg;
    private String msgcode;
    /**
     * Null when the reply has no rows key, so check for null as well as for an empty page.
     */
    private List<RowsBean> rows;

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

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {

        /**
         * orderId and orderNo come from separate keys, and neither is derived from the other here.
         */
        private String orderId;
        private String orderNo;
        private String createDate;
        /**
         * Relative image path.
         */
        private String groupIcon;
        private int count;
        private String appointDate;
        private String week;
        private String openTime;
        private String closeTime;
        /**
         * ISCANCLE, ON_DISPATCH, ON_CONFIRM, ON_PAY, ON_FETCH, ON_TO_STORE, ON_TO_CENTER, ON_WASH,
         * WASHING, ON_BACK_STORE, ON_DELIVER, ON_RECEIVE, ON_COMMENT, FINISHED, REFUNDING or REFUNDED.
         */
        private String status;
        /**
         * Comma-separated codes: CLOTHES, SHOES, TEXTILES, LUXURIES, BAG.
         */
        private String orderType;
        /**
         * amount and finalAmount are strings, so parse them before comparing. As strings, "9.00"
         * sorts after "10.00".
         */
        private String amount;
        private String finalAmount;
        /**
         * floorPrice and ceilingPrice arrive with strFloorPrice and strCeilingPrice beside them.
         * This class keeps all four as they were sent and does not link them.
         */
        private String floorPrice;
        private String ceilingPrice;
        private String strFloorPrice;
        private String strCeilingPrice;
        /**
         * Points deduction; 0 when none.
         */
        private double discount;
        /**
         * Coupon deduction; 0 when none.
         */
        private double couponDiscount;
        /**
         * VIP rate such as 0.85; 1 when none.
         */
        private double discountRate;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getGroupIcon() {
            return groupIcon;
        }

        public void setGroupIcon(String groupIcon) {
            this.groupIcon = groupIcon;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getAppointDate() {
            return appointDate;
        }

        public void setAppointDate(String appointDate) {
            this.appointDate = appointDate;
        }

        public String getWeek() {
            return week;
        }

        public void setWeek(String week) {
            this.week = week;
        }

        public String getOpenTime() {
            return openTime;
        }

        public void setOpenTime(String openTime) {
            this.openTime = openTime;
        }

        public String getCloseTime() {
            return closeTime;
        }

        public void setCloseTime(String closeTime) {
            this.closeTime = closeTime;
        }

        /**
         * Compare the status with equals against the listed codes. A missing key gives null, so
         * write "FINISHED".equals(getStatus()) rather than the reverse.
         */
        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * Several codes can share one string, so split it on commas before matching.
         * "CLOTHES,SHOES" holds two codes and equals neither one alone.
         */
        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getFinalAmount() {
            return finalAmount;
        }

        public void setFinalAmount(String finalAmount) {
            this.finalAmount = finalAmount;
        }

        public String getFloorPrice() {
            return floorPrice;
        }

        public void setFloorPrice(String floorPrice) {
            this.floorPrice = floorPrice;
        }

        public String getCeilingPrice() {
            return ceilingPrice;
        }

        public void setCeilingPrice(String ceilingPrice) {
            this.ceilingPrice = ceilingPrice;
        }

        public String getStrFloorPrice() {
            return strFloorPrice;
        }

        public void setStrFloorPrice(String strFloorPrice) {
            this.strFloorPrice = strFloorPrice;
        }

        public String getStrCeilingPrice() {
            return strCeilingPrice;
        }

        public void setStrCeilingPrice(String strCeilingPrice) {
            this.strCeilingPrice = strCeilingPrice;
        }

        /**
         * discount and couponDiscount are deductions, not rates. A missing key reads 0.0, which
         * matches their no-deduction value.
         */
        public double getDiscount() {
            return discount;
        }

        public void setDiscount(double discount) {
            this.discount = discount;
        }

        public double getCouponDiscount() {
            return couponDiscount;
        }

        public void setCouponDiscount(double couponDiscount) {
            this.couponDiscount = couponDiscount;
        }

        /**
         * A missing discountRate key leaves 0.0, not the 1 that means no rate. With a rate of
         * 0.85, a price of 100 scales to 85.
         */
        public double getDiscountRate() {
            return discountRate;
        }

        public void setDiscountRate(double discountRate) {
            this.discountRate = discountRate;
        }
    }
}
