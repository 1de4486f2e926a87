/*
 * Shows one order's details, loaded by the "orderId" intent extra, and lets the user act on the
 * order. getData posts that id and, in its callback, fills the address, service types, price,
 * product rows, trail list and discount rows. It then stores the status string and calls setdata,
 * which rebuilds the progress steps and the two bottom buttons from that status. doClick picks an
 * action from the text the bottom buttons currently show, so the labels set by setbottom act as
 * the action state. Cancel opens a confirm popup before getDelData; confirm receipt (getSureData)
 * sets status "12" locally and reruns setdata without fetching again.
 */
package com.selnolin.naibaxiyi;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnolin.adapter.OrderDetailAdapter;
import com.selnolin.demon.CommonM;
import com.selnolin.demon.OrderTopM;
import com.selnolin.demon.OrderdetailsM;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.ImgDataUtil;
import com.selnolin.utils.Params;
import com.selnolin.utils.PreferencesUtils;
import com.selnolin.views.MyListView;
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
 * Screen state lives in the fields below: model and statues are written by each getData callback
 * and read by setdata, and the Temp lists are the backing lists the two adapters were given in
 * init.
 */
public class OrderDetailsActivity extends BaseActivity {

    @BindView(R.id.imv_orderlist_pic)
    ImageView imvOrderlistPic;
    @BindView(R.id.tv_orderlist_name)
    TextView tvOrderlistName;
    @BindView(R.id.tv_orderdetail_price)
    TextView tvOrderdetailPrice;
    @BindView(R.id.tv_orderlist_num)
    TextView tvOrderlistNum;
    @BindView(R.id.li_orders_pic)
    LinearLayout liOrdersPic;
    @BindView(R.id.tv_orderfetail_num)
    TextView tvOrderfetailNum;
    @BindView(R.id.tv_orderfetail_gettime)
    TextView tvOrderfetailGettime;
    @BindView(R.id.tv_orderfetail_cleantype)
    TextView tvOrderfetailCleantype;
    @BindView(R.id.view_detail_line)
    View viewDetailLine;
    @BindView(R.id.li_orderdetail)
    RecyclerView liOrderdetail;
    @BindView(R.id.tv_orderdetail_carriage)
    TextView tvOrderdetailCarriage;
    @BindView(R.id.tv_orderdetail_pay)
    TextView tvOrderdetailPay;
    @BindView(R.id.tv_orderdetail_cancel)
    TextView tvOrderdetailCancel;
    @BindView(R.id.tv_myaddress_name)
    TextView tvMyaddressName;
    @BindView(R.id.tv_myaddress_phone)
    TextView tvMyaddressPhone;
    @BindView(R.id.li_orderdetail_list)
    LinearLayout liOrderdetailList;
    @BindView(R.id.li_xqdikou)
    LinearLayout liXqdikou;
    @BindView(R.id.li_xqyhq)
    LinearLayout liXqyhq;
    @BindView(R.id.li_detail_jf)
    LinearLayout liDetailJf;
    @BindView(R.id.li_dz)
    LinearLayout liDz;
    @BindView(R.id.tv_dz)
    TextView tvDz;
    @BindView(R.id.tv_dkprice)
    TextView tvDkprice;
    @BindView(R.id.tv_yhqxq)
    TextView tvYhq;
    @BindView(R.id.li_orderxq_botto)
    LinearLayout liOrderxqBotto;
    @BindView(R.id.rv_wl)
    MyListView rvWl;
    @BindView(R.id.tv_detail_copy)
    TextView tvDetailCopy;
    @BindView(R.id.tv_myaddress_xqaddress)
    TextView tvMyaddressXqaddress;

    /**
     * Progress steps shown by mAdapter; setdata clears and refills this same list object, so the
     * adapter never needs to be given a new list.
     */
    ArrayList<OrderTopM.OrderTopData> Temp_Top = new ArrayList<OrderTopM.OrderTopData>();
    private OrderDetailAdapter mAdapter;
    private WuLiuAdapter WLAdapter;
    /**
     * Trail entries as received; getView compares row positions against this list's size, while
     * the list adapter itself reads Temp_listwl_f.
     */
    ArrayList<OrderdetailsM.ObjectBean.TrailsBean> Temp_listwl = new ArrayList<>();
    //清洗项目
    ArrayList<OrderdetailsM.ObjectBean.ProductsBean> Temp_listqd = new ArrayList<>();

