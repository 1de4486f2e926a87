/*
 * Holds the reply for one address being edited: the msg and msgcode envelope, and an ObjectBean
 * with the address fields. Area and community each come as an id together with a display name,
 * while the store comes as an id alone. sex is a plain int code, and nothing here checks its
 * value.
 */
package com.selnolin.demon;

/**
 * Reply of address_detail.rm: one address for editing.
 */
public class AddressDetailM {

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

    /**
     * Field names are in camel case, unlike the snake-case and upper-case keys in AboutUsM and
     * CZIntroduceM.
     */
    public static class ObjectBean {

        /**
         * addressId identifies the address being edited; the other fields hold its current values.
         */
        private String addressId;
        private String receiver;
        private String mobile;
        /**
         * areaId goes with areaName and communityId with communityName, and each pair describes
         * one choice, so the two are set together.
         */
        private String areaId;
        private String areaName;
        /**
         * The store comes as an id only here, while AddressListM.RowsBean carries storeName and
         * has no storeId.
         */
        private String storeId;
        private String communityId;
        private String communityName;
        private String detail;
        /**
         * 1 male, 0 female.
         */
        private int sex;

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

        public String getAreaId() {
            return areaId;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getStoreId() {
            return storeId;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }

        public String getCommunityId() {
            return communityId;
        }

        public void setCommunityId(String communityId) {
            this.communityId = communityId;
        }

        public String getCommunityName() {
            return communityName;
        }

        public void setCommunityName(String communityName) {
            this.communityName = communityName;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        /**
         * Returns the raw int; only 1 and 0 have a meaning, and other values pass through
         * unchanged.
         */
        public int getSex() {
            return sex;
        }

        /**
         * Takes any int; nothing limits it to 0 or 1.
         */
        public void setSex(int sex) {
            this.sex = sex;
        }
    }
}
