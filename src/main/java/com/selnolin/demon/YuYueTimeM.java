/*
 * Holds the reply for the pickup time list as plain beans: a message and code at the top, then an
 * object whose list of days each carries its own list of time slots. The classes only store and
 * return values. Setters keep the list reference they are given, so getters hand back that same
 * list, and a list missing from the reply stays null. The two check fields are not filled from the
 * reply and start at 0 until the client sets them.
 */
package com.selnolin.demon;

import java.util.List;

/**
 * Reply of time_list.rm: the next days and their pickup slots.
 */
public class YuYueTimeM {

    private String msg;
    private String msgcode;
    /**
     * Null when the reply carries no object, so callers reaching for the dates must test it first.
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
         * Null when the reply has no dates; the getter returns this very list, so edits made
         * through it are seen by every later reader.
         */
        private List<DatesBean> dates;

        public List<DatesBean> getDates() {
            return dates;
        }

        public void setDates(List<DatesBean> dates) {
            this.dates = dates;
        }

        public static class DatesBean {

            private String week;
            private String dateString;
            private String dateRecord;
            /**
             * Holds the slots of this day only; stays null when the day lists none.
             */
            private List<OrderTimesBean> orderTimes;
            /**
             * Client side: 1 for the selected day.
             */
            private int check;

            public String getWeek() {
                return week;
            }

            public void setWeek(String week) {
                this.week = week;
            }

            public String getDateString() {
                return dateString;
            }

            public void setDateString(String dateString) {
                this.dateString = dateString;
            }

            public String getDateRecord() {
                return dateRecord;
            }

            public void setDateRecord(String dateRecord) {
                this.dateRecord = dateRecord;
            }

            public List<OrderTimesBean> getOrderTimes() {
                return orderTimes;
            }

            public void setOrderTimes(List<OrderTimesBean> orderTimes) {
                this.orderTimes = orderTimes;
            }

            public int getCheck() {
                return check;
            }

            /**
             * Sets only this day's flag and touches no other day, so keeping a single selected day
             * is up to the caller.
             */
            public void setCheck(int check) {
                this.check = check;
            }

            public static class OrderTimesBean {

                private String timeId;
                private String timeString;
                /**
                 * 1 bookable, 0 full.
                 */
                private int isAble;
                /**
                 * Client side: 1 for the selected slot.
                 */
                private int check;

                public String getTimeId() {
                    return timeId;
                }

                public void setTimeId(String timeId) {
                    this.timeId = timeId;
                }

                public String getTimeString() {
                    return timeString;
                }

                public void setTimeString(String timeString) {
                    this.timeString = timeString;
                }

                public int getIsAble() {
                    return isAble;
                }

                /**
                 * Stores any int without a check; 1 and 0 are the only values the field's comment
                 * gives meaning to.
                 */
                public void setIsAble(int isAble) {
                    this.isAble = isAble;
                }

                public int getCheck() {
                    return check;
                }

                /**
                 * Changes only this slot; clearing the flag on the day's other slots is left to
                 * the caller.
                 */
                public void setCheck(int check) {
                    this.check = check;
                }
            }
        }
    }
}
