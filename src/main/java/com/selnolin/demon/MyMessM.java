/*
 * Holds one page of msg_list.rm messages: the msg and msgcode envelope and a rows list. Each row
 * gives one message's msgType, createDate and title.
 */
package com.selnolin.demon;

import java.util.List;

/**
 * Reply of msg_list.rm (paged messages) in rows.
 */
public class MyMessM {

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
         * 1 system message, 2 follow-up message.
         */
        private int msgType;
        private String createDate;
        private String title;

        /**
         * A missing msgType key reads 0, which is neither the system nor the follow-up value, so a
         * switch on it needs a default branch.
         */
        public int getMsgType() {
            return msgType;
        }

        public void setMsgType(int msgType) {
            this.msgType = msgType;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