    /**
     * Last parsed response. setdata reads it in the "-1", "1" and "2" branches, so setdata must
     * not run before the first successful getData.
     */
    private OrderdetailsM model;
    /**
     * Order status code as a string, from the server or set to "12" by getSureData; setdata
     * compares it against "-1" and "1" to "15".
     */
    private String statues;
    /**
     * Null until the first load finishes; doClick passes it to the pickup-time screen, so a tap
     * before then sends null.
     */
    private String storeId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must follow setContentView so the @BindView fields resolve against the
        // inflated layout; init and every later call use those fields.
        setContentView(R.layout.activity_order_details);
        ButterKnife.bind(this);
        ChangLayTitle("订单详情");
        AddActivity(this);
        AddPushActivity(this);

        LayaBack();
        // Clears the shared pickup-time selection in Params before loading, so a time picked for
        // an earlier order is not shown by onResume for this one.
        Params.week = "";
        Params.time_id = "";
        Params.time_string = "";
        Params.dateRecord = "";
        Params.Time_strtime = "";
        // init must run before getData because the callback notifies mAdapter and WLAdapter, which
        // init creates.
        init();
        // The Boolean is passed unchanged as the last argument to CallServer; onResume reloads
        // with false.
        getData(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // NeedRefresh is set to 1 elsewhere after a new pickup time is chosen; resetting it to 0
        // first means the text is replaced once, using Params.time_string, without fetching again.
        if (Params.NeedRefresh == 1) {

            Params.NeedRefresh = 0;
            tvOrderfetailGettime.setText("取件时间：" + Params.time_string);

        }

        // This method leaves NeedRefresh_pj as it is, so each resume fetches the order again for
        // as long as it stays 1.
        if (Params.NeedRefresh_pj == 1) {
            getData(false);
        }
    }

    //布局初始化
    private void init() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Horizontal layout so the nine progress steps appear side by side in one row.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        liOrderdetail.setLayoutManager(manager);

