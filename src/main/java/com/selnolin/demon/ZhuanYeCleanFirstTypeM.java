/*
 * Models the product type reply as nested beans: a message and code, an object with a list of type
 * groups, and for each group a list of product types with names, image paths, intro text and a
 * client selection flag. Every nested class also implements Serializable. Java serialization
 * writes the whole object graph and fails with NotSerializableException on any member that is not
 * serializable, and the lists must likewise be serializable implementations. The beans only store
 * and return values, keeping the list references they are given.
 */
package com.selnolin.demon;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of type_list.rm: the type groups (洗衣, 洗鞋, 洗家纺, 奢侈品养护, 袋洗) and their types.
 * Serializable, because the group list travels in the fragments' argument Bundle.
 */
public class ZhuanYeCleanFirstTypeM implements Serializable {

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

    public static class ObjectBean implements Serializable {

        /**
         * Stays null when the reply lists no groups; the getter returns this same list, so edits
         * through it change what later readers see.
         */
        private List<TypeGroupBean> typeGroup;

        public List<TypeGroupBean> getTypeGroup() {
            return typeGroup;
        }

        public void setTypeGroup(List<TypeGroupBean> typeGroup) {
            this.typeGroup = typeGroup;
        }

        public static class TypeGroupBean implements Serializable {

            private String typeGroupId;
            private String groupName;
            /**
             * Serialized together with its group, so each type, its check flag included, travels
             * along with it.
             */
            private List<ProTypesBean> proTypes;

            public String getTypeGroupId() {
                return typeGroupId;
            }

            public void setTypeGroupId(String typeGroupId) {
                this.typeGroupId = typeGroupId;
            }

            public String getGroupName() {
                return groupName;
            }

            public void setGroupName(String groupName) {
                this.groupName = groupName;
            }

            public List<ProTypesBean> getProTypes() {
                return proTypes;
            }

            public void setProTypes(List<ProTypesBean> proTypes) {
                this.proTypes = proTypes;
            }

            public static class ProTypesBean implements Serializable {

                private String proTypeId;
                private String typeName;
                /**
                 * Relative image path.
                 */
                private String typeIcon;
                /**
                 * Relative image path.
                 */
                private String typeImage;
                /**
                 * HTML fragment.
                 */
                private String typeIntro;
                private String particularIntro;
                /**
                 * Client side: 1 for the selected tab, 0 otherwise. Not sent by the server.
                 */
                private int check;

                public String getProTypeId() {
                    return proTypeId;
                }

                public void setProTypeId(String proTypeId) {
                    this.proTypeId = proTypeId;
                }

                public String getTypeName() {
                    return typeName;
                }

                public void setTypeName(String typeName) {
                    this.typeName = typeName;
                }

                public String getTypeIcon() {
                    return typeIcon;
                }

                /**
                 * Kept exactly as given; since the value is a relative path, whoever shows the
                 * image must build the full address.
                 */
                public void setTypeIcon(String typeIcon) {
                    this.typeIcon = typeIcon;
                }

                public String getTypeImage() {
                    return typeImage;
                }

                public void setTypeImage(String typeImage) {
                    this.typeImage = typeImage;
                }

                public String getTypeIntro() {
                    return typeIntro;
                }

                public void setTypeIntro(String typeIntro) {
                    this.typeIntro = typeIntro;
                }

                public String getParticularIntro() {
                    return particularIntro;
                }

                public void setParticularIntro(String particularIntro) {
                    this.particularIntro = particularIntro;
                }

                public int getCheck() {
                    return check;
                }

                /**
                 * Only this type's flag changes, and clearing the flag on the group's other types
                 * is left to the caller. Because check is a plain int field, it is serialized with
                 * the rest.
                 */
                public void setCheck(int check) {
                    this.check = check;
                }
            }
        }
    }
}
