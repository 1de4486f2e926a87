/*
 * Lets the user top up a balance. It shows the balance from the starting intent's "balance" extra
 * and keeps the chosen payment method in PayType, alongside two checkboxes. It checks the typed
 * amount and hands token, method and amount to the Alipay or WeChat payment helper. It registers
 * with EventBus in onCreate and unregisters in onDestroy; in between, a matching
 * LocationMessageEvent replaces the shown balance. Other buttons open the record, explanation and
 * recharge-card screens.
 */
package com.selnolin.naibaxiyi;

import alipay.PayChongzhi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnolin.demon.LocationMessageEvent;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.Params;
import com.selnolin.utils.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import wxpay.WXChongZhiHttp;

public class ChongzhiActivity extends BaseActivity {

    @BindView(R.id.ed_cz_money)
    EditText edCzMoney;
    @BindView(R.id.ck_cz_alipay)
    CheckBox ckCzAlipay;
    @BindView(R.id.ck_cz_wx)
    CheckBox ckCzWx;
    @BindView(R.id.tv_cz_ye)
    TextView tvCzYe;

    /**
     * Payment method sent as the second element of the payment request; each method click below
     * sets it and ticks its own box while unticking the other, so field and boxes stay in step.
     */
    private String PayType = "Alipay";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chongzhi);
        ButterKnife.bind(this);

        ChangLayTitle("充值");
        // Paired with the unregister in onDestroy; without it onEventBus never receives balance
        // updates.
        EventBus.getDefault().register(this);
        ShowLayChongZhi();
        AddareaActivity(this);
        LayBack();

        tvCzYe.setText(getIntent().getStringExtra("balance"));
    }

    @Override
    public void doClick(View view) {
        super.doClick(view);
        switch (view.getId()) {
            case R.id.li_lay_jilu:
                Intent re = new Intent(ChongzhiActivity.this, ChongZhiRecordActivity.class);
                re.putExtra("type", "1");
                startActivity(re);
                break;

            case R.id.li_lay_shuoming:
                Intent shuom = new Intent(ChongzhiActivity.this, ChongZhiIntroduceActivity.class);
                shuom.putExtra("From", "cz");
                startActivity(shuom);
                break;

            case R.id.tv_cz_czk:
                Intent card = new Intent(ChongzhiActivity.this, ChongZhiKaActivity.class);
                // Forwards the balance from this screen's own intent, not the text currently
                // shown, which onEventBus may have changed.
                card.putExtra("balance", getIntent().getStringExtra("balance"));
                startActivity(card);
                break;

            case R.id.view_cz_alipay:
                PayType = "Alipay";
                ckCzAlipay.setChecked(true);
                ckCzWx.setChecked(false);
                break;

            case R.id.ck_cz_alipay:
                PayType = "Alipay";
                ckCzAlipay.setChecked(true);
                ckCzWx.setChecked(false);
                break;

            case R.id.view_cz_wx:
                PayType = "WxPay";
                ckCzAlipay.setChecked(false);
                ckCzWx.setChecked(true);
                break;

            case R.id.ck_cz_wx:
                PayType = "WxPay";
                ckCzAlipay.setChecked(false);
                ckCzWx.setChecked(true);
                break;

            case R.id.tv_cz_ok:
                // The amount is read as text and checked by prefix only: an empty amount is
                // refused, and so is a leading zero followed by anything, e.g. "05" or "00". A
                // single "0" passes these checks.
                if (TextUtils.isEmpty(edCzMoney.getText().toString())) {
                    CommonUtil.showToask(ChongzhiActivity.this, "请输入充值金额！");
                    return;
                }

                if (edCzMoney.getText().toString().startsWith("00")) {
                    CommonUtil.showToask(ChongzhiActivity.this, "请输入正确的充值金额！");
                    return;
                }

                if (edCzMoney.getText().toString().startsWith("0") && edCzMoney.getText().toString().length() > 1) {
                    CommonUtil.showToask(ChongzhiActivity.this, "请输入正确的充值金额！");
                    return;
                }

                // Refuses to pay while neither box is ticked, because PayType on its own always
                // holds one of the two method names.
                if (!ckCzAlipay.isChecked() && !ckCzWx.isChecked()) {
                    CommonUtil.showToask(ChongzhiActivity.this, "请选择支付方式！");
                    return;
                }

                if ("Alipay".equals(PayType)) {
                    // On success the callback raises the shared refresh flags and closes this
                    // screen; a failure leaves it open. The argument array is token, method,
                    // amount, in that order.
                    PayChongzhi.getInstance().startPay(this, new PayChongzhi.PayCallback() {
                                @Override
                                public void doWork(String msg, boolean isSuccess) {
                                    if (isSuccess) {
                                        Params.NeedRefresh = 1;
                                        Params.Mine_Refresh = 1;
                                        ChongzhiActivity.this.finish();
                                    }
                                }
                            },
                            new String[]{PreferencesUtils.getString(this, "token"),
                                    PayType,
                                    edCzMoney.getText().toString()});
                } else if ("WxPay".equals(PayType)) {
                    // Set before the WeChat request starts; unlike the Alipay callback, this path
                    // does not finish the activity here.
                    Params.IsNeedFinish = 1;
                    WXChongZhiHttp.getInstance().WeixinPay(this,
                            new String[]{PreferencesUtils.getString(this, "token"),
                                    PayType,
                                    edCzMoney.getText().toString()});
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(LocationMessageEvent events) {
        // Only events whose str equals this balance label update the view, and their id field
        // carries the new balance text.
        if ("显示余额".equals(events.str)) {
            tvCzYe.setText(events.id);
        }
    }
}
