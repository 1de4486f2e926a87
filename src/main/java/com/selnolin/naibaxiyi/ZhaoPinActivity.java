/*
 * Loads the recruitment text when the screen opens and shows it in a WebView. getData sends a POST
 * to HttpIP.Zhaopin through CallServer with a CustomHttpListener that parses the reply as
 * ZhaoPinM. doWork wraps the joinUs HTML in a styled page and loads it. onFinally shows the
 * server's msg as a toast when msgcode is not "100".
 */
package com.selnolin.naibaxiyi;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnolin.demon.ZhaoPinM;
import com.selnolin.utils.CommonUtil;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;
import share.HttpIP;

public class ZhaoPinActivity extends BaseActivity {


    @BindView(R.id.webview_zp)
    WebView webviewZp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhao_pin);
        ButterKnife.bind(this);
        AddActivity(this);
        ChangLayTitle("奶爸合伙人招聘");
        LayBack();

        getData(true);
    }


    //===================================Base数据获取===============================================
    public void getData(Boolean isShow) {
        Request<String> request = NoHttp.createStringRequest(HttpIP.Zhaopin, Const.POST);
        CallServer.getRequestInstance().add(ZhaoPinActivity.this, 0, request, new CustomHttpListener<ZhaoPinM>
                (ZhaoPinActivity.this, true, ZhaoPinM.class) {
            @Override
            public void doWork(ZhaoPinM info, boolean isNetDataSuccess) {
                // The joinUs HTML is put raw, without escaping, into div.con, whose CSS makes
                // content 90% wide and caps images at full width.
                String data = "<!doctype html><html>\n<meta charset=\"utf-8\"><style type=\"text/css\">body{padding:0; margin:0;}\n.view_h1{ width:90%%;display:block; overflow:hidden; margin:0 auto; font-size:1.2em; color:#333; padding:1em 0; line-height:1.2em; text-align:center;}\n.view_time{ width:90%; display:block; text-align:center;overflow:hidden; margin:0 auto; font-size:1em; color:#999;}\n.con{width:90%; margin:0 auto; color:#fff; color:#333; padding:0.5em 0; overflow:hidden; display:block; font-size:0.92em; line-height:1.8em;}\n.con h1,h2,h3,h4,h5,h6{ font-size:1em;}\n .con img{width: auto; max-width: 100%;height: auto;margin:0 auto;}\n</style>\n<body style=\"padding:0; margin:0; \"><div class=\"con\">" + info.getObject().getJoinUs() + "</div></body></html>";
                webviewZp.getSettings().setJavaScriptEnabled(true);
                // Using HttpIP.Base_IpIMage as the base URL lets relative image paths in the HTML
                // resolve against that host.
                webviewZp.loadDataWithBaseURL(HttpIP.Base_IpIMage, data, "text/html", "UTF-8", null);
            }

            @Override
            public void onFinally(JSONObject object) throws JSONException {
                super.onFinally(object);
                if (!"100".equals(object.getString("msgcode"))) {
                    CommonUtil.showToask(ZhaoPinActivity.this, object.getString("msg"));
                }
            }
        }, true, isShow);
    }
}
