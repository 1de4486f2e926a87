/*
 * Holds one page of saved addresses: the msg and msgcode envelope and a rows list with one
 * RowsBean per address. Unlike most replies in this package, the list sits at the top level rather
 * than inside an object. Each row carries the area, store and community names for display, the
 * address and community ids, and an int flag for the default address.
 */
package com.selnolin.demon;

import java.util.List;

/**
 * Reply of address_list.rm (paged addresses) in rows.
 */
public class AddressListM {

    private String msg;
    private String msgcode;
    /**
     * The parsed list is returned and replaced by reference, not copied.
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

    /**
     * Compared with AddressDetailM.ObjectBean, a row has storeName instead of storeId, and it has
     * no areaId and no sex. So the ids needed to fill an edit form are not all here; addressId
     * identifies the row.
     */
    public static class RowsBean {

        private String addressId;
        private String receiver;
        private String mobile;
        private String areaName;
        private String storeName;
        private String communityId;
        private String communityName;
        private String detail;
        /**
         * 1 for the default address, 0 otherwise.
         */
        private int isDefault;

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

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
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
         * Only 1 marks the default, so any other value, including an unset 0, counts as not the
         * default.
         */
        public int getIsDefault() {
            return isDefault;
        }

        /**
         * Takes any int; nothing makes sure that only one row in a list has the value 1.
         */
        public void setIsDefault(int isDefault) {
            this.isDefault = isDefault;
        }
    }
}
