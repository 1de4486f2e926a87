/*
 * Loads the about-us text from the server and shows it in a web view. onCreate sets up the title
 * and back action and then calls getData. getData posts a request whose listener receives the
 * parsed AboutUsM in doWork and the raw JSON response in onFinally.
 */
package com.selnolin.naibaxiyi;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnolin.demon.AboutUsM;
import com.selnolin.utils.CommonUtil;
import com.selnolin.views.NoScroolWebview;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;
import share.HttpIP;

public class AboutUsActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_wh)
    TextView tvWh;
    @BindView(R.id.imv_about_pic)
    ImageView imvAboutPic;
    @BindView(R.id.webview)
    NoScroolWebview webview;
    @BindView(R.id.webview_wh)
    NoScroolWebview webviewWh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        ButterKnife.bind(this);

        ChangLayTitle("关于我们");
        AddActivity(this);
        LayBack();

        getData(true);
    }

    /**
     * 关于我们
     *
     * @param isShow
     */
    public void getData(final Boolean isShow) {
        Request<String> request = NoHttp.createStringRequest(HttpIP.AboutUs, Const.POST);
        // The listener is built for AboutUsM, so doWork receives an object of that class, which it
        // casts back.
        CallServer.getRequestInstance().add(this, 0, request, new CustomHttpListener(this, true, AboutUsM.class) {
            @Override
            public void doWork(Object o, boolean isNetLoading) {
                AboutUsM m = (AboutUsM) o;

                // Wraps the server's HTML fragment in a full page. The style sheet narrows the
                // content to 90% width and caps images at 100% width, so pictures wider than the
                // screen shrink to fit.
                String html = "<!doctype html><html>\n" +
                        "<meta charset=\"utf-8\"><style type=\"text/css\">body{padding:0; margin:0;}\n" +
                        ".view_h1{ width:90%%;display:block; overflow:hidden; margin:0 auto; font-size:1.2em; color:#333; padding:1em 0; line-height:1.2em; text-align:center;}\n" +
                        ".view_time{ width:90%; display:block; text-align:center;overflow:hidden; margin:0 auto; font-size:1em; color:#999;}\n" +
                        ".con{width:90%; margin:0 auto; color:#fff; color:#333; padding:0.5em 0; overflow:hidden; display:block; font-size:0.92em; line-height:1.8em;}\n" +
                        ".con h1,h2,h3,h4,h5,h6{ font-size:1em;}\n .con img{width: auto; max-width: 100%;height: auto;margin:0 auto;}\n" +
                        "</style>\n<body style=\"padding:0; margin:0; \"><div class=\"con\">" + m.getObject().getAbout_us() + "</div></body></html>";
                webview.getSettings().setJavaScriptEnabled(true);
                // Using the image base address as the base URL makes relative links and image
                // paths in the HTML resolve against that host.
                webview.loadDataWithBaseURL(HttpIP.Base_IpIMage, html, "text/html", "UTF-8", null);
            }

            @Override
            public void onFinally(JSONObject response) throws JSONException {
                super.onFinally(response);
                // Any msgcode other than "100" shows the server's msg as a toast; with "100" no
                // toast appears.
                if (!"100".equals(response.getString("msgcode"))) {
                    CommonUtil.showToask(AboutUsActivity.this, response.getString("msg"));
                }
            }
        }, true, isShow);
    }

}
