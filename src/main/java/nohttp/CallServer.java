package nohttp;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.RequestQueue;
import com.yolanda.nohttp.rest.Response;

/**
 * One request queue for the whole app. add() queues a String request, shows a WaitDialog while it
 * runs when asked to (and the context is an Activity), and hands the reply to the
 * CustomHttpListener. The queue calls back on the main thread: onStart, then onSucceed or
 * onFailed, then onFinish; a cancelled request calls back no more.
 */
public class CallServer {

    private static CallServer callServer;

    private RequestQueue requestQueue;

    private CallServer() {
        requestQueue = NoHttp.newRequestQueue();
    }

    public synchronized static CallServer getRequestInstance() {
        if (callServer == null) {
            callServer = new CallServer();
        }
        return callServer;
    }

    /**
     * @param context   the screen that sent the request; the wait dialog needs an Activity
     * @param what      the request code handed back by the queue
     * @param request   the String request built with NoHttp.createStringRequest
     * @param listener  parses the reply and calls doWork / onFinally
     * @param canCancel whether the back key may close the wait dialog, which cancels the request
     * @param isLoading whether to show the wait dialog while the request runs
     */
    public <T> void add(Context context, int what, final Request<String> request, CustomHttpListener<T> listener,
                        boolean canCancel, boolean isLoading) {
        WaitDialog waitDialog = null;
        if (isLoading && context instanceof Activity && !((Activity) context).isFinishing()) {
            waitDialog = new WaitDialog(context);
            waitDialog.setOwnerActivity((Activity) context);
            waitDialog.setCancelable(canCancel);
            waitDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    request.cancel();
                }
            });
        }
        requestQueue.add(what, request, new ResponseListener(listener, waitDialog));
    }

    private static class ResponseListener implements OnResponseListener<String> {

        private CustomHttpListener<?> listener;
        private WaitDialog waitDialog;

        ResponseListener(CustomHttpListener<?> listener, WaitDialog waitDialog) {
            this.listener = listener;
            this.waitDialog = waitDialog;
        }

        @Override
        public void onStart(int what) {
            // The screen may have closed while the request waited in the queue.
            if (waitDialog != null && !waitDialog.isShowing() && !waitDialog.getOwnerActivity().isFinishing()) {
                waitDialog.show();
            }
        }

        @Override
        public void onSucceed(int what, Response<String> response) {
            listener.onSucceed(what, response);
        }

        @Override
        public void onFailed(int what, Response<String> response) {
            listener.onFailed(what, response);
        }

        @Override
        public void onFinish(int what) {
            if (waitDialog != null && waitDialog.isShowing()) {
                waitDialog.dismiss();
            }
        }
    }

}
