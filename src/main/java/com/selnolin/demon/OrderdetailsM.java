/*
 * Holds the parsed order-detail reply as plain getters and setters with no logic. The msg and
 * msgcode envelope wraps object, which carries one OrderBean, a list of ProductsBean lines and a
 * list of TrailsBean entries. Nothing here computes, checks or copies a value. Each field stays
 * null, or 0 for int and double, until it is set, so a reader must check object and each list
 * before using them. Money travels as text, so a reader parses it itself.
 */
package com.selnolin.demon;

import java.util.List;

/**
 * Reply of order_detail.rm: the order, its products and its trail (newest first).
 */
public class OrderdetailsM {

    /**
     * The same msg and msgcode pair opens each of these reply classes; msg is free text and
     * carries no status of its own.
     */
    private String msg;
    /**
     * Kept as a String, so compare it with equals on text rather than as a number.
     */
    private String msgcode;
    /**
     * Null whenever object was never set, so getObject can return null even when msgcode is
     * present.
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
         * The single order header; the lists beside it are separate, and nothing links them to it
         * by id.
         */
        private OrderBean order;
        /**
         * May be null or empty; nothing here ties its size to the order's count.
         */
        private List<ProductsBean> products;
        /**
         * Because trails run newest first, index 0 holds the current state and the last entry
         * holds the first step.
         */
        private List<TrailsBean> trails;

        public OrderBean getOrder() {
            return order;
        }

        public void setOrder(OrderBean order) {
            this.order = order;
        }

        public List<ProductsBean> getProducts() {
            return products;
        }

        public void setProducts(List<ProductsBean> products) {
            this.products = products;
        }

        public List<TrailsBean> getTrails() {
            return trails;
        }

        public void setTrails(List<TrailsBean> trails) {
            this.trails = trails;
        }

        /**
         * The order header; every amount in it is text except count and discountRate.
         */
        public static class OrderBean {

            private String receiver;
            private String telephone;
            private String destination;
            /**
             * Comma-separated codes: CLOTHES, SHOES, TEXTILES, LUXURIES, BAG.
             */
            private String orderType;
            private String groupIcon;
            /**
             * Decimal text, so it must be parsed before any sum; nothing here checks that it is
             * numeric.
             */
            private String finalAmount;
            /**
             * A primitive int, so an unset count reads as 0, the same as an order with no pieces.
             */
            private int count;
            private String orderNo;
            /**
             * The date, week, and opening and closing times are four separate strings; nothing
             * here joins or checks them against each other.
             */
            private String appointDate;
            private String week;
            private String openTime;
            private String closeTime;
            /**
             * Numeric status code as a string: "-1", "1" ... "15".
             */
            private String status;
            /**
             * "0" when no coupon was used.
             */
            private String couponDiscount;
            /**
             * "0" when no points were used.
             */
            private String discount;
            /**
             * VIP rate such as 0.85; 1 or 0 when none.
             */
            private double discountRate;
            private String storeId;
            /**
             * The floor and ceiling prices are independent strings; nothing here checks that the
             * floor is not above the ceiling.
             */
            private String floorPrice;
            private String ceilingPrice;

            public String getReceiver() {
                return receiver;
            }

            public void setReceiver(String receiver) {
                this.receiver = receiver;
            }

            public String getTelephone() {
                return telephone;
            }

            public void setTelephone(String telephone) {
                this.telephone = telephone;
            }

            public String getDestination() {
                return destination;
            }

            public void setDestination(String destination) {
                this.destination = destination;
            }

            public String getOrderType() {
                return orderType;
            }

            public void setOrderType(String orderType) {
                this.orderType = orderType;
            }

            public String getGroupIcon() {
                return groupIcon;
            }

            public void setGroupIcon(String groupIcon) {
                this.groupIcon = groupIcon;
            }

            public String getFinalAmount() {
                return finalAmount;
            }

            public void setFinalAmount(String finalAmount) {
                this.finalAmount = finalAmount;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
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
             * The status is text, so compare it with equals, e.g. "15".equals(getStatus()); == on
             * two strings compares references, not their content.
             */
            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            /**
             * The text "0" means no coupon, so a test against "0" must compare strings or parse
             * the number first.
             */
            public String getCouponDiscount() {
                return couponDiscount;
            }

            public void setCouponDiscount(String couponDiscount) {
                this.couponDiscount = couponDiscount;
            }

            public String getDiscount() {
                return discount;
            }

            public void setDiscount(String discount) {
                this.discount = discount;
            }

            /**
             * Both 0 and 1 mean no VIP rate, so a reader applying it must treat 0 apart: 100 times
             * 0.85 gives 85, but 100 times 0 would give 0 instead of leaving 100.
             */
            public double getDiscountRate() {
                return discountRate;
            }

            public void setDiscountRate(double discountRate) {
                this.discountRate = discountRate;
            }

            public String getStoreId() {
                return storeId;
            }

            public void setStoreId(String storeId) {
                this.storeId = storeId;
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
        }

        /**
         * One product line of the order; its total is count times the parsed unitPrice, e.g. 3 and
         * "12.00" give 36.00.
         */
        public static class ProductsBean {

            private String productIcon;
            private String productName;
            private int count;
            /**
             * Text, so it must be parsed before it is multiplied by count.
             */
            private String unitPrice;

            public String getProductIcon() {
                return productIcon;
            }

            public void setProductIcon(String productIcon) {
                this.productIcon = productIcon;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public String getUnitPrice() {
                return unitPrice;
            }

            public void setUnitPrice(String unitPrice) {
                this.unitPrice = unitPrice;
            }
        }

        /**
         * One step of the order's trail, with its time, a remark and a state code.
         */
        public static class TrailsBean {

            /**
             * Date text as sent; entries are not sorted here, so their order is the order they
             * were set in.
             */
            private String createDate;
            private String remark;
            /**
             * Status code such as ON_DISPATCH or FINISHED.
             */
            private String state;

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }
        }
    }
}
