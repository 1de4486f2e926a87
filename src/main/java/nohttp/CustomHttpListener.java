package nohttp;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.yolanda.nohttp.rest.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the reply of a request queued through CallServer. Every reply is a JSON object with
 * "msgcode" and "msg"; "100" means success.
 * <p>
 * Order for a reply that parses as JSON: when msgcode is "100" the whole reply is parsed with
 * Gson into the model class and handed to {@link #doWork}; then {@link #onFinally} always gets the
 * raw JSON (callers rely on it running after doWork, e.g. to show the empty placeholder or to stop
 * the refresh spinner). Overrides of onFinally call super first.
 * <p>
 * A failed request or a reply that is not JSON calls neither; a network error is toasted.
 */
public abstract class CustomHttpListener<T> {

    private static final String TAG = "CustomHttpListener";

    private Context context;
    private boolean showError;
    private Class<T> clazz;

    /**
     * @param context   used for the error toast
     * @param showError whether a failed request is toasted
     * @param clazz     the model the successful reply is parsed into
     */
    public CustomHttpListener(Context context, boolean showError, Class<T> clazz) {
        this.context = context;
        this.showError = showError;
        this.clazz = clazz;
    }

    /**
     * Called on success (msgcode "100") with the parsed reply; isSuccess is always true.
     */
    public abstract void doWork(T data, boolean isSuccess);

    /**
     * Called for every reply with the raw JSON, after doWork.
     */
    public void onFinally(JSONObject json) throws JSONException {
        Log.i(TAG, "reply: " + json);
    }

    void onSucceed(int what, Response<String> response) {
        String reply = response.get();
        JSONObject json;
        try {
            json = new JSONObject(reply);
        } catch (Exception e) {
            Log.e(TAG, "reply is not JSON: " + reply, e);
            showNetError();
            return;
        }
        try {
            if ("100".equals(json.optString("msgcode"))) {
                T data = null;
                try {
                    data = new Gson().fromJson(reply, clazz);
                } catch (JsonSyntaxException e) {
                    Log.e(TAG, "reply does not fit " + clazz.getName(), e);
                }
                if (data != null) {
                    doWork(data, true);
                }
            }
            onFinally(json);
        } catch (JSONException e) {
            Log.e(TAG, "reply lacks a field", e);
        }
    }

    void onFailed(int what, Response<String> response) {
        Log.e(TAG, "request failed, code " + response.responseCode(), response.getException());
        showNetError();
    }

    private void showNetError() {
        if (showError && context != null) {
            Toast.makeText(context, "网络连接失败，请检查网络后重试", Toast.LENGTH_SHORT).show();
        }
    }

}
