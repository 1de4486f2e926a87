/*
 * Shows the signed-in user's orders in a paged, pull-to-refresh list, with two radio tabs that
 * choose which list type the server returns. getData posts the current page and type with the
 * stored token. Its callback clears Temp_list on page 1 or appends otherwise, toggles the empty
 * placeholder and notifies the adapter. The inner adapter binds each row from its status and order
 * type, and its action buttons lead to a cancel confirmation popup (then getDelData), getSureData,
 * or the pay and review screens. Temp_list is the one list shared by fragment, adapter and every
 * network callback, so all row changes go through it and are followed by a notify call. page is
 * the shared cursor: refresh, tab switch and onResume reset it to 1, and load-more increments it.
 */
package com.selnolin.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnolin.adapter.BaseLoadMoreHeaderAdapter;
import com.selnolin.demon.CommonM;
import com.selnolin.demon.OrderListM;
import com.selnolin.naibaxiyi.OrderDetailsActivity;
import com.selnolin.naibaxiyi.PayActivity;
import com.selnolin.naibaxiyi.PingjiaActivity;
import com.selnolin.naibaxiyi.R;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.ImgDataUtil;
import com.selnolin.utils.PreferencesUtils;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;
import share.HttpIP;

/**
 * 我的订单Fragment
 */
public class OrderedFragment extends Fragment implements View.OnClickListener {

    /**
     * Root view inflated in onCreateView; kept so the fragment holds the same hierarchy that
     * ButterKnife bound.
     */
    private View fview;
    /**
     * Backing list handed to the adapter by reference, so clearing, appending, removing or editing
     * entries here is what the adapter shows after the next notify call.
     */
    List<OrderListM.RowsBean> Temp_list = new ArrayList<>();
    /**
     * Placeholder shown in place of the RecyclerView whenever Temp_list is empty after a load or a
     * removal.
     */
    private LinearLayout li_null;

    /**
     * Adapter over Temp_list; its loading flag is cleared in every onFinally below.
     */
    private PCXQAdapter mAdapter;
    @BindView(R.id.rl_orderlist_refresh)
    SwipeRefreshLayout rlOrderlistRefresh;
    @BindView(R.id.rv_orderlist)
    RecyclerView rvOrderlist;
    @BindView(R.id.rb_Ison)
    RadioButton rbIson;
    @BindView(R.id.rb_IsFinish)
    RadioButton rbIsFinish;
    @BindView(R.id.view_line)
    View viewLine;

    /**
     * One-based page sent with the next list request; a load for page 1 replaces the list, a
     * higher page appends to it.
     */
    private int page = 1;// 页数
    /**
     * List type sent to the server: 2 while rb_Ison is chosen, 1 for rb_IsFinish; it starts at 2
     * so the first load matches the first tab.
     */
    private int type = 2;// 类型
    private int deltype;

    public static OrderedFragment instantiation() {
        return new OrderedFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout's own root layout params are not applied
        // against the container.
        fview = inflater.inflate(R.layout.activity_order_fragment, null);
        // Binding has to happen before initView, because initView calls methods on the bound
        // refresh layout, RecyclerView and radio buttons.
        ButterKnife.bind(this, fview);

        initView(fview);
        // The first load shows the progress dialog; onResume then also requests page 1 without it.
        getData(true);

        return fview;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting to page 1 makes the response replace the list, so orders changed on another
        // screen (paid, reviewed) show their new status on return.
        page = 1;
        getData(false);
    }

