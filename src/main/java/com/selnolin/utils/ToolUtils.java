package com.selnolin.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.selnolin.demon.GoodListBean;

import java.util.List;

public class ToolUtils {

    public static int dp2px(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * The goods as compact JSON wrapped in a four-letter key: {"list":[{...},{...}]}. Callers cut
     * the first 8 characters and the last one to get the bare array.
     */
    public static String getJson(List<GoodListBean.GoodListData> list) {
        GoodListBean bean = new GoodListBean();
        bean.setList(list);
        return new Gson().toJson(bean);
    }

}
