/*
 * Shows the booking notes page in a WebView. The URL comes from the "appointmentDeclare" extra of
 * the starting intent. init enables JavaScript and built-in zoom controls, sets the default zoom,
 * and installs a client that keeps link navigation in the same view.
 */
package com.selnolin.naibaxiyi;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnolin.views.NoScroolWebview;

public class YuYueIntroActivity extends BaseActivity {
    @BindView(R.id.webview_intro)
    NoScroolWebview webviewWh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yuyue_intro);
        ButterKnife.bind(this);
        ChangLayTitle("预约说明");
        AddActivity(this);
        LayBack();
        init();
    }

    public void init() {
        // Installed before loadUrl, so clicked links inside the loaded page stay in this view.
        webviewWh.setWebViewClient(new webViewClient());
        webviewWh.getSettings().setJavaScriptEnabled(true); // 支持js
        webviewWh.getSettings().setBuiltInZoomControls(true); // 显示放大缩小
        webviewWh.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        webviewWh.loadUrl(getIntent().getStringExtra("appointmentDeclare"));
    }

    /**
     * Loads every requested URL in the same view and returns true, so no other app is asked to
     * open it.
     */
    class webViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
}
