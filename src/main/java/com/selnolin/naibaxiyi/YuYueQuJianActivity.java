/*
 * Drives the pickup booking screen: it derives service types and goods from the ticked entries of
 * the shared Params.Temp_GWCList, posts them for pricing, and fills address, points, coupon, VIP
 * discount and total from the reply. Choices made on other screens come back through static Params
 * fields read in onResume and through an EventBus coupon event, and each of these triggers a new
 * price request. The submit button checks address and time, then posts the booking with the same
 * orderTypes, goodsInfo, coupon id and centSwitch. On success the booked entries are removed from
 * the cart. init must run before the first getData call because init is what sets orderTypes.
 */
package com.selnolin.naibaxiyi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnolin.demon.CommonM;
import com.selnolin.demon.GoodListBean;
import com.selnolin.demon.LocationMessageEvent;
import com.selnolin.demon.YuYueQuJianM;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.Params;
import com.selnolin.utils.PopupWindowCommonUtils;
import com.selnolin.utils.PreferencesUtils;
import com.selnolin.utils.ToolUtils;
import com.selnolin.views.CustomGridView;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import java.util.ArrayList;
import java.util.List;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import share.Const;
import share.HttpIP;

public class YuYueQuJianActivity extends BaseActivity{

    @BindView(R.id.gv_yyqj_choosed)
    CustomGridView gvYyqjChoosed;
    @BindView(R.id.tv_yyqj_aname)
    TextView tvYyqjAname;
    @BindView(R.id.tv_yyqj_aphone)
    TextView tvYyqjAphone;
    @BindView(R.id.tv_yyqj_address)
    TextView tvYyqjAddress;
    @BindView(R.id.tv_yyqj_time)
    TextView tvYyqjTime;
    @BindView(R.id.ed_yyqj_mark)
    EditText edYyqjMark;
    @BindView(R.id.tv_yyqj_dk)
    TextView tvYyqjDk;
    @BindView(R.id.li_yyqj_nulladdress)
    LinearLayout liYyqjNulladdress;
    @BindView(R.id.li_yyqj_nonulladdress)
    LinearLayout liYyqjNonulladdress;
    @BindView(R.id.li_yy_dk)
    LinearLayout liYyDk;
    @BindView(R.id.cb_dk)
    CheckBox cbDk;
    @BindView(R.id.tv_yyqj_money)
    TextView tvYyqjMoney;
    @BindView(R.id.tv_yyqj_price)
    TextView tvYyqjPrice;
    @BindView(R.id.tv_lay_addaddress)
    TextView tvLayAddaddress;
    @BindView(R.id.tv_pay_mark)
    TextView tvPayMark;
    @BindView(R.id.tv_pay_jian)
    TextView tvPayJian;
    @BindView(R.id.li_coupons)
    LinearLayout liPayCoupons;
    @BindView(R.id.tv_yyqj_zk)
    TextView tvYyqjZk;
    @BindView(R.id.li_yyqj_zk)
    LinearLayout liYyqjZk;

    /**
     * Backs the chosen-services grid directly, so the grid shows whatever SetChoosedService left
     * in Temp_listservice.
     */
    private ChoosedServiceAdapter serviceadapter;
    /**
     * Service labels built by SetChoosedService from the ticked cart entries, each label at most
     * once.
     */
    ArrayList<String> Temp_listservice = new ArrayList<>();
    /**
     * Refilled from each price reply and handed to the coupon screen as the "list" extra.
     */
    ArrayList<YuYueQuJianM.ObjectBean.UserCouponsBean> Temp_listCoupons = new ArrayList<>();//优惠券对象集合
    private double dikou_money;
    private String orderTypes;
    private double price;
    private String appointmentDeclare;
    /**
     * Sent as centSwitch on both requests: 1 when the points checkbox is ticked, 0 otherwise, so
     * the server applies or drops the points deduction.
     */
    private int centSwitch = 0;
    /**
     * Null until a coupon event arrives; while it is null or empty, the count of usable coupons
     * stays visible.
     */
    private String couponsid;


