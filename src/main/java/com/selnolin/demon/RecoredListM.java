/*
 * Holds one page of balance records. Unlike most replies, the rows sit at the top level beside msg
 * and msgcode, not under object. Each row is plain text, with income deciding whether the amount
 * counts as money in or out.
 */
package com.selnolin.demon;

import java.util.List;

/**
 * Reply of balance_log.rm (paged recharge or withdrawal records) in rows.
 */
public class RecoredListM {

    private String msg;
    private String msgcode;
    /**
     * One page only; a reader asking for more pages appends each new page's rows to those it
     * already has.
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

        private String title;
        private String createDate;
        /**
         * "1" income, anything else spending.
         */
        private String income;
        /**
         * Text; its direction comes from income, not from a sign in the text.
         */
        private String amount;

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

        /**
         * Compare it with "1".equals(getIncome()), so null, "0" or any other value all count as
         * spending.
         */
        public String getIncome() {
            return income;
        }

        public void setIncome(String income) {
            this.income = income;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
    }
}
