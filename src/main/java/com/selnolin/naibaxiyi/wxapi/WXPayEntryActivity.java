package com.selnolin.naibaxiyi.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.selnolin.naibaxiyi.PayresultActivity;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.Params;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import wxpay.Constants;

/**
 * WeChat opens this exact class (package wxapi) with the result of a payment started by
 * wxpay.WXPayHttp (an order) or wxpay.WXChongZhiHttp (a top-up). errCode 0 means paid.
 * <ul>
 * <li>Top-up (ChongzhiActivity sets Params.IsNeedFinish before it pays; cleared here, so a later
 * order payment is not taken for a top-up): the result is toasted, and on success the account
 * screens are told to reload, as the Alipay top-up does.</li>
 * <li>Order: PayresultActivity opens with msgcode "100" (paid) or "101" (not paid: failed or
 * cancelled), as PayActivity does for Alipay.</li>
 * </ul>
 * It shows nothing itself and closes at once.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, Constants.APP_ID);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            boolean paid = resp.errCode == 0;
            if (Params.IsNeedFinish == 1) {
                Params.IsNeedFinish = 0;
                if (paid) {
                    Params.NeedRefresh = 1;
                    Params.Mine_Refresh = 1;
                    CommonUtil.showToask(this, "充值成功！");
                } else {
                    CommonUtil.showToask(this, "充值失败！");
                }
            } else {
                if (paid) {
                    CommonUtil.showToask(this, "支付成功！");
                }
                Intent intent = new Intent(this, PayresultActivity.class);
                intent.putExtra("msgcode", paid ? "100" : "101");
                startActivity(intent);
            }
        }
        finish();
    }
}
