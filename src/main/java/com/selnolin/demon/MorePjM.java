/*
 * Holds one page of more_appraisal.rm reviews: the msg and msgcode envelope and a rows list. Each
 * entry is one review with the reviewer's userhead and nickName, the review's createDate and
 * content, and a star rating.
 */
package com.selnolin.demon;

import java.util.List;

/**
 * Reply of more_appraisal.rm (paged reviews) in rows.
 */
public class MorePjM {

    private String msg;
    private String msgcode;
    /**
     * Null when the reply has no rows key, so a caller appending pages must check for null as well
     * as for an empty list.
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

        private String userhead;
        private String nickName;
        private String createDate;
        private String content;
        /**
         * An int, so a missing star key reads 0, and a caller cannot tell a zero rating from an
         * absent key.
         */
        private int star;

        public String getUserhead() {
            return userhead;
        }

        public void setUserhead(String userhead) {
            this.userhead = userhead;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getStar() {
            return star;
        }

        public void setStar(int star) {
            this.star = star;
        }
    }
}