        mAdapter = new OrderDetailAdapter(this, Temp_Top);
        liOrderdetail.setAdapter(mAdapter);
        // The listener body is empty, so tapping a progress step has no effect.
        mAdapter.setOnItemClickListener(new OrderDetailAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {

            }
        });

        // The adapter keeps this list reference, so later updates must change Temp_listwl_f in
        // place (as copyTrails does) rather than assign a new list.
        WLAdapter = new WuLiuAdapter(Temp_listwl_f);
        rvWl.setAdapter(WLAdapter);
    }

    /**
     * Declared after init, but it is an instance field initializer, so it already holds an empty
     * list before onCreate calls init.
     */
    ArrayList<OrderdetailsM.ObjectBean.TrailsBean> Temp_listwl_f = new ArrayList<OrderdetailsM.ObjectBean.TrailsBean>();

    /**
     * Copies Temp_listwl item by item into the adapter's list, keeping the same list object; the
     * caller must call notifyDataSetChanged afterwards.
     */
    public void copyTrails() {
        Temp_listwl_f.clear();
        for (int i = 0; i < Temp_listwl.size(); i++) {
            Temp_listwl_f.add(Temp_listwl.get(i));
        }
    }

    /**
     * 获取数据
     */
    public void getData(Boolean flag) {
        // Loading the details sends no token header, unlike the cancel and confirm requests below.
        Request<String> request = NoHttp.createStringRequest(HttpIP.OrderXQ, Const.POST);
        request.add("orderId", getIntent().getStringExtra("orderId"));

        CallServer.getRequestInstance().add(OrderDetailsActivity.this, 0, request, new CustomHttpListener<OrderdetailsM>(this, true, OrderdetailsM.class) {

            @Override
            public void doWork(OrderdetailsM result, boolean isNetData) {
                // Stores the response for setdata and for later calls such as getSureData, which
                // reruns setdata.
                model = result;
                tvMyaddressName.setText(model.getObject().getOrder().getReceiver());
                tvMyaddressPhone.setText(model.getObject().getOrder().getTelephone());
                tvMyaddressXqaddress.setText(model.getObject().getOrder().getDestination());
                StringBuffer sb = new StringBuffer("");
                // orderType is a comma-separated list of codes. Each known code adds its label
                // plus "、" in the order given; unknown codes add nothing, and a repeated code adds
                // its label twice.
                String[] pick = model.getObject().getOrder().getOrderType().split(",");
                for (int i = 0; i < pick.length; i++) {
                    if ("CLOTHES".equals(pick[i])) {
                        sb.append("洗衣、");
                    }
                    if ("SHOES".equals(pick[i])) {
                        sb.append("洗鞋、");
                    }
                    if ("TEXTILES".equals(pick[i])) {
                        sb.append("洗家纺、");
                    }
                    if ("LUXURIES".equals(pick[i])) {
                        sb.append("奢侈品养护、");
                    }
                    if ("BAG".equals(pick[i])) {
                        sb.append("袋洗、");
                    }
                }
                // Drops the trailing separator. For example, "CLOTHES,BAG" builds "洗衣、袋洗、", and
                // both views show "洗衣、袋洗". If no code matched, the else branch sets an empty
                // string.
                if (sb.toString().endsWith("、")) {
                    tvOrderfetailCleantype.setText("服务项目：" + sb.toString().substring(0, sb.toString().length() - 1));
                    tvOrderlistName.setText(sb.toString().substring(0, sb.toString().length() - 1));
                } else {
                    tvOrderfetailCleantype.setText("服务项目：" + sb.toString());
                    tvOrderlistName.setText(sb.toString());
                }
                // With no group icon the image view is left as it was, so after a reload it keeps
                // any earlier picture.
                if (model.getObject().getOrder().getGroupIcon() != null) {
                    ImgDataUtil.loadClothImage(getApplicationContext(), HttpIP.Base_IpIMage + model.getObject().getOrder().getGroupIcon(), imvOrderlistPic);

                }
                // Shows finalAmount; for LUXURIES orders in early statuses, setdata later replaces
                // it with a floor-to-ceiling range.
                tvOrderdetailPrice.setText(model.getObject().getOrder().getFinalAmount() + "");
                tvOrderlistNum.setText("x" + model.getObject().getOrder().getCount());


                tvOrderfetailNum.setText("订单编号：" + model.getObject().getOrder().getOrderNo());
                // Format is date(week)open-close, built from the order's fields; onResume may
                // later replace this text with Params.time_string.
                tvOrderfetailGettime.setText("取件时间：" + model.getObject().getOrder().getAppointDate() + "(" + model.getObject().getOrder().getWeek() + ")" + model.getObject().getOrder().getOpenTime() + "-" + model.getObject().getOrder().getCloseTime());
                Temp_listqd.clear();
                Temp_listqd.addAll(model.getObject().getProducts());
                // Clears the old rows first so a reload from onResume does not duplicate the
                // product rows.
                liOrderdetailList.removeAllViews();
                for (int i = 0; i < Temp_listqd.size(); i++) {
                    // One row is inflated per product with no parent. Icon, name, count and unit
                    // price are read from model's product list at the same index as Temp_listqd,
                    // which was just filled from it.
                    View view = getLayoutInflater().inflate(R.layout.item_servicelist, null);
                    ImageView imv_pic = view.findViewById(R.id.imv_servicelist_pic);
                    TextView tv_name = view.findViewById(R.id.tv_servicelist_name);
                    TextView tv_num = view.findViewById(R.id.tv_servicelist_num);
                    TextView tv_price = view.findViewById(R.id.tv_servicelist_price);

                    ImgDataUtil.loadClothImage(getApplicationContext(), HttpIP.Base_IpIMage + model.getObject().getProducts().get(i).getProductIcon(), imv_pic);
                    tv_name.setText(model.getObject().getProducts().get(i).getProductName());
                    tv_num.setText("x" + model.getObject().getProducts().get(i).getCount());
                    tv_price.setText("¥" + model.getObject().getProducts().get(i).getUnitPrice());
                    liOrderdetailList.addView(view);
                }

                // Refills the received trail list, then copies it into the adapter's list before
                // notifying, so both lists have the same size when getView runs.
                Temp_listwl.clear();
                Temp_listwl.addAll(model.getObject().getTrails());
                copyTrails();
                WLAdapter.notifyDataSetChanged();
                mAdapter.notifyDataSetChanged();
                statues = model.getObject().getOrder().getStatus();
                // setdata must run after the price text is set above, because for LUXURIES orders
                // in statuses -1, 1 and 2 it overwrites that price with a range.
                setdata();
                // Runs after setdata, so this visibility choice for the discount block wins over
                // the one setdata made by status. The fields are compared as strings, so only the
                // exact text "0" counts as no discount, and the rate must be exactly 1.
                if ("0".equals(model.getObject().getOrder().getCouponDiscount()) && "0".equals(model.getObject().getOrder().getDiscount()) && model.getObject().getOrder().getDiscountRate() == 1) {
                    liXqdikou.setVisibility(View.GONE);
                } else {
                    liXqdikou.setVisibility(View.VISIBLE);
                }
                // A coupon row is shown for any coupon value other than the string "0"; the value
                // is shown as received.
                if (!"0".equals(model.getObject().getOrder().getCouponDiscount())) {
                    liXqyhq.setVisibility(View.VISIBLE);
                    tvYhq.setText(model.getObject().getOrder().getCouponDiscount() + "");
                } else {
                    liXqyhq.setVisibility(View.GONE);
                }
                // Same rule for the points deduction row, tied to the discount field.
                if (!"0".equals(model.getObject().getOrder().getDiscount())) {
                    liDetailJf.setVisibility(View.VISIBLE);
                    tvDkprice.setText(model.getObject().getOrder().getDiscount() + "");
                } else {
                    liDetailJf.setVisibility(View.GONE);
                }
                // A rate of 1 or 0 hides the row. Any other rate is multiplied by 10 and shown
                // with one decimal, for example 0.85 gives "8.5折" and 0.9 gives "9.0折".
                if (model.getObject().getOrder().getDiscountRate() != 1 && model.getObject().getOrder().getDiscountRate() != 0) {
                    liDz.setVisibility(View.VISIBLE);
                    DecimalFormat myformat = new DecimalFormat("0.0");
                    tvDz.setText(myformat.format(model.getObject().getOrder().getDiscountRate() * 10) + "折");
                } else {
                    liDz.setVisibility(View.GONE);
                }
                storeId = model.getObject().getOrder().getStoreId();
            }


            @Override
            public void onFinally(JSONObject job) throws JSONException {
                super.onFinally(job);
                // Shows the server message only when msgcode is not "100"; getString throws
                // JSONException if msgcode or msg is missing.
                if (!"100".equals(job.getString("msgcode")))
                    CommonUtil.showToask(OrderDetailsActivity.this, job.getString("msg"));
            }
        }, true, flag);
    }

    /**
     * 取消
     */
    public void getDelData() {
        Request<String> request = NoHttp.createStringRequest(HttpIP.OrderCancel, Const.POST);
        // Cancel sends the saved token as a header along with the order id from the intent.
        request.addHeader("token", PreferencesUtils.getString(this, "token"));
        request.add("orderId", getIntent().getStringExtra("orderId"));

        CallServer.getRequestInstance().add(this, 0, request, new CustomHttpListener<CommonM>(this, true, CommonM.class) {

            @Override
            public void doWork(CommonM result, boolean isNetData) {
                // Sets NeedRefresh_two for another screen to read, then closes this screen.
                Params.NeedRefresh_two = 1;
                finish();
            }

            @Override
            public void onFinally(JSONObject job) throws JSONException {
                super.onFinally(job);
                // Unlike getData, this shows the server message whatever the msgcode is.
                CommonUtil.showToask(OrderDetailsActivity.this, job.getString("msg"));
            }
        }, true, true);
    }

    /**
     * 确认收货
     */
    public void getSureData() {
        Request<String> request = NoHttp.createStringRequest(HttpIP.OrderSure, Const.POST);
        request.addHeader("token", PreferencesUtils.getString(this, "token"));
        request.add("orderId", getIntent().getStringExtra("orderId"));

        CallServer.getRequestInstance().add(this, 0, request, new CustomHttpListener<CommonM>(this, true, CommonM.class) {

            @Override
            public void doWork(CommonM result, boolean isNetData) {
                // These three lines are overridden straight away: setdata for status "12" calls
                // setbottom, which shows the cancel button again with "申请退款" and leaves "评价" on
                // the pay button.
                tvOrderdetailCancel.setVisibility(View.GONE);
                tvOrderdetailPay.setVisibility(View.VISIBLE);
                tvOrderdetailPay.setText("评价");
                Params.NeedRefresh_two = 1;
                // Updates the status locally instead of fetching the order again; setdata then
                // marks all nine steps as done.
                statues = "12";
                setdata();
            }

            @Override
            public void onFinally(JSONObject job) throws JSONException {
                super.onFinally(job);
                CommonUtil.showToask(OrderDetailsActivity.this, job.getString("msg"));
            }
        }, true, true);
    }

    @Override
    public void doClick(View v) {
        // Clicks are routed by view id. For the two bottom buttons, the action depends on their
        // current label, so any change to the labels in setdata must be matched here.
        int i = v.getId();
        if (i == R.id.li_orderdetail_update) {
            Intent intent = new Intent(this, ChooseQuJianTimeActivity.class);
            intent.putExtra("FromOrder", "1");
            intent.putExtra("orderId", getIntent().getStringExtra("orderId"));
            // storeId comes from the last load; "FromOrder" tells the time picker it was opened
            // from an order.
            intent.putExtra("storeId", storeId);
            startActivity(intent);
        } else if (i == R.id.tv_detail_copy) {
            // Copies only the order number by removing the label prefix that getData added to the
            // text.
            copy(tvOrderfetailNum.getText().toString().replace("订单编号：", ""));
        } else if (i == R.id.tv_orderdetail_cancel) {
            // The cancel button shows either the refund label or the cancel label depending on
            // status; an empty or other label does nothing.
            if ("申请退款".equals(tvOrderdetailCancel.getText().toString())) {
                Intent intent = new Intent(this, BackMoneyActivity.class);
                intent.putExtra("id", getIntent().getStringExtra("orderId"));
                startActivity(intent);


            } else if ("取消订单".equals(tvOrderdetailCancel.getText().toString())) {
                ShowPopCancel();
            }
        } else if (i == R.id.tv_orderdetail_pay) {
            // The pay button can show any of five labels, set by setdata and getSureData.
            // Confirming receipt calls the server directly; the others open another screen or the
            // cancel popup.
            if ("付款".equals(tvOrderdetailPay.getText().toString())) {
                Intent intent = new Intent(this, PayActivity.class);
                intent.putExtra("orderId", getIntent().getStringExtra("orderId"));
                startActivity(intent);
            } else if ("确认收货".equals(tvOrderdetailPay.getText().toString())) {
                getSureData();

            } else if ("评价".equals(tvOrderdetailPay.getText().toString())) {
                Intent intent = new Intent(this, PingjiaActivity.class);
                intent.putExtra("orderId", getIntent().getStringExtra("orderId"));
                startActivity(intent);
            } else if ("取消订单".equals(tvOrderdetailPay.getText().toString())) {
                ShowPopCancel();
            } else if ("申请退款".equals(tvOrderdetailPay.getText().toString())) {
                Intent intent = new Intent(this, BackMoneyActivity.class);
                intent.putExtra("id", getIntent().getStringExtra("orderId"));
                startActivity(intent);
            }
        }
    }

    //复制
    public void copy(String content) {
        //得到剪贴板管理器
        ClipboardManager clipboardManager = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
        // Puts the plain text on the system clipboard, then confirms with a long toast.
        clipboardManager.setText(content);
        Toast.makeText(this, "已成功复制到剪切板~ ", Toast.LENGTH_LONG).show();
    }

    //设置状态
    public void setdata() {
        // Rebuilds all nine steps on each call: only step one starts with its highlighted icon,
        // and the rest start plain until setCheck marks them.
        Temp_Top.clear();
        OrderTopM.OrderTopData model01 = new OrderTopM.OrderTopData();
        model01.setImv_id(R.drawable.order_state01_pre);
        model01.setName("已预约");
        Temp_Top.add(model01);
        OrderTopM.OrderTopData model02 = new OrderTopM.OrderTopData();
        model02.setImv_id(R.drawable.order_state02);
        model02.setName("已派单");
        Temp_Top.add(model02);
        OrderTopM.OrderTopData model03 = new OrderTopM.OrderTopData();
        model03.setImv_id(R.drawable.order_state03);
        model03.setName("已确认");
        Temp_Top.add(model03);
        OrderTopM.OrderTopData model04 = new OrderTopM.OrderTopData();
        model04.setImv_id(R.drawable.order_state04);
        model04.setName("已付款");
        Temp_Top.add(model04);
        OrderTopM.OrderTopData model05 = new OrderTopM.OrderTopData();
        model05.setImv_id(R.drawable.order_state05);
        model05.setName("已取货");
        Temp_Top.add(model05);
        OrderTopM.OrderTopData model06 = new OrderTopM.OrderTopData();
        model06.setImv_id(R.drawable.order_state07);
        model06.setName("清洗中");
        Temp_Top.add(model06);
        OrderTopM.OrderTopData model07 = new OrderTopM.OrderTopData();
        model07.setImv_id(R.drawable.order_state09);
        model07.setName("待配送");
        Temp_Top.add(model07);
        OrderTopM.OrderTopData model08 = new OrderTopM.OrderTopData();
        model08.setImv_id(R.drawable.order_state10);
        model08.setName("配送中");
        Temp_Top.add(model08);
        OrderTopM.OrderTopData model09 = new OrderTopM.OrderTopData();
        model09.setImv_id(R.drawable.order_state11);
        model09.setName("已收货");
        Temp_Top.add(model09);
        // Each status sets the bottom buttons, how many steps are marked and whether the discount
        // block is shown. Step counts: -1 gives 0, 1 to 4 give the same count, 5 to 7 give 5, 8
        // and 9 give 6, 10 gives 7, 11 gives 8, and 12 to 15 give all 9. A status not listed
        // changes neither the buttons nor the discount block, and marks no steps.
        if ("-1".equals(statues)) {
            setbottom(View.GONE, View.VISIBLE, "", "取消订单");
            setCheck(0);
            liXqdikou.setVisibility(View.GONE);
            // For LUXURIES orders before payment, the single price is replaced by a range such as
            // "100-300", built from the floor and ceiling prices.
            if (model.getObject().getOrder().getOrderType().contains("LUXURIES")) {
                tvOrderdetailPrice.setText(model.getObject().getOrder().getFloorPrice() + "-" + model.getObject().getOrder().getCeilingPrice());
            }
        }
        if ("1".equals(statues)) {
            setbottom(View.GONE, View.VISIBLE, "", "取消订单");
            liXqdikou.setVisibility(View.GONE);
            setCheck(1);
            if (model.getObject().getOrder().getOrderType().contains("LUXURIES")) {
                tvOrderdetailPrice.setText(model.getObject().getOrder().getFloorPrice() + "-" + model.getObject().getOrder().getCeilingPrice());
            }
        }
        if ("2".equals(statues)) {
            setbottom(View.GONE, View.VISIBLE, "", "取消订单");
            liXqdikou.setVisibility(View.GONE);
            setCheck(2);
            if (model.getObject().getOrder().getOrderType().contains("LUXURIES")) {
                tvOrderdetailPrice.setText(model.getObject().getOrder().getFloorPrice() + "-" + model.getObject().getOrder().getCeilingPrice());
            }
        }
        // Status "3" is the only one that shows both cancel and pay, so doClick can open
        // PayActivity.
        if ("3".equals(statues)) {
            setbottom(View.VISIBLE, View.VISIBLE, "取消订单", "付款");
            liXqdikou.setVisibility(View.GONE);
            setCheck(3);
        }
        if ("4".equals(statues)) {
            setbottom(View.GONE, View.VISIBLE, "", "申请退款");
            setCheck(4);
            liXqdikou.setVisibility(View.VISIBLE);
        }

        if ("5".equals(statues)) {
            setbottom(View.GONE, View.VISIBLE, "", "申请退款");
            setCheck(5);
            liXqdikou.setVisibility(View.VISIBLE);
        }
        if ("6".equals(statues)) {
            setbottom(View.GONE, View.VISIBLE, "", "申请退款");
            setCheck(5);
            liXqdikou.setVisibility(View.VISIBLE);
        }
        if ("7".equals(statues)) {
            setbottom(View.GONE, View.VISIBLE, "", "申请退款");
            setCheck(5);
            liXqdikou.setVisibility(View.VISIBLE);
        }
        if ("8".equals(statues)) {
            setbottom(View.GONE, View.VISIBLE, "", "申请退款");
            setCheck(6);
            liXqdikou.setVisibility(View.VISIBLE);
        }
        if ("9".equals(statues)) {
            setbottom(View.GONE, View.VISIBLE, "", "申请退款");
            setCheck(6);
            liXqdikou.setVisibility(View.VISIBLE);
        }
        if ("10".equals(statues)) {
            setbottom(View.GONE, View.VISIBLE, "", "申请退款");
            setCheck(7);
            liXqdikou.setVisibility(View.VISIBLE);
        }
        // At "11" the pay button reads "确认收货", and tapping it calls getSureData, which moves the
        // screen to "12".
        if ("11".equals(statues)) {
            setbottom(View.VISIBLE, View.VISIBLE, "申请退款", "确认收货");
            setCheck(8);
            liXqdikou.setVisibility(View.VISIBLE);
        }
        if ("12".equals(statues)) {
            setbottom(View.VISIBLE, View.VISIBLE, "申请退款", "评价");
            setCheck(9);
            liXqdikou.setVisibility(View.VISIBLE);
        }
        if ("13".equals(statues)) {
            setbottom(View.GONE, View.VISIBLE, "", "申请退款");
            setCheck(9);
            liXqdikou.setVisibility(View.VISIBLE);
        }
        // Statuses "14" and "15" hide both buttons, so setbottom hides the whole bottom bar too.
        if ("14".equals(statues)) {
            setbottom(View.GONE, View.GONE, "", "");
            liXqdikou.setVisibility(View.GONE);
            setCheck(9);
        }
        if ("15".equals(statues)) {
            setbottom(View.GONE, View.GONE, "", "");
            liXqdikou.setVisibility(View.GONE);
            setCheck(9);
        }
        // The steps list was rebuilt in place, so this notify is enough to redraw the progress
        // row.
        mAdapter.notifyDataSetChanged();
    }

    //选中效果
    public void setCheck(int num) {
        // Marks the first num steps and swaps each icon for the per_imv entry at the same index.
        // num must be between 0 and 9, the size of Temp_Top; for example, status "8" passes 6 and
        // marks steps up to "清洗中".
        for (int i = 0; i < num; i++) {
            Temp_Top.get(i).setCheck(1);
            Temp_Top.get(i).setImv_id(per_imv[i]);
        }
    }

    //设置底部状态
    public void setbottom(int cancelVisibility, int payVisibility, String cancelText, String payText) {
        tvOrderdetailCancel.setVisibility(cancelVisibility);
        tvOrderdetailCancel.setText(cancelText);
        tvOrderdetailPay.setVisibility(payVisibility);
        tvOrderdetailPay.setText(payText);
        // The container is hidden only when both buttons are GONE, so an empty bar is not left on
        // screen.
        if (cancelVisibility == View.GONE && payVisibility == View.GONE) {
            liOrderxqBotto.setVisibility(View.GONE);
        } else {
            liOrderxqBotto.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Highlighted icon for each step, in the same order as the icons in setdata, so index i here
     * belongs to step i there.
     */
    int per_imv[] = new int[]{
            R.drawable.order_state01_pre,
            R.drawable.order_state02_pre,
            R.drawable.order_state03_pre,
            R.drawable.order_state04_pre,
            R.drawable.order_state05_pre,
            R.drawable.order_state07_pre,
            R.drawable.order_state09_pre,
            R.drawable.order_state10_pre,
            R.drawable.order_state11_pre,
    };

    private void ShowPopCancel() {
        View view = LayoutInflater.from(OrderDetailsActivity.this).inflate(R.layout.dialog_clear, null);
        final TextView tv_dismiss = view.findViewById(R.id.tv_dismiss);
        final TextView tv_clear = view.findViewById(R.id.tv_clear);
        TextView tv_pop_content = view.findViewById(R.id.tv_pop_content);
        tv_pop_content.setText("确定取消该订单？");
        // Full-screen popup that holds the confirm dialog layout.
        final PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setFocusable(true);
        // Focusable and outside-touchable with a background set, so back and outside taps can
        // close the popup.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);
        // On API 24 and up, the y offset is the line's bottom edge in window coordinates, for
        // example top 400 plus height 2 gives 402. Older versions drop the popup below the same
        // line, so both place it just under viewDetailLine.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] location = new int[2];
            viewDetailLine.getLocationInWindow(location);
            pop.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, location[1] + viewDetailLine.getHeight());
        } else {
            pop.showAsDropDown(viewDetailLine);
        }

        tv_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the popup before the cancel request starts; the request's callback then
                // finishes the screen.
                pop.dismiss();
                getDelData();
            }
        });
    }

    /**
     * The toolbar back arrow runs the same two steps as the hardware back key in onKeyDown.
     */
    public void LayaBack() {
        ImageView imv_back = (ImageView) findViewById(R.id.imv_lay_back);
        imv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseActivity.clearPushActivity();
                overridePendingTransition(R.anim.pre_in, R.anim.pre_out);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back clears the pushed screens and plays the reverse transition; super is not called,
        // and false is returned for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            clearPushActivity();
            overridePendingTransition(R.anim.pre_in, R.anim.pre_out);
        }
        return false;
    }

    /**
     * Trail list adapter built on Temp_listwl_f; it reads that list live, so its size follows
     * every copyTrails call.
     */
    class WuLiuAdapter extends BaseAdapter {
        private List<OrderdetailsM.ObjectBean.TrailsBean> list;

        public WuLiuAdapter(List<OrderdetailsM.ObjectBean.TrailsBean> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View convertView, ViewGroup viewGroup) {

            // A new row is inflated for every position and convertView is not used, so no state
            // carries over between rows.
            View inflate = getLayoutInflater().inflate(R.layout.item_wuliu, null);
            TextView tv_wuliu_zhuangtai = inflate.findViewById(R.id.tv_wuliu_zhuangtai);
            TextView tv_wuliu_mark = inflate.findViewById(R.id.tv_wuliu_mark);
            TextView tv_wuliu_time = inflate.findViewById(R.id.tv_wuliu_time);
            ImageView imv_wuliu = inflate.findViewById(R.id.imv_wuliu);
            View view_wuliu_ban = inflate.findViewById(R.id.view_wuliu_ban);
            View view_wuliu_man = inflate.findViewById(R.id.view_wuliu_man);
            View view_top = inflate.findViewById(R.id.view_top);
            View view_bottom = inflate.findViewById(R.id.view_bottom);
            tv_wuliu_time.setText(list.get(i).getCreateDate());
            tv_wuliu_mark.setText(list.get(i).getRemark());
            // Maps the trail state code to a label; an unknown code leaves the status text as the
            // layout inflated it.
            if ("ON_DISPATCH".equals(list.get(i).getState())) {
                tv_wuliu_zhuangtai.setText("待派单");
            }
            if ("ON_CONFIRM".equals(list.get(i).getState())) {
                tv_wuliu_zhuangtai.setText("待确认");
            }
            if ("ON_PAY".equals(list.get(i).getState())) {
                tv_wuliu_zhuangtai.setText("待支付");
            }
            if ("ON_TO_STORE".equals(list.get(i).getState())) {
                tv_wuliu_zhuangtai.setText("待送往分点");
            }
            if ("ON_TO_CENTER".equals(list.get(i).getState())) {
                tv_wuliu_zhuangtai.setText("待送往中心");
            }
            if ("ON_WASH".equals(list.get(i).getState())) {
                tv_wuliu_zhuangtai.setText("待清洗");
            }
            if ("WASHING".equals(list.get(i).getState())) {
                tv_wuliu_zhuangtai.setText("清洗中");
            }
            if ("ON_BACK_STORE".equals(list.get(i).getState())) {
                tv_wuliu_zhuangtai.setText("待发回分点");
            }
            if ("ON_DELIVER".equals(list.get(i).getState())) {
                tv_wuliu_zhuangtai.setText("待配送");
            }
            if ("ON_RECEIVE".equals(list.get(i).getState())) {
                tv_wuliu_zhuangtai.setText("待收货");
            }
            if ("ON_COMMENT".equals(list.get(i).getState())) {
                tv_wuliu_zhuangtai.setText("等待用户评论");
            }
            if ("FINISHED".equals(list.get(i).getState())) {
                tv_wuliu_zhuangtai.setText("已完成");
            }
            if ("REFUNDING".equals(list.get(i).getState())) {
                tv_wuliu_zhuangtai.setText("退款中");
            }
            if ("REFUNDED".equals(list.get(i).getState())) {
                tv_wuliu_zhuangtai.setText("已退款");
            }
            // Compares against Temp_listwl, not the adapter's list; this holds only because
            // copyTrails keeps Temp_listwl_f the same size as Temp_listwl.
            if (i == Temp_listwl.size() - 1) {
                view_bottom.setVisibility(View.GONE);
                view_wuliu_ban.setVisibility(View.GONE);
                view_wuliu_man.setVisibility(View.VISIBLE);
            } else {
                view_bottom.setVisibility(View.VISIBLE);
                view_wuliu_ban.setVisibility(View.VISIBLE);
                view_wuliu_man.setVisibility(View.GONE);
            }
            // Row 0 gets the main color, the progress icon at 30 by 30 and a hidden top connector.
            // Other rows get 20 by 20 and the plain icon. These sizes are raw pixels, since
            // LayoutParams width and height are in px. A list with one entry is both first and
            // last, so both connectors are hidden.
            if (i == 0) {
                view_top.setVisibility(View.INVISIBLE);
                tv_wuliu_zhuangtai.setTextColor(getResources().getColor(R.color.MainColor));
                imv_wuliu.setBackgroundResource(R.drawable.order_progress);
                ViewGroup.LayoutParams params = imv_wuliu.getLayoutParams();
                params.width = 30;
                params.height = 30;
                imv_wuliu.setLayoutParams(params);
            } else {
                view_top.setVisibility(View.VISIBLE);
                tv_wuliu_zhuangtai.setTextColor(getResources().getColor(R.color.FirstTextColor));
                imv_wuliu.setBackgroundResource(R.drawable.order_progress01);
                ViewGroup.LayoutParams params = imv_wuliu.getLayoutParams();
                params.width = 20;
                params.height = 20;
                imv_wuliu.setLayoutParams(params);
            }
            return inflate;
        }
    }

}
