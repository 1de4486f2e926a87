/*
 * Shows the user's stored-value card state from saved preferences and lets the user redeem a card
 * number on the server. onCreate picks between the entry panel and the card-info panel from the
 * saved isVip flag, then init fills the info views. A tap on the confirm view goes through doClick
 * to getData. Its success handler saves the new state to preferences and switches the panels
 * itself, so the screen needs no reload.
 */
package com.selnolin.naibaxiyi;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnolin.demon.BindVipCardM;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.ImgDataUtil;
import com.selnolin.utils.Params;
import com.selnolin.utils.PreferencesUtils;
import com.selnolin.views.CircleImageView;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;
import share.HttpIP;

public class MyVipCardActivity extends BaseActivity {

    /**
     * Entry panel, shown only when isVip is exactly "0"; liVipcardMess is its counterpart, and
     * exactly one of the two is visible at a time.
     */
    @BindView(R.id.li_vipcard_add)
    LinearLayout liVipcardAdd;
    @BindView(R.id.li_vipcard_mess)
    LinearLayout liVipcardMess;
    @BindView(R.id.imv_vipcard_touxiang)
    CircleImageView imvVipcardTouxiang;
    @BindView(R.id.tv_vipcard_cardnum)
    TextView tvVipcardCardnum;
    @BindView(R.id.tv_vipcard_intro)
    TextView tvVipcardIntro;
    @BindView(R.id.ed_vipcardnum)
    EditText edVipcardnum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_vip_card);
        ButterKnife.bind(this);
        ChangLayTitle("充值卡充值");
        LayBack();
        // Any other value, including a missing preference, falls to the else branch and shows the
        // info panel.
        if ("0".equals(PreferencesUtils.getString(this, "isVip"))) {
            liVipcardAdd.setVisibility(View.VISIBLE);
            liVipcardMess.setVisibility(View.GONE);
        } else {
            liVipcardAdd.setVisibility(View.GONE);
            liVipcardMess.setVisibility(View.VISIBLE);
        }
        init();
    }

    public void init(){
        // The card number is filled in only for "1", so an info panel reached with any other flag
        // value keeps the layout's own text.
        if ("1".equals(PreferencesUtils.getString(this, "isVip"))){
            tvVipcardCardnum.setText(PreferencesUtils.getString(MyVipCardActivity.this, "vipCardNo"));
        }
        // The avatar address is the image base address plus the saved userurl path, joined with no
        // separator added.
        String imgurl = HttpIP.Base_IpIMage + PreferencesUtils.getString(MyVipCardActivity.this, "userurl");
        ImgDataUtil.loadYuanImage(MyVipCardActivity.this, imgurl, imvVipcardTouxiang);
        tvVipcardIntro.setText(PreferencesUtils.getString(MyVipCardActivity.this, "vipRight"));

    }

    public void getData(){
        Request<String> request = NoHttp.createStringRequest(HttpIP.CardCharge, Const.POST);
        request.addHeader("token", PreferencesUtils.getString(this, "token"));
        // The card number is sent exactly as typed; doClick has already rejected an empty field.
        request.add("cardNo", edVipcardnum.getText().toString());
        CallServer.getRequestInstance().add(this, 0, request, new CustomHttpListener<BindVipCardM>(this, true, BindVipCardM.class) {
            @Override
            public void doWork(BindVipCardM model, boolean isNetData) {
                // The card number saved here is read from the field again when the reply arrives,
                // not taken from the request.
                PreferencesUtils.putString(MyVipCardActivity.this, "isVip", "1");
                PreferencesUtils.putString(MyVipCardActivity.this, "vipCardNo", edVipcardnum.getText().toString());
                liVipcardAdd.setVisibility(View.GONE);
                liVipcardMess.setVisibility(View.VISIBLE);
                // Sets the shared refresh flag in Params to 1; nothing in this class clears it.
                Params.Mine_Refresh = 1;
                tvVipcardCardnum.setText(PreferencesUtils.getString(MyVipCardActivity.this, "vipCardNo"));
            }

            @Override
            public void onFinally(JSONObject jsonObject) throws JSONException {
                super.onFinally(jsonObject);
                // A msgcode other than "100" is reported with the server's own msg text.
                if (!"100".equals(jsonObject.getString("msgcode"))) {
                    CommonUtil.showToask(MyVipCardActivity.this, jsonObject.getString("msg"));
                }
            }
        }, true, true);
    }

    @Override
    public void doClick(View v) {
        super.doClick(v);
        switch (v.getId()) {
            case R.id.tv_vipcard_sure:
                // An empty field is stopped here with a prompt, so no request is sent.
                if (TextUtils.isEmpty(edVipcardnum.getText().toString())) {
                    CommonUtil.showToask(MyVipCardActivity.this, "请输入您的充值卡号");
                } else {
                    getData();
                }

                break;
        }
    }
}
