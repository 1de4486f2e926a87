/*
 * Holds a distribution listing response: a numeric code and an ObjectBean with a total amount and
 * a list of DistributionsBean entries, one per related user. Each entry carries level-one and
 * level-two contribution values, the user's id, nickname and head image, and an order amount. The
 * class only has getters and setters, so callers read object first, then distributions, then each
 * entry.
 */
package com.selnolin.demon;

import java.util.List;

public class MyFenXiaoM {

    /**
     * msgcode : 1
     * object : {"distributions":[{"levelOneId":"10001","distributionId":"10002","levelTwoDevote":"0","nickName":"user1","levelOneDevote":"0","orderAmount":0,"userInfoId":"10002","userhead":"http://img.example/head.png"}],"totalAmount":210}
     * status : success
     * msg : 加载成功
     */

    private int msgcode;
    /**
     * The sample also has status and msg keys, but no fields are declared for them here, so those
     * values are not kept.
     */
    private ObjectBean object;


    public int getMsgcode() {
        return msgcode;
    }

    public void setMsgcode(int msgcode) {
        this.msgcode = msgcode;
    }

    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    /**
     * totalAmount is a double although the sample gives the whole number 210, so totals with a
     * fractional part can be held.
     */
    public static class ObjectBean {
        /**
         * distributions : [{"levelOneId":"10001","distributionId":"10002","levelTwoDevote":"0","nickName":"user1","levelOneDevote":"0","orderAmount":0,"userInfoId":"10002","userhead":"http://img.example/head.png"}]
         * totalAmount : 210
         */

        private double totalAmount;
        /**
         * Null if never set, so callers must handle a missing list as well as an empty one.
         */
        private List<DistributionsBean> distributions;


        public double getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(double totalAmount) {
            this.totalAmount = totalAmount;
        }

        public List<DistributionsBean> getDistributions() {
            return distributions;
        }

        public void setDistributions(List<DistributionsBean> distributions) {
            this.distributions = distributions;
        }

        /**
         * levelOneDevote and levelTwoDevote are Strings, given as "0" in the sample, so adding
         * them needs parsing first.
         */
        public static class DistributionsBean {
            /**
             * levelOneId : 10001
             * distributionId : 10002
             * levelTwoDevote : 0
             * nickName : user1
             * levelOneDevote : 0
             * orderAmount : 0
             * userInfoId : 10002
             * userhead : http://img.example/head.png
             */

            private String levelOneId;
            /**
             * distributionId, levelOneId and userInfoId are kept as Strings even though the sample
             * values are digits, so leading zeros and large values stay unchanged.
             */
            private String distributionId;
            private String levelTwoDevote;
            private String nickName;
            private String levelOneDevote;
            /**
             * An int, unlike the String contribution fields; it defaults to 0 when absent, which
             * is also the sample value.
             */
            private int orderAmount;
            private String userInfoId;
            private String userhead;

            public String getLevelOneId() {
                return levelOneId;
            }

            public void setLevelOneId(String levelOneId) {
                this.levelOneId = levelOneId;
            }

            public String getDistributionId() {
                return distributionId;
            }

            public void setDistributionId(String distributionId) {
                this.distributionId = distributionId;
            }

            public String getLevelTwoDevote() {
                return levelTwoDevote;
            }

            public void setLevelTwoDevote(String levelTwoDevote) {
                this.levelTwoDevote = levelTwoDevote;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getLevelOneDevote() {
                return levelOneDevote;
            }

            public void setLevelOneDevote(String levelOneDevote) {
                this.levelOneDevote = levelOneDevote;
            }

            public int getOrderAmount() {
                return orderAmount;
            }

            public void setOrderAmount(int orderAmount) {
                this.orderAmount = orderAmount;
            }

            public String getUserInfoId() {
                return userInfoId;
            }

            public void setUserInfoId(String userInfoId) {
                this.userInfoId = userInfoId;
            }

            public String getUserhead() {
                return userhead;
            }

            public void setUserhead(String userhead) {
                this.userhead = userhead;
            }
        }
    }
}
