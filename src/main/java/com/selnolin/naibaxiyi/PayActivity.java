/*
 * Runs the payment screen for the order whose id comes in the "orderId" extra. On create it clears
 * the coupon fields in Params, then getMessData posts to PayMess to show the amount and balance
 * and store isEnough, which picks balance or Alipay by default. Taps on the method rows or boxes
 * set PayType and keep one of the three boxes checked. The confirm button dispatches on PayType:
 * Alipay goes to PayPaperBook, Balance to getData's PayMoney request, and WxPay to WXPayHttp, each
 * given the token, order id and type. Alipay and balance outcomes open PayresultActivity with a
 * "msgcode" extra, where "100" means success.
 */
package com.selnolin.naibaxiyi;

import alipay.PayPaperBook;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnolin.demon.PayM;
import com.selnolin.demon.PayMessM;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.Params;
import com.selnolin.utils.PreferencesUtils;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;
import share.HttpIP;

import wxpay.WXPayHttp;

public class PayActivity extends BaseActivity {

    @BindView(R.id.ck_pay_ye)
    CheckBox ckPayYe;
    @BindView(R.id.ck_pay_alipay)
    CheckBox ckPayAlipay;
    @BindView(R.id.tv_pay_price)
    TextView tvPayPrice;
    @BindView(R.id.tv_pay_balance)
    TextView tvPayBalance;
    @BindView(R.id.tv_pay_ok)
    TextView tvPayOk;
    @BindView(R.id.ck_pay_wx)
    CheckBox ckPayWx;
    @BindView(R.id.cb_dk)
    CheckBox cbDk;
    @BindView(R.id.li_payjf)
    LinearLayout liPayjf;
    @BindView(R.id.tv_yyqj_dk)
    TextView tvYyqjDk;
    @BindView(R.id.tv_pay_jian)
    TextView tvPayJian;

    private String price;
    /**
     * PayType holds "Balance", "Alipay" or "WxPay". It is sent as payType and compared on confirm.
     * It starts as "Balance", but getMessData overwrites it once the order data arrives.
     */
    private String PayType = "Balance", allmoney, AllPrice, Jf_offset;
    /**
     * Set to 1 by the server when the balance covers the order. It stays 0 until getMessData's
     * reply lands, so before that the balance option and the balance payment are both refused.
     */
    private int IsEnouth;
    int centSwitch = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        ButterKnife.bind(this);

