/*
 * Holds the products of one type and also serves as the cart entry model. The reply fields arrive
 * as text and stay text, prices included, and are parsed where they are used. num, isChoose and
 * check are plain ints that start at 0 and change only through their setters. Each of the three
 * classes implements Serializable, so a whole reply or a single product can go through Java
 * serialization.
 */
package com.selnolin.demon;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of pro_clean.rm: the products of one type. ProductsBean is also the cart entry
 * (Params.Temp_GWCList and friends), so it carries client-side fields and is Serializable.
 */
public class CleanTypeListM implements Serializable {

    /**
     * The envelope fields are Strings, so the outer class serializes along with its nested object.
     */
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
         * Returned by reference, so setting num or isChoose on an element changes the product held
         * in this list.
         */
        private List<ProductsBean> products;

        public List<ProductsBean> getProducts() {
            return products;
        }

        public void setProducts(List<ProductsBean> products) {
            this.products = products;
        }

        /**
         * Static and Serializable on its own, so a product can be serialized without its enclosing
         * reply. No serialVersionUID is declared, so adding or removing a field changes the
         * computed id, and copies serialized before the change cannot be read back.
         */
        public static class ProductsBean implements Serializable {

            private String productId;
            private String productName;
            /**
             * Relative image path.
             */
            private String productIcon;
            /**
             * "1" washing, "2" shoes, "3" home textiles, "4" luxury care, "5" bag.
             */
            private String typeGroupId;
            /**
             * Decimal price as text, parsed with Double.parseDouble.
             */
            private String unitPriceStr;
            /**
             * Upper price for luxury care, parsed with Double.parseDouble.
             */
            private String ceilingPriceStr;
            /**
             * Four more text fields from the reply, kept unparsed; isAble and notAble are Strings,
             * not booleans.
             */
            private String intro;
            private String standard;
            private String isAble;
            private String notAble;
            /**
             * Client side: the quantity in the cart.
             */
            private int num;
            /**
             * Client side: 0 ticked in the cart panel and counted, 1 unticked.
             */
            private int isChoose;
            /**
             * Client side: 1 when a luxury-care item is selected.
             */
            private int check;

            public String getProductId() {
                return productId;
            }

            public void setProductId(String productId) {
                this.productId = productId;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public String getProductIcon() {
                return productIcon;
            }

            public void setProductIcon(String productIcon) {
                this.productIcon = productIcon;
            }

            /**
             * A String code, so it is compared as text: "1" equals "1", but it is never equal to
             * the int 1.
             */
            public String getTypeGroupId() {
                return typeGroupId;
            }

            public void setTypeGroupId(String typeGroupId) {
                this.typeGroupId = typeGroupId;
            }

            /**
             * Returns the text as received; for example, Double.parseDouble("12.50") gives 12.5.
             * Empty or non-numeric text throws NumberFormatException and null throws
             * NullPointerException, so those cases need handling before parsing.
             */
            public String getUnitPriceStr() {
                return unitPriceStr;
            }

            public void setUnitPriceStr(String unitPriceStr) {
                this.unitPriceStr = unitPriceStr;
            }

            /**
             * Parsed the same way as the unit price, with the same exceptions on empty, bad or
             * null text.
             */
            public String getCeilingPriceStr() {
                return ceilingPriceStr;
            }

            public void setCeilingPriceStr(String ceilingPriceStr) {
                this.ceilingPriceStr = ceilingPriceStr;
            }

            public String getIntro() {
                return intro;
            }

            public void setIntro(String intro) {
                this.intro = intro;
            }

            public String getStandard() {
                return standard;
            }

            public void setStandard(String standard) {
                this.standard = standard;
            }

            public String getIsAble() {
                return isAble;
            }

            public void setIsAble(String isAble) {
                this.isAble = isAble;
            }

            public String getNotAble() {
                return notAble;
            }

            public void setNotAble(String notAble) {
                this.notAble = notAble;
            }

            public int getNum() {
                return num;
            }

            /**
             * No bound is checked, so 0 or a negative quantity is stored as given.
             */
            public void setNum(int num) {
                this.num = num;
            }

            public int getIsChoose() {
                return isChoose;
            }

            /**
             * An int starts at 0, so a newly parsed product counts as ticked until it is set to 1.
             */
            public void setIsChoose(int isChoose) {
                this.isChoose = isChoose;
            }

            public int getCheck() {
                return check;
            }

            /**
             * Starts at 0, so a luxury-care item is not selected until this is set to 1.
             */
            public void setCheck(int check) {
                this.check = check;
            }
        }
    }
}
