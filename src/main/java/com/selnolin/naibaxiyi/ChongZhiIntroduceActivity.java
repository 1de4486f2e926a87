/*
 * Shows either the top-up or the withdrawal explanation in a WebView. The "From" extra picks
 * which: "cz" sets that title and fetches HttpIP.CZIntroduce; any other value, or none, fetches
 * HttpIP.TXIntroduce. Each reply's HTML fragment is wrapped in the same fixed page with inline CSS
 * and loaded with HttpIP.Base_IpIMage as its base URL. A reply whose msgcode is not "100" has its
 * "msg" toasted.
 */
package com.selnolin.naibaxiyi;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnolin.demon.CZIntroduceM;
import com.selnolin.demon.TiXianIntroduceM;
import com.selnolin.utils.CommonUtil;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;
import share.HttpIP;

public class ChongZhiIntroduceActivity extends BaseActivity {

    @BindView(R.id.web_czintroduce)
    WebView webCzintroduce;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chong_zhi_introduce);
        ButterKnife.bind(this);
        LayBack();

        // Calling equals on the literal makes a missing extra take the withdrawal branch instead
        // of throwing.
        if ("cz".equals(getIntent().getStringExtra("From"))) {
            ChangLayTitle("充值说明");
            getCZData(true);
        } else {
            getTxData(true);
            ChangLayTitle("提现说明");
        }
    }

    /**
     * isVisible is passed as the last argument of the queue call; onCreate passes true.
     */
    public void getCZData(Boolean isVisible) {
        Request<String> request = NoHttp.createStringRequest(HttpIP.CZIntroduce, Const.POST);
        CallServer.getRequestInstance().add(this, 0, request, new CustomHttpListener<CZIntroduceM>(this, true, CZIntroduceM.class) {
            @Override
            public void doWork(CZIntroduceM result, boolean isCache) {

                // The server fragment is concatenated as is into div.con, whose CSS centres it at
                // 90% width and caps images at the container width.
                String html = "<!doctype html><html>\n" +
                        "<meta charset=\"utf-8\"><style type=\"text/css\">body{padding:0; margin:0;}\n" +
                        ".view_h1{ width:90%%;display:block; overflow:hidden; margin:0 auto; font-size:1.2em; color:#333; padding:1em 0; line-height:1.2em; text-align:center;}\n" +
                        ".view_time{ width:90%; display:block; text-align:center;overflow:hidden; margin:0 auto; font-size:1em; color:#999;}\n" +
                        ".con{width:90%; margin:0 auto; color:#fff; color:#333; padding:0.5em 0; overflow:hidden; display:block; font-size:0.92em; line-height:1.8em;}\n" +
                        ".con h1,h2,h3,h4,h5,h6{ font-size:1em;}\n" +
                        " .con img{width: auto; max-width: 100%;height: auto;margin:0 auto;}\n" +
                        "</style>\n" +
                        "<body style=\"padding:0; margin:0; \"><div class=\"con\">" + result.getObject().getCHARGE_INTRO() + "</div></body></html>";

                // JavaScript is switched on before loading, so scripts inside the fragment can
                // run.
                webCzintroduce.getSettings().setJavaScriptEnabled(true);
                // The base URL lets relative paths in the fragment, such as image sources, resolve
                // against Base_IpIMage; the history URL is null.
                webCzintroduce.loadDataWithBaseURL(HttpIP.Base_IpIMage, html, "text/html", "UTF-8", null);
            }

            @Override
            public void onFinally(JSONObject jo) throws JSONException {
                super.onFinally(jo);
                // "100" is the only msgcode not toasted here; getString throws JSONException if
                // the key is absent.
                if (!"100".equals(jo.getString("msgcode"))) {
                    CommonUtil.showToask(ChongZhiIntroduceActivity.this, jo.getString("msg"));
                }
            }
        }, true, isVisible);
    }

    public void getTxData(Boolean isVisible) {
        Request<String> request = NoHttp.createStringRequest(HttpIP.TXIntroduce, Const.POST);
        CallServer.getRequestInstance().add(this, 0, request, new CustomHttpListener<TiXianIntroduceM>(this, true, TiXianIntroduceM.class) {
            @Override
            public void doWork(TiXianIntroduceM result, boolean isCache) {

                // Same wrapper as in getCZData with the DRAW_INTRO fragment, so a style change has
                // to be made in both methods.
                String html = "<!doctype html><html>\n" +
                        "<meta charset=\"utf-8\"><style type=\"text/css\">body{padding:0; margin:0;}\n" +
                        ".view_h1{ width:90%%;display:block; overflow:hidden; margin:0 auto; font-size:1.2em; color:#333; padding:1em 0; line-height:1.2em; text-align:center;}\n" +
                        ".view_time{ width:90%; display:block; text-align:center;overflow:hidden; margin:0 auto; font-size:1em; color:#999;}\n" +
                        ".con{width:90%; margin:0 auto; color:#fff; color:#333; padding:0.5em 0; overflow:hidden; display:block; font-size:0.92em; line-height:1.8em;}\n" +
                        ".con h1,h2,h3,h4,h5,h6{ font-size:1em;}\n" +
                        " .con img{width: auto; max-width: 100%;height: auto;margin:0 auto;}\n" +
                        "</style>\n" +
                        "<body style=\"padding:0; margin:0; \"><div class=\"con\">" + result.getObject().getDRAW_INTRO() + "</div></body></html>";

                webCzintroduce.getSettings().setJavaScriptEnabled(true);
                webCzintroduce.loadDataWithBaseURL(HttpIP.Base_IpIMage, html, "text/html", "UTF-8", null);
            }

            @Override
            public void onFinally(JSONObject jo) throws JSONException {
                super.onFinally(jo);
                // Same msgcode rule as for the top-up request.
                if (!"100".equals(jo.getString("msgcode"))) {
                    CommonUtil.showToask(ChongZhiIntroduceActivity.this, jo.getString("msg"));
                }
            }
        }, true, isVisible);
    }
}
