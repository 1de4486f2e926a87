/*
 * Holds the version-check reply: an envelope whose object gives the latest version number, whether
 * the update is forced, its title, its notes and a download address. There is no logic here, so
 * the comparison with the installed version is left to the caller.
 */
package com.selnolin.demon;

/**
 * Reply of get_version_comm.rm. versionNo is dotted ("1.0.2"); force "1" means the update is compulsory.
 */
public class UpdateVersionM {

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
         * Dotted text, so compare it part by part as numbers; as plain text, "1.0.10" sorts before
         * "1.0.9", although 10 is greater than 9.
         */
        private String versionNo;
        /**
         * Compare it with "1".equals(getForce()), so null or any other value means the update can
         * be skipped.
         */
        private String force;
        private String title;
        /**
         * The update notes text, shown as sent.
         */
        private String content;
        /**
         * Download address of the apk.
         */
        private String url;

        public String getVersionNo() {
            return versionNo;
        }

        public void setVersionNo(String versionNo) {
            this.versionNo = versionNo;
        }

        public String getForce() {
            return force;
        }

        public void setForce(String force) {
            this.force = force;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
