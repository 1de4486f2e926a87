/*
 * Redeems a prepaid card against the account balance. The balance shown at start comes from the
 * "balance" intent extra. Confirming checks that the card number and then the password are
 * non-empty, then posts both with the stored token. On success the new amount replaces the shown
 * balance, two Params refresh flags are set to 1 and a LocationMessageEvent carrying the amount is
 * posted on the default EventBus for other subscribers.
 */
package com.selnolin.naibaxiyi;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnolin.demon.CZKChargeM;
import com.selnolin.demon.LocationMessageEvent;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.Params;
import com.selnolin.utils.PreferencesUtils;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import share.Const;
import share.HttpIP;

public class ChongZhiKaActivity extends BaseActivity {

    @BindView(R.id.tv_czk_yue)
    TextView tvCzkYue;
    @BindView(R.id.ed_czk)
    EditText edCzk;
    @BindView(R.id.tv_czk_ok)
    TextView tvCzkOk;
    @BindView(R.id.ed_czknum)
    EditText edCzknum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chong_zhi_ka);
        ButterKnife.bind(this);
        ChangLayTitle("充值卡充值");
        AddareaActivity(this);
        LayBack();
        // A missing extra gives null here, which leaves the view empty.
        tvCzkYue.setText(getIntent().getStringExtra("balance"));
    }


    @Override
    public void doClick(View view) {
        super.doClick(view);
        switch (view.getId()) {
            case R.id.tv_czk_ok:
                // The number is checked before the password, so when both are empty only the
                // card-number prompt is shown.
                if (TextUtils.isEmpty(edCzknum.getText().toString())) {
                    CommonUtil.showToask(this, "请输入充值卡号！");
                    return;
                }
                if (TextUtils.isEmpty(edCzk.getText().toString())) {
                    CommonUtil.showToask(this, "请输入充值卡密码！");
                    return;
                }
                getData();
                break;
        }
    }

    public void getData() {
        Request<String> request = NoHttp.createStringRequest(HttpIP.CardCharge, Const.POST);
        request.addHeader("token", PreferencesUtils.getString(this, "token"));
        // The parameter keys are the names the server reads, spelled as they stand.
        request.add("cardSecreat", edCzk.getText().toString());
        request.add("cardNo", edCzknum.getText().toString());
        CallServer.getRequestInstance().add(this, 0, request, new CustomHttpListener<CZKChargeM>(this, true, CZKChargeM.class) {
            @Override
            public void doWork(CZKChargeM result, boolean isCache) {
                // The balance view shows the amount string from the reply, not a sum computed on
                // the device.
                tvCzkYue.setText(result.getObject().getAmount());
                if (!TextUtils.isEmpty(result.getMsg())) {
                    CommonUtil.showToask(ChongZhiKaActivity.this, result.getMsg());
                }
                // Both flags are set to 1 so other screens that read them can reload after the
                // top-up.
                Params.Mine_Refresh = 1;
                Params.NeedRefresh = 1;
                // The event's first argument is a fixed label and its second the new amount, so a
                // subscriber can tell this event apart and read the balance from it.
                EventBus.getDefault().post(new LocationMessageEvent("显示余额", result.getObject().getAmount()));
            }

            @Override
            public void onFinally(JSONObject jo) throws JSONException {
                super.onFinally(jo);
                // doWork has toasted a successful reply's "msg", so only a refusal's is toasted here.
                if (!"100".equals(jo.getString("msgcode"))) {
                    CommonUtil.showToask(ChongZhiKaActivity.this, jo.getString("msg"));
                }
            }
        }, true, true);
    }
}
