/*
 * Lets the user edit a nickname and save it to the server. The field is prefilled from the "name"
 * intent extra, and a clear control shows only while the field holds text. Confirming posts the
 * text with the stored token. On success the code sets Params.Mine_Refresh to 1, stores the name
 * under "username", refreshes the RongIM user-info cache and closes the screen; onFinally toasts
 * the reply's "msg".
 */
package com.selnolin.naibaxiyi;

import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnolin.demon.ChangeNiChengM;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.Params;
import com.selnolin.utils.PreferencesUtils;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;
import share.HttpIP;

public class ChangeNiChengSctivity extends BaseActivity {

    @BindView(R.id.et_nicheng)
    EditText etNicheng;
    @BindView(R.id.li_changenc_delete)
    LinearLayout liChangencDelete;
    @BindView(R.id.btn_nc_ok)
    Button btnNcOk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_ni_cheng_sctivity);
        ButterKnife.bind(this);
        ChangLayTitle("昵称");
        AddActivity(this);
        LayBack();
        init();
    }

    private void init() {
        // The watcher is added before the prefill on the lines below, so setText there also runs
        // onTextChanged and shows the clear control for a non-empty name.
        etNicheng.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0) {
                    liChangencDelete.setVisibility(View.VISIBLE);
                } else {
                    liChangencDelete.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // Prefills only when the extra is non-null and non-empty; otherwise the field starts empty
        // and the clear control keeps the visibility the layout gives it.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("name"))) {
            etNicheng.setText(getIntent().getStringExtra("name"));
        }
    }

    public void getData() {
        Request<String> request = NoHttp.createStringRequest(HttpIP.UserInfoUpdate, Const.POST);
        request.addHeader("token", PreferencesUtils.getString(this, "token"));
        request.add("nickName", etNicheng.getText().toString());
        // The listener is built with ChangeNiChengM.class so the reply is handed to doWork as that
        // type.
        CallServer.getRequestInstance().add(this, 0, request, new CustomHttpListener<ChangeNiChengM>(this, true, ChangeNiChengM.class) {
            @Override
            public void doWork(ChangeNiChengM result, boolean isCache) {
                Params.Mine_Refresh = 1;
                // The name is stored first because the next line reads it back under "username" to
                // build the RongIM UserInfo, with the stored token as the user id and Base_IpIMage
                // plus the stored "userurl" as the avatar URI.
                PreferencesUtils.putString(ChangeNiChengSctivity.this, "username", etNicheng.getText().toString());
                RongIM.getInstance().refreshUserInfoCache(new UserInfo(PreferencesUtils.getString(ChangeNiChengSctivity.this, "token"), PreferencesUtils.getString(ChangeNiChengSctivity.this, "username"), Uri.parse(HttpIP.Base_IpIMage + PreferencesUtils.getString(ChangeNiChengSctivity.this, "userurl"))));
                finish();
            }

            @Override
            public void onFinally(JSONObject jo) throws JSONException {
                super.onFinally(jo);
                // org.json's getString throws JSONException when the reply has no "msg" key.
                CommonUtil.showToask(ChangeNiChengSctivity.this, jo.getString("msg"));
            }
        }, true, true);
    }

    @Override
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.li_changenc_delete:
                etNicheng.setText("");
                break;
            case R.id.btn_nc_ok:
                // An empty field is refused with a toast and sends no request.
                if (TextUtils.isEmpty(etNicheng.getText().toString())) {
                    CommonUtil.showToask(this, "请输入您的昵称！");
                    return;
                }
                getData();
                break;
        }
    }
}
