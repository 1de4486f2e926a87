/*
 * Holds the home-page reply: an envelope whose object has an unread count and three lists, for
 * sliders, groups and appraisals. Each nested class is a plain holder with getters and setters and
 * no logic. The lists are independent of each other and may each be null until set, so a screen
 * reads each one after checking it.
 */
package com.selnolin.demon;

import java.util.List;

/**
 * Reply of home_data.rm (home page). news is the unread message count.
 */
public class SYM {

    private String msg;
    /**
     * Text, compared as a string.
     */
    private String msgcode;
    /**
     * Null until it is set; every home-page value is reached through it.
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
         * A primitive int, so an unset value reads as 0, the same as having no unread messages.
         */
        private int news;
        /**
         * Slider images in the order they were set; nothing here sorts them.
         */
        private List<SlidersBean> sliders;
        /**
         * Group entries, each with a name and an icon path.
         */
        private List<GroupsBean> groups;
        /**
         * Recent reviews, each with its author, date, text and star count.
         */
        private List<AppraisalBean> appraisal;

        public int getNews() {
            return news;
        }

        public void setNews(int news) {
            this.news = news;
        }

        public List<SlidersBean> getSliders() {
            return sliders;
        }

        public void setSliders(List<SlidersBean> sliders) {
            this.sliders = sliders;
        }

        public List<GroupsBean> getGroups() {
            return groups;
        }

        public void setGroups(List<GroupsBean> groups) {
            this.groups = groups;
        }

        public List<AppraisalBean> getAppraisal() {
            return appraisal;
        }

        public void setAppraisal(List<AppraisalBean> appraisal) {
            this.appraisal = appraisal;
        }

        /**
         * One slider, which holds only its image path.
         */
        public static class SlidersBean {

            /**
             * Relative image path.
             */
            private String sliderImg;

            public String getSliderImg() {
                return sliderImg;
            }

            public void setSliderImg(String sliderImg) {
                this.sliderImg = sliderImg;
            }
        }

        /**
         * One group, with its display name and icon.
         */
        public static class GroupsBean {

            private String groupName;
            /**
             * Relative image path.
             */
            private String groupIcon;

            public String getGroupName() {
                return groupName;
            }

            public void setGroupName(String groupName) {
                this.groupName = groupName;
            }

            public String getGroupIcon() {
                return groupIcon;
            }

            public void setGroupIcon(String groupIcon) {
                this.groupIcon = groupIcon;
            }
        }

        /**
         * One review as shown on the home page.
         */
        public static class AppraisalBean {

            private String userhead;
            private String nickName;
            /**
             * Date text as sent; nothing here parses or orders it.
             */
            private String createDate;
            private String content;
            /**
             * Number of stars drawn, 0 to 5.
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

            /**
             * Stored as sent; nothing here holds it within the 0 to 5 range, so a value of 7 would
             * be kept as 7.
             */
            public int getStar() {
                return star;
            }

            public void setStar(int star) {
                this.star = star;
            }
        }
    }
}
