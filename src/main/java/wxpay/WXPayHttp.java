/*
 * Pays an existing order through WeChat. WeixinPay builds a fresh PayReq and SDK handle, then runs
 * GetPrepayIdTask. The task's background step posts token, orderId and payType to HttpIP.PayMoney
 * and returns the reply's "object" string. Its UI-thread step parses that string, stores the
 * prepay id, nonce and timestamp here, writes appId, partnerId and sign into Constants, and calls
 * sendPayReq. A failed request, missing fields or an unparsable reply all end in a toast and no
 * request to WeChat.
 */
package wxpay;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.selnolin.utils.CommonUtil;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

import nohttp.WaitDialog;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;
import share.HttpIP;

public class WXPayHttp {

    /**
     * A single lazily created instance with no locking. Its fields always reflect the most recent
     * WeixinPay call.
     */
    private static WXPayHttp instance;

    public static WXPayHttp getInstance() {
        if (instance == null) {
            instance = new WXPayHttp();
        }

        return instance;
    }

    private PayReq req;
    private IWXAPI msgApi;
    private String prepay_id;
    private String nonceStr;
    private String timeStamp;
    private WaitDialog mWaitDialog;
    Context context;

    /**
     * values needs at least three entries, in the order token, orderId, payType; note that orderId
     * comes before payType, unlike the top-up helper.
     */
    public void WeixinPay(final Context context, final String[] values) {
        // 调用起微信支付的接口
        this.context = context;
        req = new PayReq();
        msgApi = WXAPIFactory.createWXAPI(context, null);
        msgApi.registerApp(Constants.APP_ID);
        new GetPrepayIdTask().execute(values);
    }

    private void sendPayReq() {
        req.appId = Constants.APP_ID;
        req.partnerId = Constants.PARTNER_ID;
        req.prepayId = prepay_id;
        req.packageValue = "Sign=WXPay";
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        // Takes the server's "sign" value, which onPostExecute stored in PARTNER_KEY just before
        // this call.
        req.sign = Constants.PARTNER_KEY;
        msgApi.registerApp(Constants.APP_ID);
        msgApi.sendReq(req);
    }

    private class GetPrepayIdTask extends AsyncTask<String, Void, String> {

        protected void onPreExecute() {

        }

        @Override
        protected void onPostExecute(String s) {

            try {

                // On failure s is the plain text "支付失败！", not JSON. The constructor throws, the
                // catch logs it and toasts the failure, and nothing is sent to WeChat.
                JSONObject json = new JSONObject(s);
                prepay_id = json.getString("prepayId");
                nonceStr = json.getString("nonceStr");
                timeStamp = json.getString("timeStamp");
                // The shared Constants are overwritten here, so the registration in the next step
                // and AppRegister both use this reply's app id.
                Constants.APP_ID = json.getString("appId");
                Constants.PARTNER_ID = json.getString("partnerId");
                Constants.PARTNER_KEY = json.getString("sign");

                sendPayReq();
            }catch (Exception e){

                e.printStackTrace();
                CommonUtil.showToask(context, "支付失败！");
            }

        }


        @Override
        protected void onCancelled() {

            super.onCancelled();
        }


        @Override
        protected String doInBackground(String... values) {

            Request<String> request = NoHttp.createStringRequest(HttpIP.PayMoney, Const.POST);
            request.addHeader("token", values[0]);
            request.add("orderId", values[1]);
            request.add("payType", values[2]);


            Response<String> response = NoHttp.startRequestSync(request);

            if (response.isSucceed()) {

                Log.i("onSucceed", "请求成功：" + "\n" + response.get());

                try {
                    JSONObject jsong = new JSONObject(response.get());
                    // A response whose body lacks "object", or is not JSON, returns the same
                    // failure text as an HTTP error.
                    return jsong.getString("object");
                } catch (JSONException e) {
                    e.printStackTrace();
                    return "支付失败！";
                }
            } else {
                return "支付失败！";
            }


        }

    }

}
