/*
 * Holds the reply that lists served communities: an envelope whose object holds a list of id and
 * name pairs. There is no logic here, and the list may be null until it is set. A reader shows the
 * names and keeps the id from the same entry.
 */
package com.selnolin.demon;

import java.util.List;

/**
 * Reply of get_commnunity_list.rm: the communities served in an area.
 */
public class ServiceCommunity {

    private String msg;
    private String msgcode;
    /**
     * Null until set; check it before reading the list.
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
         * Entries keep the order they were set in; nothing here drops duplicate ids.
         */
        private List<CommunityListBean> communityList;

        public List<CommunityListBean> getCommunityList() {
            return communityList;
        }

        public void setCommunityList(List<CommunityListBean> communityList) {
            this.communityList = communityList;
        }

        /**
         * One community, with its id and display name.
         */
        public static class CommunityListBean {

            /**
             * Kept as text, so compare ids with equals rather than ==.
             */
            private String communityId;
            private String communityName;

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
        }
    }
}
