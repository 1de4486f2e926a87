/*
 * Holds the invite_award.rm reply for the referral screen. It has the msg and msgcode envelope and
 * object, which gathers the user's invite data and a nested shareInfo with the title, brief and
 * link used when sharing. Every value is kept as the string that was sent and nothing is decoded
 * here, so the caller must decode the Base64 qrode before it can be shown. The field names are the
 * reply keys.
 */
package com.selnolin.demon;

/**
 * Reply of invite_award.rm (referral reward). qrode is a Base64 image of the invite QR code.
 */
public class IntroduceWinning {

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
         * Null when object has no shareInfo key, so check it before reading the title, brief or
         * URL.
         */
        private ShareInfoBean shareInfo;
        /**
         * Relative image path.
         */
        private String inviteAward;
        /**
         * Base64 text rather than a path, unlike inviteAward, and it is stored undecoded.
         */
        private String qrode;
        /**
         * userhead, nickName and inviteCode are plain strings, and each stays null when its key is
         * missing.
         */
        private String userhead;
        private String nickName;
        private String inviteCode;

        public ShareInfoBean getShareInfo() {
            return shareInfo;
        }

        public void setShareInfo(ShareInfoBean shareInfo) {
            this.shareInfo = shareInfo;
        }

        public String getInviteAward() {
            return inviteAward;
        }

        public void setInviteAward(String inviteAward) {
            this.inviteAward = inviteAward;
        }

        public String getQrode() {
            return qrode;
        }

        public void setQrode(String qrode) {
            this.qrode = qrode;
        }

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

        public String getInviteCode() {
            return inviteCode;
        }

        public void setInviteCode(String inviteCode) {
            this.inviteCode = inviteCode;
        }

        public static class ShareInfoBean {

            private String shareTitle;
            private String shareBrief;
            private String shareUrl;

            public String getShareTitle() {
                return shareTitle;
            }

            public void setShareTitle(String shareTitle) {
                this.shareTitle = shareTitle;
            }

            public String getShareBrief() {
                return shareBrief;
            }

            public void setShareBrief(String shareBrief) {
                this.shareBrief = shareBrief;
            }

            public String getShareUrl() {
                return shareUrl;
            }

            public void setShareUrl(String shareUrl) {
                this.shareUrl = shareUrl;
            }
        }
    }
}
