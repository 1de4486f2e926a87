/*
 * Booking screen for a luxury-care pickup. Screens share data through static Params fields:
 * onCreate clears the address and time fields, the address and time screens fill them, and
 * onResume copies them into the views. init totals a price range from the checked items in
 * Params.Temp_GWCSCPList, and getData fetches the default address, points and community. doClick
 * checks that an address and a time are set and then calls getGetData. getGetData sends the Params
 * values, the remark, the points switch and the goods JSON, and opens the result screen from
 * onFinally.
 */
package com.selnolin.naibaxiyi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnolin.demon.CommonM;
import com.selnolin.demon.GoodListBean;
import com.selnolin.demon.YuYueQuJianM;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.Params;
import com.selnolin.utils.PopupWindowCommonUtils;
import com.selnolin.utils.PreferencesUtils;
import com.selnolin.utils.ToolUtils;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import java.util.ArrayList;
import java.util.List;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;
import share.HttpIP;

public class YuYueGuanJiaActivity extends BaseActivity {
    @BindView(R.id.tv_yygj_aname)
    TextView tvYygjAname;
    @BindView(R.id.tv_yygj_aphone)
    TextView tvYygjAphone;
    @BindView(R.id.tv_yygj_address)
    TextView tvYygjAddress;

    @BindView(R.id.tv_yygj_time)
    TextView tvYygjTime;

    @BindView(R.id.ed_yygj_mark)
    EditText edYygjMark;

    @BindView(R.id.li_yygj_nulladdress)
    LinearLayout liYygjNulladdress;
    @BindView(R.id.li_yygj_address)
    LinearLayout liYygjAddress;
    @BindView(R.id.tv_yygj_money)
    TextView tvYygjMoney;
    @BindView(R.id.view_yy_dk)
    View viewYyDk;
    @BindView(R.id.cb_gj)
    CheckBox cbGj;
    @BindView(R.id.tv_yygj_dk)
    TextView tvYygjDk;
    @BindView(R.id.li_gj_dk)
    LinearLayout liGjDk;

