/*
 * Lets the user rate an order with stars and text. The submit button checks that both a rating and
 * text are present, then posts them with the order id passed in the intent. On success it sets two
 * shared refresh flags in Params and closes, and in every case it toasts the server's message.
 */
package com.selnolin.naibaxiyi;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnolin.demon.PingJiaM;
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

public class PingjiaActivity extends BaseActivity {


    @BindView(R.id.ratingBar2)
    RatingBar ratingBar2;
    @BindView(R.id.ed_pj)
    EditText edPj;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pingjia);
        ButterKnife.bind(this);
        AddActivity(this);
        ChangLayTitle("评价");
        LayBack();
    }

    /**
     * 提交评价
     */
    public void getData(Boolean showProgress) {
        Request<String> request = NoHttp.createStringRequest(HttpIP.OrderpJ, Const.POST);
        request.addHeader("token", PreferencesUtils.getString(PingjiaActivity.this, "token"));
        // The order id comes only from the "orderId" intent extra, so whatever starts this screen
        // must supply it.
        request.add("orderId", getIntent().getStringExtra("orderId"));
        // The rating is cut to an integer before sending, e.g. 3.5 stars becomes "3".
        request.add("star", (int) ratingBar2.getRating() + "");
        request.add("content", edPj.getText().toString());

        CallServer.getRequestInstance().add(PingjiaActivity.this, 0, request, new CustomHttpListener<PingJiaM>(PingjiaActivity.this, true, PingJiaM.class) {
            @Override
            public void doWork(PingJiaM modes, boolean isCache) {
                // Both flags are set to 1 before the screen closes, for code that checks them
                // later.
                Params.NeedRefresh_pj = 1;
                Params.NeedRefresh_two = 1;
                PingjiaActivity.this.finish();
            }

            @Override
            public void onFinally(JSONObject jb) throws JSONException {
                super.onFinally(jb);
                // The msg is toasted whatever the msgcode, success included.
                CommonUtil.showToask(PingjiaActivity.this, jb.getString("msg"));
            }
        }, true, showProgress);
    }

    @Override
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.tv_pj_ok:
                // A zero rating is rejected first and empty text second, so a tap shows at most
                // one of these toasts.
                if (ratingBar2.getRating() == 0f) {
                    CommonUtil.showToask(PingjiaActivity.this,"请为本次服务评分！");
                    return;
                }
                if (TextUtils.isEmpty(edPj.getText().toString())) {
                    CommonUtil.showToask(PingjiaActivity.this,"请输入您的评价！");
                    return;
                }

                getData(true);
                break;
        }
    }
}
