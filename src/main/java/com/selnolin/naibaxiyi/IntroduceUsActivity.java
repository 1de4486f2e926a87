/*
 * Shows the introduction text fetched from the server in a WebView. getData posts the request.
 * doWork wraps the returned HTML fragment in a full page with fixed styling and loads it, and
 * onFinally shows the server's msg when msgcode is not "100".
 */
package com.selnolin.naibaxiyi;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnolin.demon.IntroduceUsM;
import com.selnolin.utils.CommonUtil;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;
import share.HttpIP;

public class IntroduceUsActivity extends BaseActivity {

    @BindView(R.id.webview_introduce)
    WebView webviewIntroduce;
    @BindView(R.id.imv_introduce_pic)
    ImageView imvIntroducePic;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introduce_us);
        ButterKnife.bind(this);
        AddActivity(this);
        ChangLayTitle("介绍我们");
        LayBack();
        init();
        getData(true);
    }

    /**
     * Called once from onCreate; show_proDialog is passed through to CallServer.
     */
    public void getData(Boolean show_proDialog){
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.IntroduceUs, Const.POST);
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<IntroduceUsM>(this
                , true, IntroduceUsM.class) {
            @Override
            public void doWork(IntroduceUsM info, boolean isFromCache) {
                // The fragment goes inside a div with class con, whose style centers it at 90%
                // width and limits images to the container's width while keeping their aspect
                // ratio.
                String result = "<!doctype html><html>\n" +
                        "<meta charset=\"utf-8\"><style type=\"text/css\">body{padding:0; margin:0;}\n" +
                        ".view_h1{ width:90%%;display:block; overflow:hidden; margin:0 auto; " +
                        "font-size:1.2em; color:#333; padding:1em 0; line-height:1.2em; text-align:center;}\n" +
                        ".view_time{ width:90%; display:block; text-align:center;overflow:hidden; " +
                        "margin:0 auto; font-size:1em; color:#999;}\n" +
                        ".con{width:90%; margin:0 auto; color:#fff; color:#333; padding:0.5em 0; " +
                        "overflow:hidden; display:block; font-size:0.92em; line-height:1.8em;}\n" +
                        ".con h1,h2,h3,h4,h5,h6{ font-size:1em;}\n .con img{" +
                        "width: auto; " +
                        "max-width: 100%;" +
                        "height: auto;" +
                        "margin:0 auto;" +
                        "}\n</style>\n" +
                        "<body style=\"padding:0; margin:0; \"><div class=\"con\">" + info.getObject().getIntroUs() + "</div></body></html>";

                WebSettings s = webviewIntroduce.getSettings();

                // JavaScript is switched on before loading, so scripts inside the fetched HTML
                // run.
                s.setJavaScriptEnabled(true);
                // Using Base_IpIMage as the base URL lets relative paths in the fragment, such as
                // image sources, resolve against that address; the string is loaded as UTF-8 HTML
                // with no history URL.
                webviewIntroduce.loadDataWithBaseURL(HttpIP.Base_IpIMage, result, "text/html", "UTF-8", null);
            }

            @Override
            public void onFinally(JSONObject jsonObject) throws JSONException {
                super.onFinally(jsonObject);
                // Any msgcode other than "100" shows the server's msg.
                if (!"100".equals(jsonObject.getString("msgcode"))){
                    CommonUtil.showToask(IntroduceUsActivity.this , jsonObject.getString("msg"));
                }
            }
        } , true , show_proDialog);
    }

    private void init() {

    }
}