    private int centSwitch;
    /**
     * Points discount computed in getData as points amount times rule value.
     */
    private double dikou_money;
    @BindView(R.id.tv_yygj_price)
    TextView tvYygjPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yu_yue_guan_jia);
        ButterKnife.bind(this);
        AddActivity(this);
        ChangLayTitle("预约奢护管家");
        LayBack();

        // Clears values left from an earlier booking. Otherwise onResume could show an old time
        // and getGetData could send an old slot.
        Params.address_id = "";
        Params.week = "";
        Params.time_id = "";
        Params.time_string = "";
        Params.dateRecord = "";
        Params.Time_strtime = "";

        init();
        getData(true);
    }

    /**
     * Adds up the unit price and the ceiling price of every checked item. For example, checked
     * items priced 30 to 50 and 20 to 40 give "¥50.0-90.0", and with no checked item the text is
     * "¥0.0-0.0". parseDouble throws if a price string is not numeric.
     */
    private void init() {
        double price1 = 0.0;
        double price2 = 0.0;
        for (int a = 0; a < Params.Temp_GWCSCPList.size(); a++) {
            if (Params.Temp_GWCSCPList.get(a).getCheck() == 1) {
                price1 += Double.parseDouble(Params.Temp_GWCSCPList.get(a).getUnitPriceStr());
                price2 += Double.parseDouble(Params.Temp_GWCSCPList.get(a).getCeilingPriceStr());
            }
        }
        tvYygjPrice.setText("¥" + price1 + "-" + price2);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A value of 1 means a new address is waiting in Params. Resetting it to 0 first means
        // each pick is copied into the views only once.
        if (Params.Area_success == 1) {
            Params.Area_success = 0;
            tvYygjAname.setText(Params.address_name);
            tvYygjAphone.setText(Params.address_mobile);
            tvYygjAddress.setText(Params.address_xq);
        }

        // Also set to 1 by getGetData on success, so coming back here after a submit refetches
        // without a loading dialog.
        if (Params.NeedRefresh == 1) {
            Params.NeedRefresh = 0;
            getData(false);
        }

        // An empty time_string leaves the current text, so a time cleared by doClick stays blank
        // until a new one is chosen.
        if (!TextUtils.isEmpty(Params.time_string)) {
            tvYygjTime.setText(Params.time_string);
        }
    }

    public void getData(Boolean loading) {
        Request<String> request = NoHttp.createStringRequest(HttpIP.YuYue, Const.POST);
        request.addHeader("token", PreferencesUtils.getString(this, "token"));
        CallServer.getRequestInstance().add(this, 0, request, new CustomHttpListener<YuYueQuJianM>(this, true, YuYueQuJianM.class) {
            @Override
            public void doWork(YuYueQuJianM yuYueQuJianM, boolean isNetErrorRefresh) {
                // A non-empty receiver means a default address exists. In that case the address
                // block is shown and its id is saved for the submit; otherwise the empty-address
                // prompt is shown.
                if (!TextUtils.isEmpty(yuYueQuJianM.getObject().getReceiver())) {
                    liYygjNulladdress.setVisibility(View.GONE);
                    liYygjAddress.setVisibility(View.VISIBLE);

                    tvYygjAname.setText(yuYueQuJianM.getObject().getReceiver());
                    tvYygjAphone.setText(yuYueQuJianM.getObject().getMobile());
                    tvYygjAddress.setText(yuYueQuJianM.getObject().getDefaultAddress());

                    // Read later by getGetData as the addressId parameter.
                    Params.address_id = yuYueQuJianM.getObject().getAddressId();
                } else {
                    liYygjAddress.setVisibility(View.GONE);
                    liYygjNulladdress.setVisibility(View.VISIBLE);
                }

                // The points row appears only for a non-zero amount. For example, 200 points at
                // rule value 0.01 give "可用200积分抵扣2.0元" and dikou_money 2.0.
                if (yuYueQuJianM.getObject().getCentAmount() != 0) {
                    dikou_money = yuYueQuJianM.getObject().getCentAmount() * yuYueQuJianM.getObject().getRuleValue();
                    viewYyDk.setVisibility(View.VISIBLE);
                    tvYygjDk.setText("可用" + yuYueQuJianM.getObject().getCentAmount() + "积分抵扣" + yuYueQuJianM.getObject().getCentAmount() * yuYueQuJianM.getObject().getRuleValue() + "元");
                } else {
                    viewYyDk.setVisibility(View.GONE);
                }

                // Passed to the time chooser as storeId, so getData must finish before a time can
                // be picked for the right store.
                Params.communityId = yuYueQuJianM.getObject().getCommunityId();

            }

            @Override
            public void onFinally(JSONObject jsonObject) throws JSONException {
                super.onFinally(jsonObject);
                if (!"100".equals(jsonObject.getString("msgcode")))
                    CommonUtil.showToask(YuYueGuanJiaActivity.this, jsonObject.getString("msg"));
            }
        }, true, loading);
    }

    /**
     * Every parameter except the remark, the points switch and goodsInfo comes from Params, so the
     * address and time must already be set there.
     */
    public void getGetData() {
        Request<String> request = NoHttp.createStringRequest(HttpIP.YuYue_get, Const.POST);
        request.addHeader("token", PreferencesUtils.getString(this, "token"));
        request.add("orderTypes", "LUXURIES");
        request.add("addressId", Params.address_id);
        request.add("dateRecord", Params.dateRecord);
        request.add("week", Params.week);
        request.add("timeId", Params.time_id);
        request.add("remark", edYygjMark.getText().toString());
        // Sends 1 when the points checkbox is ticked and 0 otherwise.
        request.add("centSwitch", cbGj.isChecked() ? 1 : 0);
        request.add("goodsInfo", getGoodsInfo());
        CallServer.getRequestInstance().add(this, 0, request, new CustomHttpListener<CommonM>(this, true, CommonM.class) {
            @Override
            public void doWork(CommonM info, boolean isNetErrorRefresh) {
                Params.NeedRefresh = 1;
                // Empties the shared cart list after a successful order, so a later getGoodsInfo
                // finds no items.
                Params.Temp_GWCSCPList.clear();
            }

            @Override
            public void onFinally(JSONObject jsonObject) throws JSONException {
                super.onFinally(jsonObject);
                if (!"100".equals(jsonObject.getString("msgcode")))
                    CommonUtil.showToask(YuYueGuanJiaActivity.this, jsonObject.getString("msg"));
                // Opens the result screen whether or not msgcode is "100"; the result screen
                // receives the code to decide what to show.
                Intent intent = new Intent(YuYueGuanJiaActivity.this, YuYueResultActivity.class);
                intent.putExtra("msgcode", jsonObject.getString("msgcode"));
                startActivity(intent);
            }
        }, true, true);
    }

    @Override
    public void doClick(View view) {

        switch (view.getId()) {
            case R.id.li_yygj_address:
                // Clears the chosen date and time before the address changes, so the user must
                // pick a new time afterwards.
                Params.dateRecord = "";
                Params.time_string = "";
                tvYygjTime.setText("");
                Intent intent = new Intent(YuYueGuanJiaActivity.this, MyAddressActivity.class);
                intent.putExtra("needback", "1");
                startActivity(intent);
                break;
            case R.id.li_yygj_nulladdress:
                Params.dateRecord = "";
                Params.time_string = "";
                tvYygjTime.setText("");
                startActivity(new Intent(YuYueGuanJiaActivity.this, AddAddressActivity.class));
                break;

            case R.id.tv_yygj_ok:
                // The receiver name text shows whether an address is set; it is filled only by
                // getData or by onResume.
                if (TextUtils.isEmpty(tvYygjAname.getText().toString())) {
                    CommonUtil.showToask(YuYueGuanJiaActivity.this, "请选择地址！");
                    return;
                }
                if (TextUtils.isEmpty(tvYygjTime.getText().toString())) {
                    CommonUtil.showToask(YuYueGuanJiaActivity.this, "请选择取件时间！");
                    return;
                }
                // Once the dialog has returned true, the saved flag makes later submits skip it.
                // doWork submits even when the flag is false, and doBack does nothing, so backing
                // out leaves the order unsent.
                if (PreferencesUtils.getBoolean(this, "isSelect", false)) {
                    getGetData();
                } else {
                    PopupWindowCommonUtils.getInstance().getCommonDialog(this, 0, new PopupWindowCommonUtils.PopupYearWindowCallBack() {
                        @Override
                        public void doBack() {

                        }

                        @Override
                        public void doWork(boolean isSelect) {
                            if (isSelect) {
                                PreferencesUtils.putBoolean(getBaseContext(), "isSelect", isSelect);
                            }
                            getGetData();

                        }
                    });
                }

                break;
            case R.id.li_yygj_choosetime:
                // Uses the communityId stored by getData; before that reply arrives the extra
                // holds whatever Params.communityId already held.
                Intent intentChoose = new Intent(YuYueGuanJiaActivity.this, ChooseQuJianTimeActivity.class);
                intentChoose.putExtra("storeId", Params.communityId);
                startActivity(intentChoose);
                break;
        }

    }


    /**
     * Builds one entry with count "1" for each checked cart item and serialises the list with
     * ToolUtils.getJson. It then drops the first 8 characters and the last one; a JSON string
     * shorter than 9 characters makes substring throw.
     */
    public String getGoodsInfo() {
        List<GoodListBean.GoodListData> list = new ArrayList();
        for (int a = 0; a < Params.Temp_GWCSCPList.size(); a++) {
            if (Params.Temp_GWCSCPList.get(a).getCheck() == 1) {
                GoodListBean.GoodListData good = new GoodListBean.GoodListData();
                good.setGoodsCount("1");
                good.setGoodsId(Params.Temp_GWCSCPList.get(a).getProductId());
                list.add(good);
            }
        }
        String str = ToolUtils.getJson(list);
        return str.substring(8, str.length() - 1);
    }
}
