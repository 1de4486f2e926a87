/*
 * Holds the stores of one area: the msg and msgcode envelope, then an object whose storeList pairs
 * each storeId with a storeName. The nesting matches AreaListM.
 */
package com.selnolin.demon;

import java.util.List;

/**
 * Reply of get_direction_list.rm: the service points (stores) of an area.
 */
public class CityListM {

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
         * The parsed list is returned and replaced by reference.
         */
        private List<StoreListBean> storeList;

        public List<StoreListBean> getStoreList() {
            return storeList;
        }

        public void setStoreList(List<StoreListBean> storeList) {
            this.storeList = storeList;
        }

        /**
         * storeId is the same id that AddressDetailM.ObjectBean keeps, and storeName is the name
         * that AddressListM.RowsBean shows.
         */
        public static class StoreListBean {

            private String storeId;
            private String storeName;

            public String getStoreId() {
                return storeId;
            }

            public void setStoreId(String storeId) {
                this.storeId = storeId;
            }

            public String getStoreName() {
                return storeName;
            }

            public void setStoreName(String storeName) {
                this.storeName = storeName;
            }
        }
    }
}
