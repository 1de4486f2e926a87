/*
 * Holds app-wide state as public static fields: flags, counters, the chosen address and visit
 * time, coupon amounts, and in-memory cart lists. Any class reads and writes them directly. The
 * values last only as long as the process, so after a restart they return to their defaults: 0 for
 * numbers, null for strings, and new empty lists.
 */
package com.selnolin.utils;

import com.selnolin.demon.CleanTypeListM;

import java.util.ArrayList;

// 静态参数类 用于记录本次登录信息
public class Params {
    public static int IsChangPage = 0;
    public static int UnReadData = 0; //没有读取的消息数量


    public static int coupons = 0; //是否有可使用优惠券 0：无  1：有
    public static double coupons_canuse = 0; //可使用优惠券的满xx金额
    public static double coupons_jian = 0; //可使用优惠券的xx金额

    public static int getjpushmess = 0; //判断是否收到过推送消息

    public static int ToSY = 0; //返回首页
    public static int ToDD = 0; //进入订单

    public static String address_xq;  //详细地址
    public static String address_name;  //名字
    public static String address_mobile;  //联系方式
    public static String address_id;  //地址id
    public static String address_communityid;  //地址对应的小区ID
    public static String address_storeIdid;  //地址对应的管家ID
    public static String communityId;  //小区编号
    public static String week;  //当前时间
    public static String time_string;  //选择的上门时间
    public static String Time_strtime;
    public static String time_id;  //时间id

    /**
     * ZhuanYeQingXiActivity.GetGWCNum sums getNum over this list to get the cart's item count.
     */
    public static ArrayList<CleanTypeListM.ObjectBean.ProductsBean> Temp_GWCList = new ArrayList<>();    //临时购物车
    public static ArrayList<CleanTypeListM.ObjectBean.ProductsBean> Temp_GWCSCPList = new ArrayList<>();  //上次购买过的商品
    public static ArrayList<CleanTypeListM.ObjectBean.ProductsBean> Temp_GWCQJPList = new ArrayList<>();  //清洁品清单

    public static int Area_success = 0;  //是否成功后刷新
    public static String Area;  //地区
    public static String Area_withnocity;  //地区
    public static String Area_quid;  //地区
    public static String coupons_id;    //优惠券id
    public static int SaveAddressOk = 0;    //是否保存地址了
    public static int IsNeedFinish = 0;    //登录成功后是否要销毁LoginActivity
    public static String dateRecord;  //下单后从BaseInfo获取时间

    /**
     * ZhuanYeQingXiActivity.onResume checks this for 1, resets it to 0, and then broadcasts a
     * refresh. Any other value is ignored there.
     */
    public static int NeedRefresh = 0;  //是否需要更新
    public static int NeedRefresh_two = 0;  //是否需要更新
    public static int NeedRefresh_pj = 0;  //是否需要更新
    public static int Mine_Refresh = 0;  //是否需要更新

}
