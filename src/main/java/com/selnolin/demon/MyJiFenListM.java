/*
 * Holds the my_cent.rm reply: the msg and msgcode envelope and object. Object carries the user's
 * points total in cent and one page of the points log in centLog. Each log entry has an id, a
 * title, a createDate, a points amount in ammount and a type that says whether the points were
 * gained or spent.
 */
package com.selnolin.demon;

import java.util.List;

/**
 * Reply of my_cent.rm (points total and paged points log). The key ammount is spelled so.
 */
public class MyJiFenListM {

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
         * An int total, so a missing cent key reads 0, the same as a real total of zero.
         */
        private int cent;
        private List<CentLogBean> centLog;

        public int getCent() {
            return cent;
        }

        public void setCent(int cent) {
            this.cent = cent;
        }

        public List<CentLogBean> getCentLog() {
            return centLog;
        }

        public void setCentLog(List<CentLogBean> centLog) {
            this.centLog = centLog;
        }

        public static class CentLogBean {

            private String centLogId;
            private String title;
            private String createDate;
            /**
             * The direction comes from type, not from this value. A row with ammount 50 and type 2
             * reads as 50 points spent.
             */
            private int ammount;
            /**
             * 1 points gained, otherwise points spent.
             */
            private int type;

            public String getCentLogId() {
                return centLogId;
            }

            public void setCentLogId(String centLogId) {
                this.centLogId = centLogId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public int getAmmount() {
                return ammount;
            }

            public void setAmmount(int ammount) {
                this.ammount = ammount;
            }

            /**
             * A missing type key reads 0, which counts as spent because only 1 means gained.
             */
            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }
}