        ChangLayTitle("付款");
        AddareaActivity(this);
        LayBack();
        init();
        getMessData(true);
    }


    /**
     * Zeroes the static coupon fields in Params before this order's data is loaded.
     */
    private void init() {
        Params.coupons_canuse = 0.0;
        Params.coupons_jian = 0.0;
        Params.coupons_id = "";
        Params.coupons = 0;
    }

    @Override
    public void doClick(View view) {
        super.doClick(view);
        switch (view.getId()) {
            // The balance row and the balance check box share this handling. On a short balance
            // the box is unchecked explicitly so it does not stay ticked, and no method change
            // happens.
            case R.id.view_pay_ye:
                if (IsEnouth == 1) {
                    PayType = "Balance";
                    ckPayWx.setChecked(false);
                    ckPayYe.setChecked(true);
                    ckPayAlipay.setChecked(false);
                } else {
                    ckPayYe.setChecked(false);
                    CommonUtil.showToask(PayActivity.this, "余额不足！");
                }

                break;
            // Choosing a method sets PayType, checks its box and unchecks the other two, so the
            // three boxes behave as a single choice.
            case R.id.view_pay_alipay:
                PayType = "Alipay";
                ckPayAlipay.setChecked(true);
                ckPayWx.setChecked(false);
                ckPayYe.setChecked(false);
                break;
            case R.id.view_pay_wx:
                PayType = "WxPay";
                ckPayWx.setChecked(true);
                ckPayYe.setChecked(false);
                ckPayAlipay.setChecked(false);
                break;
            case R.id.ck_pay_ye:
                if (IsEnouth == 1) {
                    PayType = "Balance";
                    ckPayWx.setChecked(false);
                    ckPayYe.setChecked(true);
                    ckPayAlipay.setChecked(false);
                } else {
                    ckPayYe.setChecked(false);
                    CommonUtil.showToask(PayActivity.this, "余额不足！");
                }
                break;
            case R.id.ck_pay_alipay:
                PayType = "Alipay";
                ckPayAlipay.setChecked(true);
                ckPayWx.setChecked(false);
                ckPayYe.setChecked(false);
                break;
            case R.id.ck_pay_wx:
                PayType = "WxPay";
                ckPayWx.setChecked(true);
                ckPayYe.setChecked(false);
                ckPayAlipay.setChecked(false);
                break;
            // Confirm acts only on the current PayType; any other value does nothing.
            case R.id.tv_pay_ok:
                if ("Alipay".equals(PayType)) {
                    // The string array is token, order id, PayType. The callback opens the result
                    // screen with "100" when isSuccess is true and "101" otherwise.
                    PayPaperBook.getInstance().startPay(this,
                            new PayPaperBook.PayCallback() {

                                @Override
                                public void doWork(String data, boolean isSuccess) {
                                    if (isSuccess) {
                                        Intent intent = new Intent(PayActivity.this, PayresultActivity.class);
                                        CommonUtil.showToask(PayActivity.this, "支付成功！");
                                        intent.putExtra("msgcode", "100");
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(PayActivity.this, PayresultActivity.class);
                                        intent.putExtra("msgcode", "101");
                                        startActivity(intent);
                                    }
                                }
                            }, new String[]{PreferencesUtils.getString(PayActivity.this, "token"), getIntent().getStringExtra("orderId"), PayType});
                } else if ("Balance".equals(PayType)) {
                    // Refused, as the balance row is, until getMessData reports the balance covers
                    // the order.
                    if (IsEnouth == 1) {
                        getData(true);
                    } else {
                        CommonUtil.showToask(PayActivity.this, "余额不足！");
                    }
                } else if ("WxPay".equals(PayType)) {
                    // Gets the same token, order id and type triple, but no result screen is
                    // started from here.
                    WXPayHttp.getInstance().WeixinPay(PayActivity.this, new String[]{PreferencesUtils.getString(PayActivity.this, "token"),
                            getIntent().getStringExtra("orderId"), PayType});
                }
                break;
        }
    }

    /**
     * Posts the order id and payType with the token header to PayMoney. The typed doWork is empty,
     * so all handling sits in onFinally: a non-"100" msgcode first shows the server's msg, then
     * the result screen opens with the server's msgcode either way. For example, "101" shows the
     * msg and then the failure page.
     */
    public void getData(Boolean isShowDialog) {
        Request<String> request = NoHttp.createStringRequest(HttpIP.PayMoney, Const.POST);
        request.addHeader("token", PreferencesUtils.getString(this, "token"));
        request.add("orderId", getIntent().getStringExtra("orderId"));
        request.add("payType", PayType);
        CallServer.getRequestInstance().add(this, 0, request, new CustomHttpListener<PayM>(this, true
                , PayM.class) {
            @Override
            public void doWork(PayM jsonBean, boolean isSuccess) {

            }


            @Override
            public void onFinally(JSONObject jsonBean) throws JSONException {
                super.onFinally(jsonBean);
                if (!"100".equals(jsonBean.getString("msgcode"))) {
                    CommonUtil.showToask(PayActivity.this, jsonBean.getString("msg"));
                }

                Intent intent = new Intent(PayActivity.this, PayresultActivity.class);
                intent.putExtra("msgcode", jsonBean.getString("msgcode"));
                startActivity(intent);
            }
        }, true, isShowDialog);
    }

    /**
     * Loads the order's payment info. The price label shows finalAmount, while allmoney, AllPrice
     * and price all keep orderAmount.
     */
    public void getMessData(boolean isShowDialog) {

        Request<String> request = NoHttp.createStringRequest(HttpIP.PayMess, Const.POST);
        request.addHeader("token", PreferencesUtils.getString(this, "token"));
        request.add("orderId", getIntent().getStringExtra("orderId"));
        CallServer.getRequestInstance().add(this, 0, request, new CustomHttpListener<PayMessM>(this, true
                , PayMessM.class) {
            @Override
            public void doWork(PayMessM jsonBean, boolean isSuccess) {
                allmoney = jsonBean.getObject().getOrderAmount();
                tvPayPrice.setText("¥" + jsonBean.getObject().getFinalAmount());
                AllPrice = jsonBean.getObject().getOrderAmount();
                tvPayBalance.setText("（¥" + jsonBean.getObject().getBalance() + "）");
                IsEnouth = jsonBean.getObject().getIsEnough();
                // For example, isEnough 1 preselects balance; any other value falls back to Alipay
                // and unchecks balance.
                if (IsEnouth == 1) {
                    PayType = "Balance";
                    ckPayWx.setChecked(false);
                    ckPayYe.setChecked(true);
                    ckPayAlipay.setChecked(false);
                } else {
                    PayType = "Alipay";
                    ckPayAlipay.setChecked(true);
                    ckPayWx.setChecked(false);
                    ckPayYe.setChecked(false);
                }
                price = jsonBean.getObject().getOrderAmount();

            }

            @Override
            public void onFinally(JSONObject jsonBean) throws JSONException {
                super.onFinally(jsonBean);
                // Only a msgcode other than "100" is surfaced, as the server's msg.
                if (!"100".equals(jsonBean.getString("msgcode"))) {
                    CommonUtil.showToask(PayActivity.this, jsonBean.getString("msg"));
                }
            }
        }, true, isShowDialog);
    }


}
