/*
 * Holds the help_center.rm reply: the msg and msgcode envelope and a rows list, in which each
 * entry pairs one question with its answer text.
 */
package com.selnolin.demon;

import java.util.List;

/**
 * Reply of help_center.rm: questions and answers in rows.
 */
public class HelpM {

    private String msg;
    private String msgcode;
    /**
     * Null when the reply has no rows key. Rows keep the order in which they were sent, since
     * nothing here sorts them.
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

        private String question;
        private String answer;

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }
    }
}
