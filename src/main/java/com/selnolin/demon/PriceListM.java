/*
 * Holds the price list for one type group: an envelope whose object holds a list of types, each
 * with its name and its products. There is no logic here; reads walk from the object to each type
 * and then to its products. Each list may be null until it is set.
 */
package com.selnolin.demon;

import java.util.List;

/**
 * Reply of price_center.rm for one type group: its types and their products.
 */
public class PriceListM {

    private String msg;
    private String msgcode;
    /**
     * Null until set; check it before reading typeGroup.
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
         * Despite its name, each entry is one type inside the group, so the list's size is the
         * number of types, not groups.
         */
        private List<TypeGroupBean> typeGroup;

        public List<TypeGroupBean> getTypeGroup() {
            return typeGroup;
        }

        public void setTypeGroup(List<TypeGroupBean> typeGroup) {
            this.typeGroup = typeGroup;
        }

        public static class TypeGroupBean {

            private String typeName;
            /**
             * The products of this type only; the same product name may appear under another type.
             */
            private List<ProductsBean> products;

            public String getTypeName() {
                return typeName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            public List<ProductsBean> getProducts() {
                return products;
            }

            public void setProducts(List<ProductsBean> products) {
                this.products = products;
            }

            public static class ProductsBean {

                private String productName;
                /**
                 * Display text for the price, not a number; it is shown as sent and not parsed
                 * here.
                 */
                private String unitPriceStr;
                /**
                 * Washing time in days.
                 */
                private int period;

                public String getProductName() {
                    return productName;
                }

                public void setProductName(String productName) {
                    this.productName = productName;
                }

                public String getUnitPriceStr() {
                    return unitPriceStr;
                }

                public void setUnitPriceStr(String unitPriceStr) {
                    this.unitPriceStr = unitPriceStr;
                }

                /**
                 * A primitive int, so an unset period reads as 0 days.
                 */
                public int getPeriod() {
                    return period;
                }

                public void setPeriod(int period) {
                    this.period = period;
                }
            }
        }
    }
}
