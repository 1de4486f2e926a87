/*
 * Three levels mirror the reply: the envelope, then object, then the areaList of id and name
 * pairs.
 */
package com.selnolin.demon;

import java.util.List;

/**
 * Reply of area_list.rm: the areas (districts) the service covers, object.areaList[] with
 * areaId and areaName. Used by AreaActivity, the first step of choosing an address's area.
 */
public class AreaListM {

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
         * Returned by reference, so a caller that changes the returned list changes this object
         * too.
         */
        private List<AreaListBean> areaList;

        public List<AreaListBean> getAreaList() {
            return areaList;
        }

        public void setAreaList(List<AreaListBean> areaList) {
            this.areaList = areaList;
        }

        /**
         * An area's id and its display name, the same pair that AddressDetailM.ObjectBean keeps
         * for the chosen area.
         */
        public static class AreaListBean {

            private String areaId;
            private String areaName;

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
        }
    }
}