    private void initView(View view) {
        li_null = (LinearLayout) view.findViewById(R.id.li_order_null);

        //刷新
        rlOrderlistRefresh.setColorSchemeColors(getResources().getColor(R.color.MainColor));
        rlOrderlistRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh starts over from page 1 and shows the dialog; onFinally stops
                // the spinner.
                page = 1;
                getData(true);
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        rvOrderlist.setLayoutManager(manager);
        // The adapter is given Temp_list itself, not a copy, which is why the callbacks only
        // mutate Temp_list and then notify.
        mAdapter = new PCXQAdapter(getActivity(), rvOrderlist, Temp_list, R.layout.item_orderlist);
        rvOrderlist.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseLoadMoreHeaderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens the order details screen with an orderId extra read from Temp_list.
                Intent intent=new Intent(getActivity(), OrderDetailsActivity.class);
                intent.putExtra("orderId", Temp_list.get(position+ 1).getOrderId());
                startActivity(intent);

            }
        });
        mAdapter.setOnLoadMoreListener(new BaseLoadMoreHeaderAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Advances the cursor before fetching; if that page fails, onFinally steps it back
                // so the same page is asked for again.
                page++;
                getData(false);
            }
        });

        // Both tabs go through this fragment's onClick, which sets type and reloads.
        rbIson.setOnClickListener(this);
        rbIsFinish.setOnClickListener(this);

    }

    /**
     * 网络请求
     */
    public void getData(Boolean showDialog) {
        // Posts page and type to the order-list endpoint with the saved token as a header;
        // showDialog is passed as the last argument of CallServer's add to choose whether a
        // progress dialog is shown.
        Request<String> request = NoHttp.createStringRequest(HttpIP.OrderList, Const.POST);
        request.addHeader("token", PreferencesUtils.getString(getActivity(), "token"));
        // Captures the page this request asks for, so onFinally can tell whether page has since
        // moved on (for example, reset by a refresh).
        final int asked = page;
        request.add("page", page);
        request.add("type", type);
        // The listener parses the response into OrderListM and hands it to doWork, then calls
        // onFinally with the raw JSON.
        CallServer.getRequestInstance().add(getActivity(), 0, request, new CustomHttpListener(getActivity(), true, OrderListM.class) {
            @Override
            public void doWork(Object o, boolean isCache) {
                OrderListM object = (OrderListM) o;

                // Checks the current page, not the captured one. Example: page 1 returns 10 rows,
                // so the list holds 10; load-more asks for page 2 and gets 10 more, so it holds
                // 20.
                if (page == 1) {
                    Temp_list.clear();
                }
                Temp_list.addAll(object.getRows());

                // The placeholder and list swap visibility so exactly one of them is shown.
                if (Temp_list.size() == 0) {
                    li_null.setVisibility(View.VISIBLE);
                    rvOrderlist.setVisibility(View.GONE);
                } else {
                    li_null.setVisibility(View.GONE);
                    rvOrderlist.setVisibility(View.VISIBLE);
                }

                rvOrderlist.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onFinally(JSONObject object) throws JSONException {
                super.onFinally(object);
                // A msgcode of "100" counts as success; any other code shows the server's msg as a
                // toast.
                if (!"100".equals(object.getString("msgcode"))) {
                    CommonUtil.showToask(getActivity(), object.getString("msg"));
                    // A failed load-more steps the page back, so the next one asks for it again.
                    if (asked > 1 && asked == page) {
                        // Example: load-more raises page to 2 and that request fails, so asked 2
                        // equals page 2 and page drops back to 1. If a refresh has reset page to 1
                        // meanwhile, 2 != 1 and page stays as it is.
                        page--;
                    }
                }
                // Stops the swipe spinner and clears the adapter's loading flag so another
                // load-more can fire.
                rlOrderlistRefresh.setRefreshing(false);
                mAdapter.setLoading(false);
            }
        }, true, showDialog);
    }

    /**
     * 删除,取消网络请求
     *
     * @param orderId
     */
    public void getDelData(String orderId, int flag, final int posi) {
        // Posts only the orderId to the cancel endpoint. On success the row at posi is removed
        // locally instead of reloading the list.
        Request<String> request = NoHttp.createStringRequest(HttpIP.OrderCancel, Const.POST);
        request.addHeader("token", PreferencesUtils.getString(getActivity(), "token"));
        request.add("orderId", orderId);
        CallServer.getRequestInstance().add(getActivity(), 0, request, new CustomHttpListener(getActivity(), true, CommonM.class) {
            @Override
            public void doWork(Object o, boolean isCache) {
                // posi is the row's layout position captured when cancel was tapped, so the
                // removal relies on Temp_list still having the same order at that point.
                Temp_list.remove(posi);
                if (Temp_list.size() == 0) {
                    li_null.setVisibility(View.VISIBLE);
                    rvOrderlist.setVisibility(View.GONE);
                } else {
                    li_null.setVisibility(View.GONE);
                    rvOrderlist.setVisibility(View.VISIBLE);
                }
                // A full notify, not an item-removed notify, so every row is rebound after the
                // removal.
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinally(JSONObject object) throws JSONException {
                super.onFinally(object);
                // The server's msg is toasted whatever the msgcode, so both success and failure
                // are reported, unlike getSureData.
                CommonUtil.showToask(getActivity(), object.getString("msg"));
                rlOrderlistRefresh.setRefreshing(false);
                mAdapter.setLoading(false);
            }
        }, true, true);
    }

    /**
     * 确认收货网络请求
     *
     * @param orderId
     */
    public void getSureData(String orderId, final int posi) {
        // Confirms receipt of one order; on success only the local row's status changes, without a
        // reload.
        Request<String> request = NoHttp.createStringRequest(HttpIP.OrderSure, Const.POST);
        request.addHeader("token", PreferencesUtils.getString(getActivity(), "token"));
        request.add("orderId", orderId);
        CallServer.getRequestInstance().add(getActivity(), 0, request, new CustomHttpListener(getActivity(), true, CommonM.class) {
            @Override
            public void doWork(Object o, boolean isCache) {
                // Setting ON_COMMENT makes the rebound row show the "评价" button, which opens the
                // review screen.
                Temp_list.get(posi).setStatus("ON_COMMENT");
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinally(JSONObject object) throws JSONException {
                super.onFinally(object);
                // Only a non-"100" msgcode is toasted, so a success is silent apart from the row
                // change.
                if (!"100".equals(object.getString("msgcode"))) {
                    CommonUtil.showToask(getActivity(), object.getString("msg"));
                }
                rlOrderlistRefresh.setRefreshing(false);
                mAdapter.setLoading(false);
            }
        }, true, true);
    }

    /**
     * 控件的可见性,文字,
     *
     * @param tv_orderlist_before
     * @param tv_orderlist_after
     * @param tv_orderlist_before_visiable
     * @param tv_orderlist_after_visiable
     */
    public void setViswiable(TextView tv_orderlist_before, TextView tv_orderlist_after, int tv_orderlist_before_visiable, int tv_orderlist_after_visiable, String tv_orderlist_before_text, String tv_orderlist_after_text) {
        // Sets visibility and text of a row's two action buttons together; the text set here also
        // decides what each button does when clicked in convert.
        tv_orderlist_before.setVisibility(tv_orderlist_before_visiable);
        tv_orderlist_after.setVisibility(tv_orderlist_after_visiable);
        tv_orderlist_before.setText(tv_orderlist_before_text);
        tv_orderlist_after.setText(tv_orderlist_after_text);
    }

    /**
     * 适配器
     */
    public class PCXQAdapter extends BaseLoadMoreHeaderAdapter<OrderListM.RowsBean> {

        public PCXQAdapter(Context context, RecyclerView recyclerView, List<OrderListM.RowsBean> lists, int layoutresouce) {
            super(context, recyclerView, lists, layoutresouce);
        }

        @Override
        public void convert(Context context, final RecyclerView.ViewHolder holder, final OrderListM.RowsBean item) {

            TextView tv_orderlist_ordernum = (TextView) holder.itemView.findViewById(R.id.tv_orderlist_ordernum);//订单编号
            TextView priceTv = (TextView) holder.itemView.findViewById(R.id.tv_order_price);
            TextView tv_orderlist_orderstatue = (TextView) holder.itemView.findViewById(R.id.tv_orderlist_orderstatue);//订单状态
            ImageView imv_orderlist_pic = (ImageView) holder.itemView.findViewById(R.id.imv_orderlist_pic);
            TextView tv_orderlist_name = (TextView) holder.itemView.findViewById(R.id.tv_orderlist_name);//洗衣鞋类型名
            TextView tv_orderlist_num = (TextView) holder.itemView.findViewById(R.id.tv_orderlist_num);//洗衣鞋类型数量
            TextView tv_orderlist_time = (TextView) holder.itemView.findViewById(R.id.tv_orderlist_time);//取件时间
            TextView tv_orderlist_mark = (TextView) holder.itemView.findViewById(R.id.tv_orderlist_mark);//创建时间
            final TextView tv_orderlist_after = (TextView) holder.itemView.findViewById(R.id.tv_orderlist_after);//付款、确认收货或评价
            TextView tv_orderlist_before = (TextView) holder.itemView.findViewById(R.id.tv_orderlist_before);//取消订单

            LinearLayout li_pic = (LinearLayout) holder.itemView.findViewById(R.id.li_pic);

            LinearLayout li_order_scpreallycost = (LinearLayout) holder.itemView.findViewById(R.id.li_order_scpreallycost);
            TextView tv_scpreallyprice = (TextView) holder.itemView.findViewById(R.id.tv_scpreallyprice);

            LinearLayout li_order_newadd = (LinearLayout) holder.itemView.findViewById(R.id.li_order_newadd);

            LinearLayout li_jfdkjg = (LinearLayout) holder.itemView.findViewById(R.id.li_jfdk);
            LinearLayout li_yhjg = (LinearLayout) holder.itemView.findViewById(R.id.li_yhq);
            LinearLayout li_dzjg = (LinearLayout) holder.itemView.findViewById(R.id.li_dz);
            TextView tv_dzjg = (TextView) holder.itemView.findViewById(R.id.tv_dz);
            TextView tv_order_jffkskprice = (TextView) holder.itemView.findViewById(R.id.tv_dkprice);
            TextView tv_order_ygdysl = (TextView) holder.itemView.findViewById(R.id.tv_yhq);
            TextView tv_order_ygdywz = (TextView) holder.itemView.findViewById(R.id.tv_ygprice);
            View view_dzjg = holder.itemView.findViewById(R.id.view_dz);

            //订单编号
            tv_orderlist_ordernum.setText("订单编号：" + item.getOrderNo());
            // Order number and creation date come straight from the item with no formatting.
            tv_orderlist_mark.setText(item.getCreateDate());//创建时间

            //设置图标
            ImgDataUtil.loadOrderImage(getActivity(), HttpIP.Base_IpIMage + item.getGroupIcon(), imv_orderlist_pic);


            // Pickup time is built from appoint date, weekday in brackets, and the open-close
            // window.
            tv_orderlist_num.setText("x" + item.getCount());

            tv_orderlist_time.setText("取件时间：" + item.getAppointDate() + "（" + item.getWeek() + "）" + item.getOpenTime() + "-" + item.getCloseTime());//取件时间

            // Each status branch sets the label and both action buttons. A status matching none of
            // the branches leaves the label and buttons as the recycled view last had them.
            if ("ISCANCLE".equals(item.getStatus())) {
                //已取消
                tv_orderlist_orderstatue.setText("已取消");
                tv_orderlist_before.setVisibility(View.GONE);
                li_order_newadd.setVisibility(View.GONE);
                // Cancelled orders hide both buttons and clear their text, so neither click
                // handler matches.
                setViswiable(tv_orderlist_before, tv_orderlist_after//
                        , View.GONE, View.GONE//
                        , "", "");

                // This range text is replaced later by the order-type loop, which writes the
                // string-form floor and ceiling for LUXURIES.
                if("LUXURIES".equals(item.getOrderType())){
                    priceTv.setText(item.getFloorPrice() + "-" + item.getCeilingPrice());
                }
            } else if ("ON_DISPATCH".equals(item.getStatus())) {
                //待派单
                tv_orderlist_orderstatue.setText("待派单");
                li_order_newadd.setVisibility(View.GONE);
                setViswiable(tv_orderlist_before, tv_orderlist_after//
                        , View.VISIBLE, View.GONE//
                        , "取消订单", "");
                // In the dispatch and confirm states the cancel button uses the filled style with
                // white text; the pay state uses the outlined ed style with black text. Each
                // branch sets its own style because rows are reused.
                tv_orderlist_before.setBackgroundResource(R.drawable.ed_mainsmall);
                tv_orderlist_before.setTextColor(getResources().getColor(com.luck.picture.lib.R.color.white));

                if("LUXURIES".equals(item.getOrderType())){
                    priceTv.setText(item.getFloorPrice() + "-" + item.getCeilingPrice());
                }

            } else if ("ON_CONFIRM".equals(item.getStatus())) {
                //待确认
                tv_orderlist_orderstatue.setText("待确认");
                tv_orderlist_before.setVisibility(View.VISIBLE);
                li_order_newadd.setVisibility(View.GONE);
                setViswiable(tv_orderlist_before, tv_orderlist_after//
                        , View.VISIBLE, View.GONE//
                        , "取消订单", "");
                tv_orderlist_before.setBackgroundResource(R.drawable.ed_mainsmall);
                tv_orderlist_before.setTextColor(getResources().getColor(com.luck.picture.lib.R.color.white));

                if("LUXURIES".equals(item.getOrderType())){
                    priceTv.setText(item.getFloorPrice() + "-" + item.getCeilingPrice());
                }

            } else if ("ON_PAY".equals(item.getStatus())) {
                //待付款
                tv_orderlist_orderstatue.setText("待支付");
                li_order_newadd.setVisibility(View.GONE);
                // An unpaid order shows both buttons: cancel on the left and "付款" on the right,
                // which opens PayActivity.
                setViswiable(tv_orderlist_before, tv_orderlist_after//
                        , View.VISIBLE, View.VISIBLE//
                        , "取消订单", "付款");
                tv_orderlist_before.setBackgroundResource(R.drawable.ed);
                tv_orderlist_before.setTextColor(getResources().getColor(com.luck.picture.lib.R.color.black));

            } else if ("ON_FETCH".equals(item.getStatus())) {
                //待取货
                tv_orderlist_orderstatue.setText("待取货");
                // From pickup through delivery no action is offered, so both buttons are hidden.
                setViswiable(tv_orderlist_before, tv_orderlist_after//
                        , View.GONE, View.GONE//
                        , "", "");

            } else if ("ON_TO_STORE".equals(item.getStatus())) {
                //待送往分点
                tv_orderlist_orderstatue.setText("待送往分点");
                setViswiable(tv_orderlist_before, tv_orderlist_after//
                        , View.GONE, View.GONE//
                        , "", "");

            } else if ("ON_TO_CENTER".equals(item.getStatus())) {
                //待送往中心
                tv_orderlist_orderstatue.setText("待送往中心");
                setViswiable(tv_orderlist_before, tv_orderlist_after//
                        , View.GONE, View.GONE//
                        , "", "");

            } else if ("ON_WASH".equals(item.getStatus())) {
                //待清洗
                tv_orderlist_orderstatue.setText("待清洗");
                setViswiable(tv_orderlist_before, tv_orderlist_after//
                        , View.GONE, View.GONE//
                        , "", "");

            } else if ("WASHING".equals(item.getStatus())) {
                //清洗中
                tv_orderlist_orderstatue.setText("清洗中");
                setViswiable(tv_orderlist_before, tv_orderlist_after//
                        , View.GONE, View.GONE//
                        , "", "");

            } else if ("ON_BACK_STORE".equals(item.getStatus())) {
                //待发回分点
                tv_orderlist_orderstatue.setText("待发回分点");
                setViswiable(tv_orderlist_before, tv_orderlist_after//
                        , View.GONE, View.GONE//
                        , "", "");

            } else if ("ON_DELIVER".equals(item.getStatus())) {
                //待配送
                tv_orderlist_orderstatue.setText("待配送");
                setViswiable(tv_orderlist_before, tv_orderlist_after//
                        , View.GONE, View.GONE//
                        , "", "");

            } else if ("ON_RECEIVE".equals(item.getStatus())) {
                //待收货
                tv_orderlist_orderstatue.setText("待收货");
                // "确认收货" on the right button triggers getSureData for this row.
                setViswiable(tv_orderlist_before, tv_orderlist_after//
                        , View.GONE, View.VISIBLE//
                        , "", "确认收货");

            } else if ("ON_COMMENT".equals(item.getStatus())) {
                //待评价
                tv_orderlist_orderstatue.setText("待评价");
                // "评价" on the right button opens PingjiaActivity for this order.
                setViswiable(tv_orderlist_before, tv_orderlist_after//
                        , View.GONE, View.VISIBLE//
                        , "", "评价");

            } else if ("FINISHED".equals(item.getStatus())) {
                //已完成
                tv_orderlist_orderstatue.setText("已完成");
                setViswiable(tv_orderlist_before, tv_orderlist_after//
                        , View.GONE, View.GONE//
                        , "", "");
            } else if ("REFUNDING".equals(item.getStatus())) {
                //退款中
                tv_orderlist_orderstatue.setText("退款中");
                setViswiable(tv_orderlist_before, tv_orderlist_after//
                        , View.GONE, View.GONE//
                        , "", "");

            } else if ("REFUNDED".equals(item.getStatus())) {
                //已退款
                tv_orderlist_orderstatue.setText("已退款");
                setViswiable(tv_orderlist_before, tv_orderlist_after//
                        , View.GONE, View.GONE//
                        , "", "");

            }
            // The final-cost row needs an order type exactly equal to "LUXURIES" and a non-empty
            // final amount; a combined type string such as one also containing CLOTHES does not
            // match here.
            if ("LUXURIES".equals(item.getOrderType())) {
                if(!TextUtils.isEmpty(item.getFinalAmount())) {
                    li_order_scpreallycost.setVisibility(View.VISIBLE);
                    tv_scpreallyprice.setText("¥"+item.getFinalAmount());
                }else {
                    li_order_scpreallycost.setVisibility(View.GONE);
                }
            } else {
                li_order_scpreallycost.setVisibility(View.GONE);
            }

            // The discount block is hidden only when there are no points discount, no coupon
            // discount and a rate of exactly 1. Example: 0, 0 and 0.9 shows the block because the
            // rate is below 1.
            if (item.getDiscount() == 0.00 && item.getCouponDiscount() == 0.00 && item.getDiscountRate() == 1) {
                li_order_newadd.setVisibility(View.GONE);
            } else {
                li_order_newadd.setVisibility(View.VISIBLE);

            }
            // The divider inside the block depends only on the two money discounts, not on the
            // rate.
            if (item.getDiscount() == 0.00 && item.getCouponDiscount() == 0.00 ) {
                view_dzjg.setVisibility(View.GONE);
            } else {
                view_dzjg.setVisibility(View.VISIBLE);

            }

            StringBuffer sb = new StringBuffer("");
            // getOrderType must be non-null here, since split is called on it. Each
            // comma-separated token adds its name, and the last matching token sets the price
            // text.
            String[] strs = item.getOrderType().split(",");
            for (int i = 0; i < strs.length; i++) {
                if ("CLOTHES".equals(strs[i])) {
                    sb.append("洗衣、");
                    priceTv.setText(item.getAmount());
                }
                if ("SHOES".equals(strs[i])) {
                    sb.append("洗鞋、");
                    priceTv.setText(item.getAmount());
                }
                if ("TEXTILES".equals(strs[i])) {
                    sb.append("洗家纺、");
                    priceTv.setText(item.getAmount());
                }
                if ("LUXURIES".equals(strs[i])) {
                    sb.append("奢侈品养护、");
                    priceTv.setText(item.getStrFloorPrice() + "-" + item.getStrCeilingPrice());
                    // LUXURIES hides the discount block even when the check above made it visible,
                    // because this runs later.
                    li_order_newadd.setVisibility(View.GONE);
                }
                if ("BAG".equals(strs[i])) {
                    sb.append("袋洗、");
                    priceTv.setText(item.getAmount());
                }
            }
            tv_orderlist_name.setText(sb.toString());
            // Drops the trailing separator. Example: "CLOTHES,SHOES" builds "洗衣、洗鞋、", which
            // becomes "洗衣、洗鞋".
            if (sb.toString().endsWith("、")) {
                tv_orderlist_name.setText(sb.toString().substring(0, sb.toString().length() - 1));
            }

            if (item.getDiscount() != 0.00) {
                //积分等价金额
                li_jfdkjg.setVisibility(View.VISIBLE);
                // The points discount is shown as the double's default string, e.g. 5.0 as "5.0".
                tv_order_jffkskprice.setText("" + item.getDiscount());
            } else {
                li_jfdkjg.setVisibility(View.GONE);
            }

            if (item.getCouponDiscount() != 0.00) {
                //优惠券
                li_yhjg.setVisibility(View.VISIBLE);
                tv_order_ygdysl.setText("" + item.getCouponDiscount());
            } else {
                li_yhjg.setVisibility(View.GONE);
            }

            // The rate is a fraction of the full price: it is multiplied by 10 and formatted to
            // one decimal. Example: 0.85 gives "8.5折".
            if (item.getDiscountRate() != 1) {
                //折扣
                li_dzjg.setVisibility(View.VISIBLE);
                DecimalFormat df = new DecimalFormat("0.0");
                tv_dzjg.setText("" + df.format(item.getDiscountRate()*10) + "折");
            } else {
                li_dzjg.setVisibility(View.GONE);
            }

            //最终金额
            if(!TextUtils.isEmpty(item.getFinalAmount())){
            tv_order_ygdywz.setText("¥" + item.getFinalAmount());
            }else {
                tv_order_ygdywz.setText("");
            }
            tv_orderlist_before.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click acts on the button's current text, not the status, so what it does
                    // follows whatever setViswiable last wrote.
                    if ("取消订单".equals(tv_orderlist_before.getText().toString())) {
                        // The layout position is read at tap time and carried through the popup to
                        // getDelData as the index to remove.
                        ShowPopCancel(item.getOrderId(), 1, holder.getLayoutPosition());
                    }

                }
            });

            tv_orderlist_after.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("确认收货".equals(tv_orderlist_after.getText().toString())) {
                        getSureData(item.getOrderId(), holder.getLayoutPosition());
                    }
                    if ("评价".equals(tv_orderlist_after.getText().toString())) {
                        Intent intent = new Intent(getActivity(), PingjiaActivity.class);
                        intent.putExtra("orderId", item.getOrderId());
                        startActivity(intent);
                    }

                    if ("付款".equals(tv_orderlist_after.getText().toString())) {
                        Intent intent = new Intent(getActivity(), PayActivity.class);
                        intent.putExtra("orderId", item.getOrderId());
                        startActivity(intent);
                    }

                }
            });

        }
    }

    @Override
    public void onClick(View v) {
        // Switching tabs sets the list type; any other id reaches the reload below with type
        // unchanged.
        switch (v.getId()) {
            case R.id.rb_Ison:
                type = 2;
                break;

            case R.id.rb_IsFinish:
                type = 1;
                break;
        }
        // Every tab click reloads from page 1 with the dialog, replacing the list with the chosen
        // type.
        page = 1;
        getData(true);
    }

    private void ShowPopCancel(final String id, final int flag, final int posi_on) {
        // Builds a full-screen confirmation popup whose confirm button cancels the order and
        // removes row posi_on.
        View popView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_clear, null);
        TextView dismiss = (TextView) popView.findViewById(R.id.tv_dismiss);
        TextView clear = (TextView) popView.findViewById(R.id.tv_clear);
        TextView pop_content = (TextView) popView.findViewById(R.id.tv_pop_content);
        pop_content.setText("确定取消该订单？");
        final PopupWindow pop = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        pop.setFocusable(true);
        // A background drawable is set so that outside touches and back presses can dismiss the
        // focusable popup.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);
        // On API 24 and above the popup is placed in the decor view at viewLine's window y plus
        // its height; older versions anchor it below viewLine with showAsDropDown. Both aim to put
        // its top at viewLine's lower edge.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] location = new int[2];
            viewLine.getLocationInWindow(location);
            pop.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, location[1] + viewLine.getHeight());

        } else {
            pop.showAsDropDown(viewLine);
        }

        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes before the request is sent; getDelData shows its own progress
                // dialog.
                pop.dismiss();

                getDelData(id, 1, posi_on);

            }

        });
    }
}
