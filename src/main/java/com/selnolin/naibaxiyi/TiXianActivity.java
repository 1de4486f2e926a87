/*
 * Keeps the bound account in the alipay field; getData fills it, and both the confirm button and
 * toBind read it. onResume calls getData every time, showing the loading indicator only on the
 * first call, as tracked by firstLoad. Confirming checks that the typed amount is not empty, then
 * that an account is bound, showing a bind prompt if not, and only then calls getTxData. A
 * successful withdrawal sets two static refresh flags before closing.
 */
package com.selnolin.naibaxiyi;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnolin.demon.CommonM;
import com.selnolin.demon.TiXianM;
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

/**
 * Withdrawal ("提现", from MyZhangHuActivity and MyFenXiaoActivity): shows the amount that may be
 * withdrawn and the bound Alipay account (HttpIP.CanTx), and sends the typed amount to that
 * account (HttpIP.Tx). Without a bound account it offers to bind one (PayBindAliPayActivity); the
 * data is loaded again on every resume, so a newly bound account shows on return.
 */
public class TiXianActivity extends BaseActivity {

    @BindView(R.id.ed_tx_money)
    EditText edTxMoney;
    @BindView(R.id.tv_tx_ye)
    TextView tvTxYe;
    /**
     * Anchor for the bind popup, which is placed just below it.
     */
    @BindView(R.id.view_topline)
    View viewTopline;
    @BindView(R.id.tv_tx_zfbnum)
    TextView tvTxZfbnum;

    /**
     * The bound Alipay account, "" while none is bound or not yet loaded.
     */
    private String alipay = "";
    /**
     * True only until the first onResume, so later reloads run without the loading indicator.
     */
    private boolean firstLoad = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ti_xian);
        ButterKnife.bind(this);

        ChangLayTitle("提现");
        AddareaActivity(this);
        LayBack();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getData(firstLoad);
        firstLoad = false;
    }

    /**
     * Loads the withdrawable amount and the bound account.
     */
    public void getData(boolean showLoading) {
        Request<String> request = NoHttp.createStringRequest(HttpIP.CanTx, Const.POST);
        request.addHeader("token", PreferencesUtils.getString(this, "token"));
        CallServer.getRequestInstance().add(this, 0, request, new CustomHttpListener<TiXianM>(this, true, TiXianM.class) {
            @Override
            public void doWork(TiXianM model, boolean isSuccess) {
                // ableAmount is shown exactly as the server sends it, with no formatting or
                // parsing here.
                tvTxYe.setText(model.getObject().getAbleAmount());
                // A null account is stored as "", so the isEmpty checks here and in doClick treat
                // it as unbound.
                alipay = model.getObject().getAlipay() == null ? "" : model.getObject().getAlipay();
                if (TextUtils.isEmpty(alipay)) {
                    // This text doubles as the bind prompt, because tapping tv_tx_zfbnum calls
                    // toBind.
                    tvTxZfbnum.setText("未绑定，点击绑定");
                } else {
                    tvTxZfbnum.setText(alipay);
                }
            }

            @Override
            public void onFinally(JSONObject jsonObject) throws JSONException {
                super.onFinally(jsonObject);
                // Only codes other than "100" raise a toast, so a normal load stays silent.
                if (!"100".equals(jsonObject.getString("msgcode"))) {
                    CommonUtil.showToask(TiXianActivity.this, jsonObject.getString("msg"));
                }
            }
        }, true, showLoading);
    }

    /**
     * Sends the withdrawal. On success the account screens reload (NeedRefresh, Mine_Refresh) and
     * this screen closes; the server's message is shown either way.
     */
    public void getTxData(String amount) {
        Request<String> request = NoHttp.createStringRequest(HttpIP.Tx, Const.POST);
        request.addHeader("token", PreferencesUtils.getString(this, "token"));
        request.add("amount", amount);
        CallServer.getRequestInstance().add(this, 0, request, new CustomHttpListener<CommonM>(this, true, CommonM.class) {
            @Override
            public void doWork(CommonM model, boolean isSuccess) {
                // Set before finish, so the flags are already in place when the earlier screens
                // come back.
                Params.NeedRefresh = 1;
                Params.Mine_Refresh = 1;
                finish();
            }

            @Override
            public void onFinally(JSONObject jsonObject) throws JSONException {
                super.onFinally(jsonObject);
                // Unlike getData, every reply shows its msg as a toast, success included.
                CommonUtil.showToask(TiXianActivity.this, jsonObject.getString("msg"));
            }
        }, true, true);
    }

    @Override
    public void doClick(View view) {
        super.doClick(view);
        switch (view.getId()) {
            case R.id.li_lay_jilu:
                // Opens the record list with type "3", and the explanation page below with From
                // "tx"; the target screens read those extras.
                Intent record = new Intent(TiXianActivity.this, ChongZhiRecordActivity.class);
                record.putExtra("type", "3");
                startActivity(record);
                break;

            case R.id.li_lay_shuoming:
                Intent intro = new Intent(TiXianActivity.this, ChongZhiIntroduceActivity.class);
                intro.putExtra("From", "tx");
                startActivity(intro);
                break;

            case R.id.tv_tx_zfbnum:
                toBind();
                break;

            case R.id.tv_tx_ok:
                // trim strips spaces, so a blank entry counts as empty. The text is otherwise sent
                // unparsed, so "12.50" goes out as is.
                String amount = edTxMoney.getText().toString().trim();
                if (TextUtils.isEmpty(amount)) {
                    CommonUtil.showToask(TiXianActivity.this, "请输入提现金额！");
                    return;
                }
                // Checked after the amount, so an empty amount shows its toast even when no
                // account is bound.
                if (TextUtils.isEmpty(alipay)) {
                    ShowPopBind();
                    return;
                }
                // The server checks the amount against what may be withdrawn.
                getTxData(amount);
                break;
        }
    }

    private void toBind() {
        Intent bind = new Intent(TiXianActivity.this, PayBindAliPayActivity.class);
        // Passes the current account only when one exists, so while unbound the bind screen gets
        // no extra.
        if (!TextUtils.isEmpty(alipay)) {
            bind.putExtra("alipay", alipay);
        }
        startActivity(bind);
    }

    /**
     * Asks to bind an Alipay account first, in a full-screen popup placed below viewTopline.
     */
    private void ShowPopBind() {
        // Reuses the clear-dialog layout with new text, and tv_clear becomes the bind button.
        View popView = LayoutInflater.from(this).inflate(R.layout.dialog_clear, null);
        TextView dismiss = (TextView) popView.findViewById(R.id.tv_dismiss);
        TextView clear = (TextView) popView.findViewById(R.id.tv_clear);
        TextView pop_content = (TextView) popView.findViewById(R.id.tv_pop_content);
        pop_content.setText("您还没有绑定支付宝账号，是否前往绑定？");
        clear.setText("去绑定");
        final PopupWindow pop = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Being focusable, with a background drawable and outside touch enabled, lets a tap
        // outside or the back key dismiss the popup.
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);
        // From API 24 the popup is placed at an explicit y instead of through showAsDropDown: the
        // line's top in the window plus its height. For example, a line at y 200 that is 2 px high
        // puts the popup at 202.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] a = new int[2];
            viewTopline.getLocationInWindow(a);
            pop.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, a[1] + viewTopline.getHeight());
        } else {
            pop.showAsDropDown(viewTopline);
        }

        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before opening the bind screen, so the popup does not stay attached to
                // this window.
                pop.dismiss();
                toBind();
            }
        });
    }
}
