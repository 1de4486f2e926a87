/*
 * Shows the privacy policy in a WebView. It clears the cache, turns on DOM storage and JavaScript,
 * and loads a page whose URL is built from the naibaxiyi.second system property (or a default
 * base) plus a fixed path. A WebViewClient keeps any link navigation inside the same WebView.
 */
package com.selnolin.naibaxiyi;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

public class YinsiZhengCeActivity extends BaseActivity {

    @BindView(R.id.web_xy)
    WebView webXy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yinsi_zheng_ce);
        ButterKnife.bind(this);
        ChangLayTitle("隐私政策");
        AddActivity(this);
        LayBack();


        // Passing true also removes cached files on disk, so the page is fetched again.
        webXy.clearCache(true);

        //WebView启用js功能
        WebSettings settings = webXy.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);

        //WebView加载web资源
        webXy.loadUrl(System.getProperty("naibaxiyi.second", "http://second.laundry.example/") + "api/html.rm?configName=PRIVACY_INFO");

        //覆盖WebView默认通过第三方或者系统浏览器打开网页的行为，使网页用WebView打开
        webXy.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps the new page in this WebView
                // instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
    }



}
