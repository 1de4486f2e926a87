/*
 * Shows the user agreement in a WebView. onCreate sets up the title, back button and activity
 * tracking, then getUserData posts a request. The listener's doWork gets the parsed model, wraps
 * its agreement HTML in a small styled page and loads it into the WebView. onFinally gets the raw
 * JSON and shows the server's msg as a toast whenever msgcode is not the string "100".
 */
package com.selnolin.naibaxiyi;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnolin.demon.UserXieYiM;
import com.selnolin.utils.CommonUtil;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;
import share.HttpIP;

public class UserXieYiActivity extends BaseActivity {
    @BindView(R.id.web_xy)
    WebView webXy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_xie_yi);
        ButterKnife.bind(this);
        ChangLayTitle("用户协议");
        AddActivity(this);
        LayBack();

        // Runs only after ButterKnife.bind, because doWork writes to webXy.
        getUserData();
    }

    public void getUserData() {
        // The request carries no parameters and no token header.
        Request<String> request = NoHttp.createStringRequest(HttpIP.UserXieYi, Const.POST);
        CallServer.getRequestInstance().add(this, 0, request, new CustomHttpListener<UserXieYiM>(this, true, UserXieYiM.class) {
            @Override
            public void doWork(UserXieYiM userXieYiM, boolean isNetErrorRefresh) {
                // The agreement text is placed unescaped inside div.con, so any markup it holds is
                // rendered; the style caps images at the container width.
                String con = "<!doctype html><html>\n" +
                        "<meta charset=\"utf-8\"><style type=\"text/css\">body{padding:0; margin:0;}\n" +
                        ".view_h1{ width:90%%;display:block; overflow:hidden; margin:0 auto; font-size:1.2em; color:#333; padding:1em 0; line-height:1.2em; text-align:center;}\n" +
                        ".view_time{ width:90%; display:block; text-align:center;overflow:hidden; margin:0 auto; font-size:1em; color:#999;}\n" +
                        ".con{width:90%; margin:0 auto; color:#fff; color:#333; padding:0.5em 0; overflow:hidden; display:block; font-size:0.92em; line-height:1.8em;}\n" +
                        ".con h1,h2,h3,h4,h5,h6{ font-size:1em;}\n" +
                        " .con img{width: auto; max-width: 100%;height: auto;margin:0 auto;}\n" +
                        "</style>\n" +
                        "<body style=\"padding:0; margin:0; \">" +
                        "<div class=\"con\">" + userXieYiM.getObject().getAgreement() + "</div></body></html>";
                webXy.getSettings().setJavaScriptEnabled(true);
                // The base URL lets relative links in the agreement, such as image paths, resolve
                // against HttpIP.Base_IpIMage.
                webXy.loadDataWithBaseURL(HttpIP.Base_IpIMage, con, "text/html", "UTF-8", null);
            }

            @Override
            public void onFinally(JSONObject jsonObject) throws JSONException {
                super.onFinally(jsonObject);
                if (!"100".equals(jsonObject.getString("msgcode")))
                    CommonUtil.showToask(UserXieYiActivity.this, jsonObject.getString("msg"));
            }
        }, true, true);
    }
}
