/*
 * Binds an Alipay account and a real name to the user's profile. Each text field has a delete
 * button that is visible only while the field holds text. The account field is prefilled from the
 * "alipay" extra. The bind button checks that the name, then the account, are non-empty before
 * getData posts both to UserInfoUpdate. A typed reply sets Params.Mine_Refresh and closes the
 * screen.
 */
package com.selnolin.naibaxiyi;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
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

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;
import share.HttpIP;

public class PayBindAliPayActivity extends BaseActivity {

    @BindView(R.id.ed_bind)
    EditText edBind;
    @BindView(R.id.li_bind_del)
    LinearLayout liBindDel;
    @BindView(R.id.ed_username)
    EditText edUsername;
    @BindView(R.id.li_name_del)
    LinearLayout liNameDel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_bind_ali_pay);
        ButterKnife.bind(this);

        ChangLayTitle("账户绑定");
        LayBack();
        init();
    }

    private void init() {
        // Keeps liBindDel's visibility in step with the text length: shown above zero characters,
        // gone at zero.
        edBind.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length()>0){
                    liBindDel.setVisibility(View.VISIBLE);
                }else{
                    liBindDel.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Same rule for the name field and liNameDel.
        edUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length()>0){
                    liNameDel.setVisibility(View.VISIBLE);
                }else{
                    liNameDel.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The watchers are attached first, so this setText also fires onTextChanged and shows the
        // delete button for a prefilled account.
        if(!TextUtils.isEmpty(getIntent().getStringExtra("alipay"))){
            edBind.setText(getIntent().getStringExtra("alipay"));
        }

    }

    @Override
    public void doClick(View view) {
        super.doClick(view);
        switch (view.getId()) {
            case R.id.tv_bind:
                // The name is checked before the account, so when both are empty only the name
                // prompt appears and nothing is sent.
                if (TextUtils.isEmpty(edUsername.getText().toString())) {
                    CommonUtil.showToask(this, "请输入您的真实姓名！");
                    return;
                }
                if (TextUtils.isEmpty(edBind.getText().toString())) {
                    CommonUtil.showToask(this, "请输入您的支付宝账号！");
                    return;
                }
                getData();
                break;
            case R.id.li_bind_del:
                // Hides the button directly as well as clearing the text; the watcher would hide
                // it on the emptying change anyway.
                liBindDel.setVisibility(View.GONE);
                edBind.setText("");
                break;
            case R.id.li_name_del:
                liNameDel.setVisibility(View.GONE);
                edUsername.setText("");
                break;
        }
    }

    /**
     * Sends the trimmed-of-nothing raw field texts; the token travels as a header.
     */
    public void getData() {
        Request<String> request = NoHttp.createStringRequest(HttpIP.UserInfoUpdate, Const.POST);
        request.addHeader("token",PreferencesUtils.getString(this, "token"));
        request.add("alipay", edBind.getText().toString());
        request.add("userName", edUsername.getText().toString());
        CallServer.getRequestInstance().add(this, 0, request, new CustomHttpListener<ChangeNiChengM>(this, true
                , ChangeNiChengM.class) {
            @Override
            public void doWork(ChangeNiChengM jsonBean, boolean isSuccess) {
                // Sets Params.Mine_Refresh to 1 and then finishes the screen.
                Params.Mine_Refresh=1;
                finish();
            }

            @Override
            public void onFinally(JSONObject jsonBean) throws JSONException {
                super.onFinally(jsonBean);
                // The server's msg is shown without checking msgcode, so both success and failure
                // messages reach the user.
                CommonUtil.showToask(PayBindAliPayActivity.this, jsonBean.getString("msg"));
            }
        }, true, true);
    }
}
