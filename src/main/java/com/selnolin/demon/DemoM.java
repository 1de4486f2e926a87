/*
 * Wraps a list of DemoData entries, each pairing a goods id with a goods count, both kept as
 * strings.
 */
package com.selnolin.demon;

import java.util.List;

public class DemoM {

    List<DemoData> list;

    public List<DemoData> getList() {
        return list;
    }

    public void setList(List<DemoData> list) {
        this.list = list;
    }

    public static  class    DemoData{
        /**
         * The public fields and the accessors reach the same values, so either route can be used
         * to read or set them.
         */
        public   String   goodsCount;
        public   String   goodsid;

        public String getGoodsCount() {
            return goodsCount;
        }

        public void setGoodsCount(String goodsCount) {
            this.goodsCount = goodsCount;
        }

        public String getGoodsid() {
            return goodsid;
        }

        public void setGoodsid(String goodsid) {
            this.goodsid = goodsid;
        }
    }
}
