/*
 * Runs a top-up payment in two stages. An AsyncTask posts the token, pay type and amount to the
 * server and reads an order string from the reply's "object" field. That string goes to the Alipay
 * SDK on a separate thread, and the SDK's result comes back through mHandler. Both stages report
 * to the one stored callback, which each startPay call replaces.
 */
package alipay;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;
import share.HttpIP;

public class PayChongzhi {
    private static PayChongzhi instance = null;
    private Activity mcontext;
    private PayChongzhi.PayCallback callback;
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Creates the shared instance lazily on the first call. The public constructor still allows
     * other instances, each with its own callback and handler.
     */
    public static PayChongzhi getInstance() {
        if (instance == null) {
            instance = new PayChongzhi();
        }

        return instance;
    }

    public PayChongzhi() {
    }

    /**
     * infos needs at least three entries: [0] is the token sent as a header, [1] is payType and
     * [2] is amount. With fewer, doInBackground throws. If startPay is called again before the
     * first payment finishes, both results go to the newest callback.
     */
    public void startPay(Activity context, PayChongzhi.PayCallback callback, String[] infos){
        this.callback = callback;
        PayAysncTask payTask = new PayAysncTask(context);
        payTask.execute(infos);
    }

    private void payMoney(final String alipayInfo, final Activity context){

        // payV2 returns its result map directly, so it runs on a new thread of its own. The map is
        // posted to mHandler rather than given to the callback here, so doWork runs on the
        // handler's thread. An exception is only logged, and the callback then gets no call.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    PayTask alipay = new PayTask(context);
                    Map<String, String> result = alipay.payV2(alipayInfo,true);
                    Log.i("AliPay", result.toString());
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                } catch (Exception e) {
                    Log.i("AlipayError",e.toString());
                    e.printStackTrace();
                }
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
    private class PayAysncTask extends AsyncTask<String,Void,String> {
        private Activity context;
        PayAysncTask(Activity context){
            super();
            this.context = context;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... strings) {
            Request<String> stringRequest = NoHttp.createStringRequest(HttpIP.CZ, Const.POST);
            stringRequest.addHeader("token", strings[0]); // 在header中传
            stringRequest.add("payType",strings[1]);
            stringRequest.add("amount",strings[2]);

            Response<String> response = NoHttp.startRequestSync(stringRequest);

            // An HTTP failure, a body that is not valid JSON, or a reply without an "object" field
            // all return the failure text. Only a parsed order string reaches payMoney.
            if (response.isSucceed()) {
                Log.i("onSucceed", "请求成功：" + '\n' + response.get());
                try {
                    JSONObject result = new JSONObject(response.get());
                    String alipayInfo = result.getString("object");
                    PayTask alipay = new PayTask(context);
                    PayChongzhi.this.payMoney(alipayInfo,context);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return "支付失败！";

                }
            }

            else {
                return "支付失败！";
            }
            // An empty string means the payment was started. onPostExecute reports any other
            // result to the callback as a failure.
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Runs on the main thread. When payMoney has started, the final outcome arrives later
            // through mHandler instead.
            if (!TextUtils.isEmpty(result)) {
                callback.doWork(result, false);
            }
        }
    }
    /**
     * Built without a Looper, this Handler binds to the Looper of the thread that constructs the
     * instance. getInstance must therefore first run on a thread that has one.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    Map<String,String> result = (Map<String,String>)msg.obj;
                    String str = result.get("resultStatus");

                    // Only the status "9000" counts as success. Any other status, including a
                    // missing one (null), is passed to doWork with false.
                    if (TextUtils.equals(str, "9000")){
                        callback.doWork(str,true);
                    }else{
                        callback.doWork(str,false);
                    }
                    break;
                default:
                    break;
            }
        }
    };
    public interface PayCallback{
        void doWork(String str,boolean issuc);
    }
}