    /**
     * Resets the shared booking Params so an address or time picked in an earlier booking is not
     * reused. The "price" extra must be a numeric string, or parseDouble throws
     * (NullPointerException when the extra is absent). init runs before getData(true) because it
     * computes orderTypes, which the price request sends.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yu_yue_qu_jian);
        ButterKnife.bind(this);
        ChangLayTitle("预约取件");
        EventBus.getDefault().register(this);
        AddActivity(this);
        LayBack();

        Params.address_id = "";
        Params.week="";
        Params.time_id="";
        Params.time_string="";
        Params.dateRecord="";
        Params.Time_strtime="";

        price = Double.parseDouble(getIntent().getStringExtra("price"));
        init();
        getGoodsInfo();

        getData(true);
    }


    /**
     * Each Params flag is consumed and reset to 0, so a change made on another screen is applied
     * once. Area_success copies the picked address into the header, NeedRefresh asks the server
     * for new prices, and a non-empty time_string shows the chosen pickup time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (Params.Area_success == 1) {
            Params.Area_success = 0;
            tvYyqjAname.setText(Params.address_name);
            tvYyqjAphone.setText(Params.address_mobile);
            tvYyqjAddress.setText(Params.address_xq);
        }

        if (Params.NeedRefresh == 1) {
            Params.NeedRefresh = 0;
            getData(false);
        }

        if(!TextUtils.isEmpty(Params.time_string)){
            tvYyqjTime.setText(Params.time_string);
        }

    }

    /**
     * The title-bar action text is reused as the booking-notes link, which doClick handles under
     * tv_lay_addaddress. The price shown here is the raw extra until the first reply replaces it
     * with the server's final amount.
     */
    private void init() {
        tvLayAddaddress.setVisibility(View.VISIBLE);
        tvLayAddaddress.setText("预约说明");
        tvLayAddaddress.setTextColor(getResources().getColor(R.color.colorAccent));

        tvYyqjPrice.setText("¥" + price);


        SetChoosedService();
        serviceadapter = new ChoosedServiceAdapter(Temp_listservice);
        gvYyqjChoosed.setAdapter(serviceadapter);

        gvYyqjChoosed.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


            }
        });
    }

    /**
     * 设置选择的服务
     */
    public void SetChoosedService() {
        // Walks the whole cart and, for each ticked entry (isChoose 0), maps typeGroupId 1, 2, 3
        // or 5 to a label and an order code; the inner scan of Temp_listservice keeps any label
        // and code from being added twice. Example: ticked items of types 1, 1 and 5 give labels
        // 洗衣 and 袋洗 and orderTypes "CLOTHES,BAG" once the trailing comma is cut. With an empty
        // cart the loop never runs and orderTypes stays null.
        Temp_listservice.add("");
        StringBuilder allTypGroupId = new StringBuilder("");//用于提交所选服务类型，用逗号分开，放在orderTypes里面

        int isreadd_clean=0;
        int isreadd_shose=0;
        int isreadd_home=0;
        int isreadd_bag=0;

        for (int i = 0; i < Params.Temp_GWCList.size(); i++) {//遍历整个购物车
            if ("1".equals(Params.Temp_GWCList.get(i).getTypeGroupId()) && Params.Temp_GWCList.get(i).getIsChoose()==0) {//判断该商品是否为洗衣
                for (int k = 0; k < Temp_listservice.size(); k++) {
                    if ("洗衣".equals(Temp_listservice.get(k))) {
                        isreadd_clean = 1;
                    }
                }
                if (isreadd_clean == 0) {
                    Temp_listservice.add("洗衣");
                    allTypGroupId.append("CLOTHES");
                    allTypGroupId.append(",");
                }
            }

            if ("2".equals(Params.Temp_GWCList.get(i).getTypeGroupId()) && Params.Temp_GWCList.get(i).getIsChoose()==0) {//判断该商品是否为洗鞋
                for (int k = 0; k < Temp_listservice.size(); k++) {
                    if ("洗鞋".equals(Temp_listservice.get(k))) {
                        isreadd_shose = 1;
                    }
                }
                if (isreadd_shose == 0) {
                    Temp_listservice.add("洗鞋");
                    allTypGroupId.append("SHOES");
                    allTypGroupId.append(",");
                }
            }

            if ("3".equals(Params.Temp_GWCList.get(i).getTypeGroupId()) && Params.Temp_GWCList.get(i).getIsChoose()==0) {//判断该商品是否为洗家纺
                for (int k = 0; k < Temp_listservice.size(); k++) {
                    if ("洗家纺".equals(Temp_listservice.get(k))) {
                        isreadd_home = 1;
                    }
                }
                if (isreadd_home == 0) {
                    Temp_listservice.add("洗家纺");
                    allTypGroupId.append("TEXTILES");
                    allTypGroupId.append(",");
                }
            }

            if ("5".equals(Params.Temp_GWCList.get(i).getTypeGroupId()) && Params.Temp_GWCList.get(i).getIsChoose()==0) {//判断该商品是否为袋洗
                for (int k = 0; k < Temp_listservice.size(); k++) {
                    if ("袋洗".equals(Temp_listservice.get(k))) {
                        isreadd_bag = 1;
                    }
                }
                if (isreadd_bag == 0) {
                    Temp_listservice.add("袋洗");
                    allTypGroupId.append("BAG");
                    allTypGroupId.append(",");
                }
            }

            // Reassigned on every pass, so the value left after the last cart entry is the one
            // that gets sent.
            orderTypes=allTypGroupId.toString();
            if (allTypGroupId.toString().endsWith(",")) {
                orderTypes=allTypGroupId.toString().substring(0, allTypGroupId.toString().length() - 1);
            }

        }
        // The only blank entry is the first element added above, so removing it by index while
        // moving forward leaves no blank behind.
        for (int i = 0; i < Temp_listservice.size(); i++) {
            if (TextUtils.isEmpty(Temp_listservice.get(i))) {//移除空的占位项
                Temp_listservice.remove(i);
            }
        }
    }

    /**
     * Asks the server to price the current selection using orderTypes, couponsid and centSwitch,
     * so each of those must be set before the call. The reply decides which address block is
     * visible and stores addressId and communityId in Params for submission and for the time
     * picker. It also refreshes points, coupons, total and VIP discount.
     */
    public void getData(Boolean isShow){
        Request<String> getRequest = NoHttp.createStringRequest(HttpIP.YuYue, Const.POST);
        getRequest.addHeader("token", PreferencesUtils.getString(YuYueQuJianActivity.this, "token"));
        getRequest.add("orderTypes", orderTypes);
        getRequest.add("goodsInfo", getGoodsInfo());
        getRequest.add("userCouponId", couponsid);
        getRequest.add("centSwitch", centSwitch);

        CallServer.getRequestInstance().add(this, 0, getRequest,
                new CustomHttpListener(this, true, YuYueQuJianM.class) {
                    @Override
                    public void doWork(Object data, boolean isNull) {
                        YuYueQuJianM bean = (YuYueQuJianM) data;

                        // addressId is stored even when no receiver comes back, and submit only
                        // checks whether it is empty.
                        Params.address_id = bean.getObject().getAddressId();
                        if(!TextUtils.isEmpty(bean.getObject().getReceiver())){
                            liYyqjNonulladdress.setVisibility(View.VISIBLE);
                            liYyqjNulladdress.setVisibility(View.GONE);
                            tvYyqjAname.setText(bean.getObject().getReceiver());
                            tvYyqjAphone.setText(bean.getObject().getMobile());
                            tvYyqjAddress.setText(bean.getObject().getDefaultAddress());
                        }else{
                            liYyqjNonulladdress.setVisibility(View.GONE);
                            liYyqjNulladdress.setVisibility(View.VISIBLE);
                        }

                        if (bean.getObject().getCentAmount() != 0){
                            // The points value in yuan is centAmount times ruleValue; for example,
                            // 250 points at 0.01 gives 2.50, shown with two decimals.
                            dikou_money = (double)bean.getObject().getCentAmount() * bean.getObject().getRuleValue();
                            liYyDk.setVisibility(View.VISIBLE);
                            tvYyqjDk.setText("可用" + bean.getObject().getCentAmount() + "积分抵扣" + String.format("%.2f",(double)bean.getObject().getCentAmount() * bean.getObject().getRuleValue()) + "元");
                        }else{
                            liYyDk.setVisibility(View.GONE);
                        }

                        if (!TextUtils.isEmpty(couponsid)){//判断是否已选择优惠券，如果选了优惠券则不显示可用优惠券个数
                            tvPayJian.setVisibility(View.GONE);
                        }else {
                            tvPayJian.setVisibility(View.VISIBLE);
                        }

                        tvPayJian.setText(bean.getObject().getAbledCouponCount());

                        tvYyqjPrice.setText("¥" + bean.getObject().getFinalAmount());

                        Temp_listCoupons.clear();
                        Temp_listCoupons.addAll(bean.getObject().getUserCoupons());

                        Params.communityId = bean.getObject().getCommunityId();

                        appointmentDeclare=bean.getObject().getAppointmentDeclare();

                        if("1".equals(PreferencesUtils.getString(YuYueQuJianActivity.this, "isVip"))){
                            liYyqjZk.setVisibility(View.VISIBLE);
                            // The discount factor is shown on a ten-point scale; for example, 0.85
                            // appears as 8.5.
                            tvYyqjZk.setText(""+(bean.getObject().getVipDiscount()*10.0));
                        }else{
                            liYyqjZk.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onFinally(JSONObject jo) throws JSONException {
                        super.onFinally(jo);
                        // Any msgcode other than "100" shows the server's msg text as a toast.
                        if (!"100".equals(jo.getString("msgcode"))) {
                            CommonUtil.showToask(YuYueQuJianActivity.this,jo.getString("msg"));
                        }
                    }

                },true,isShow);
    }

    /**
     * 提交预约
     */
    public void getGetData(){
        // Posts the booking with the address, date, week and time id picked on other screens, plus
        // the remark and the same pricing parameters as getData, so the server books what was last
        // priced.
        Request<String> getRequest = NoHttp.createStringRequest(HttpIP.YuYue_get, Const.POST);
        getRequest.addHeader("token", PreferencesUtils.getString(YuYueQuJianActivity.this, "token"));
        getRequest.add("orderTypes", orderTypes);
        getRequest.add("addressId", Params.address_id);
        getRequest.add("dateRecord",Params.dateRecord);
        getRequest.add("week",Params.week);
        getRequest.add("timeId",Params.time_id);
        getRequest.add("remark", edYyqjMark.getText().toString());
        getRequest.add("userCouponId",couponsid);
        getRequest.add("centSwitch", centSwitch);
        getRequest.add("goodsInfo", getGoodsInfo());

        CallServer.getRequestInstance().add(this, 0, getRequest,
                new CustomHttpListener(this, true, CommonM.class) {
                    @Override
                    public void doWork(Object data, boolean isNull) {

                        // Only after a successful submit do the booked (ticked) entries leave the cart.
                        for (int i = Params.Temp_GWCList.size() - 1; i >= 0; i--) {
                            // Walking backwards keeps the indices of entries not yet visited valid
                            // after each remove.
                            if (Params.Temp_GWCList.get(i).getIsChoose() == 0) {
                                Params.Temp_GWCList.remove(i);
                            }
                        }
                    }

                    @Override
                    public void onFinally(JSONObject jo) throws JSONException {
                        // Opens the result screen with the reply's msgcode, whatever that code is.
                        super.onFinally(jo);
                        Intent intent = new Intent(YuYueQuJianActivity.this,YuYueResultActivity.class);
                        intent.putExtra("msgcode",jo.getString("msgcode"));
                        startActivity(intent);
                    }

                },true,true);
    }

    /**
     * Routes clicks from the booking screen's controls by view id.
     */
    @Override
    public void doClick(View view) {
        switch (view.getId()) {

            case R.id.li_yyqj_nulladdress://没地址，跳到添加地址界面
                // Clearing the picked date and time makes the user choose a pickup time again
                // after changing address, because submit refuses an empty time field.
                Params.dateRecord="";
                Params.time_string="";
                tvYyqjTime.setText("");
                startActivity(new Intent(YuYueQuJianActivity.this,AddAddressActivity.class));
                break;


            case R.id.li_yyqj_nonulladdress://有地址，跳到地址管理界面
                Params.dateRecord="";
                Params.time_string="";
                tvYyqjTime.setText("");
                Intent intent=new Intent(YuYueQuJianActivity.this,MyAddressActivity.class);
                intent.putExtra("needback","1");//设置返回为1，让地址管理返回
                startActivity(intent);
                break;

            case R.id.li_yyqj_choosetime://选择日期

                Intent intentChoose = new Intent(YuYueQuJianActivity.this, ChooseQuJianTimeActivity.class);
                intentChoose.putExtra("storeId",Params.communityId);
                startActivity(intentChoose);

                break;

            case R.id.cb_dk://抵扣积分
                // In both branches the new centSwitch is sent at once, so the server recomputes
                // the total with or without points.
                if (cbDk.isChecked()) {//点击了抵扣积分
                    centSwitch = 1;
                    getData(true);
                } else {
                    centSwitch = 0;
                    getData(true);
                }
                break;

            case R.id.tv_lay_addaddress://预约说明
                Intent introIntent = new Intent(this,YuYueIntroActivity.class);
                introIntent.putExtra("appointmentDeclare",appointmentDeclare);
                startActivity(introIntent);
                break;

            case R.id.li_coupons:
                Intent payintent=new Intent(YuYueQuJianActivity.this,YuYueQuJianCouponsActivity.class);
                // Passes the shown total without the yuan sign, along with the coupon list from
                // the last price reply.
                payintent.putExtra("AllPrice",""+tvYyqjPrice.getText().toString().replace("¥",""));
                payintent.putExtra("list",Temp_listCoupons);
                startActivity(payintent);

                break;


            case R.id.tv_yyqj_ok:

                // Submit needs an address id, from the server or from the address screens, and a
                // non-empty time label.
                if (TextUtils.isEmpty(Params.address_id)){
                    CommonUtil.showToask(YuYueQuJianActivity.this,"请选择您的地址！");
                    return;
                }
                if (TextUtils.isEmpty(tvYyqjTime.getText().toString())){
                    CommonUtil.showToask(YuYueQuJianActivity.this,"请选择取件时间！");
                    return;
                }


                // Once the user ticks the dialog's option, the saved isSelect flag skips the
                // dialog on later submits. The booking is posted whether or not the box was
                // ticked, and doBack posts nothing.
                if (PreferencesUtils.getBoolean(YuYueQuJianActivity.this, "isSelect", false)) {
                    getGetData();
                } else {
                    PopupWindowCommonUtils.getInstance().getCommonDialog(this, 0, new PopupWindowCommonUtils.PopupYearWindowCallBack() {
                        @Override
                        public void doWork(boolean isSelect) {
                            if (isSelect) {
                                PreferencesUtils.putBoolean(getBaseContext(), "isSelect", isSelect);
                            }
                            getGetData();
                        }

                        @Override
                        public void doBack() {

                        }
                    });

                }

                break;

        }
    }

    /**
     * 商品gson转换
     */
    public String getGoodsInfo() {

        // Serializes the ticked cart entries as goods id and count pairs for both requests. The
        // serialized text is then cut to the characters from index 8 up to, but not including, the
        // last one; output shorter than nine characters makes substring throw.
        List<GoodListBean.GoodListData> list = new ArrayList<GoodListBean.GoodListData>();
        for (int i = 0; i < Params.Temp_GWCList.size(); i++) {
            if (Params.Temp_GWCList.get(i).getIsChoose() != 0) {//只提交勾选的商品
                continue;
            }
            GoodListBean.GoodListData good = new GoodListBean.GoodListData();
            good.setGoodsCount(Params.Temp_GWCList.get(i).getNum() + "");
            good.setGoodsId(Params.Temp_GWCList.get(i).getProductId());
            list.add(good);
        }
        String str = ToolUtils.getJson(list);
        str = str.substring(8, str.length() - 1);
        return str;
    }



    /**
     * Unregisters from EventBus to match the register call in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only events whose str is "计算价格" apply: the coupon id is kept for later requests, its
     * description is shown, and the price is fetched again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(LocationMessageEvent event) {
        if ("计算价格".equals(event.str)) {
            couponsid = event.id;//优惠券id
            tvPayMark.setText(event.intro);
            getData(false);
        }
    }

    /**
     * 已选服务适配器
     */
    class ChoosedServiceAdapter extends BaseAdapter {

        /**
         * Holds the very list passed in rather than a copy, so later changes to Temp_listservice
         * show up after notifyDataSetChanged.
         */
        private List<String> list;

        public ChoosedServiceAdapter(List<String> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Inflates a fresh item view on every call, without reusing convertView, and shows the
         * label at that position.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View mView = getLayoutInflater().inflate(R.layout.item_service, null);
            TextView textView = (TextView) mView.findViewById(R.id.tv_item_service);
            textView.setText(list.get(position));
            return mView;
        }
    }
}
