package com.selnolin.demon;

import java.util.List;

/**
 * Not a reply: the goods list sent as goodsInfo. ToolUtils.getJson serialises a GoodListBean
 * holding the list, giving {"list":[{"goodsCount":"2","goodsId":"..."}]}, and the callers cut
 * the array out of it.
 */
public class GoodListBean {

    private List<GoodListData> list;

    public List<GoodListData> getList() {
        return list;
    }

    public void setList(List<GoodListData> list) {
        this.list = list;
    }

    public static class GoodListData {

        private String goodsCount;
        private String goodsId;

        public String getGoodsCount() {
            return goodsCount;
        }

        public void setGoodsCount(String goodsCount) {
            this.goodsCount = goodsCount;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }
    }
}
