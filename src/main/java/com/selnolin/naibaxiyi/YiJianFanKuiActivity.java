/*
 * Lets the user send feedback text. doClick rejects empty input with a toast; otherwise getData
 * posts the text together with the stored token. When the listener's doWork gets the parsed reply,
 * it thanks the user and closes the screen, and onFinally shows the server's msg when msgcode is
 * not "100".
 */
package com.selnolin.naibaxiyi;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnolin.demon.CommonM;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.PreferencesUtils;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;
import share.HttpIP;

public class YiJianFanKuiActivity extends BaseActivity {
    @BindView(R.id.ed_fk)
    EditText edFk;
    @BindView(R.id.tv_fk_ok)
    TextView tvFkOk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yi_jian_fan_kui);
        ButterKnife.bind(this);
        ChangLayTitle("意见反馈");
        AddActivity(this);
        LayBack();
    }

    /**
     * loading is passed through as the last argument to CallServer; doClick always passes true.
     */
    public void getData(Boolean loading) {
        Request<String> request = NoHttp.createStringRequest(HttpIP.FanKui, Const.POST);
        request.addHeader("token", PreferencesUtils.getString(this, "token"));
        // The text is read when the request is built, so later edits are not sent.
        request.add("content", edFk.getText().toString());
        CallServer.getRequestInstance().add(this, 0, request, new CustomHttpListener<CommonM>(this, true, CommonM.class) {
            @Override
            public void doWork(CommonM commonM, boolean isNetErrorRefresh) {
                CommonUtil.showToask(YiJianFanKuiActivity.this, "感谢您的建议，我们会做的更好！");
                // finish runs right after the toast, so the user returns to the previous screen.
                finish();
            }

            @Override
            public void onFinally(JSONObject jsonObject) throws JSONException {
                super.onFinally(jsonObject);
                if (!"100".equals(jsonObject.getString("msgcode")))
                    CommonUtil.showToask(YiJianFanKuiActivity.this, jsonObject.getString("msg"));
            }
        }, true, loading);
    }

    @Override
    public void doClick(View v) {
        // TextUtils.isEmpty checks only for zero length, so input made only of spaces still passes
        // and is sent. doClick does not check which view was clicked.
        if (TextUtils.isEmpty(edFk.getText().toString())) {
            CommonUtil.showToask(this, "请输入您的意见或建议！");
            return;
        }

        getData(true);
    }
}
