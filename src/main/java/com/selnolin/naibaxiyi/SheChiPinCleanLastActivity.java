/*
 * Shows the service introduction HTML passed in the "intro" extra, wrapped in a styled page inside
 * a WebView, under a fixed title.
 */
package com.selnolin.naibaxiyi;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import share.HttpIP;

public class SheChiPinCleanLastActivity extends BaseActivity {

    @BindView(R.id.web_serviceintroduce)
    WebView webServiceintroduce;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_she_chi_pin_clean_last);
        ButterKnife.bind(this);
        ChangLayTitle("保值服务介绍");
        LayBack();
        init();
    }

    private void init() {
        // The extra is inserted as-is inside div.con. The CSS sets content to 90% width and limits
        // images to the page width. A missing extra turns into the text "null" through string
        // concatenation.
        String html = "<!doctype html><html>\n" +
                "<meta charset=\"utf-8\">" +
                "<style type=\"text/css\">" +
                "body{padding:0; margin:0;}\n" +
                ".view_h1{ width:90%%;display:block; overflow:hidden; margin:0 auto; font-size:1.2em; color:#333; padding:1em 0; line-height:1.2em; text-align:center;}\n" +
                ".view_time{ width:90%; display:block; text-align:center;overflow:hidden; margin:0 auto; font-size:1em; color:#999;}\n" +
                ".con{width:90%; margin:0 auto; color:#fff; color:#333; padding:0.5em 0; overflow:hidden; display:block; font-size:0.92em; line-height:1.8em;}\n" +
                ".con h1,h2,h3,h4,h5,h6{ font-size:1em;}\n" +
                " .con img{width: auto; max-width: 100%;height: auto;margin:0 auto;}\n" +
                "</style>\n" +
                "<body style=\"padding:0; margin:0; \">" +
                "<div class=\"con\">"
                + getIntent().getStringExtra("intro") +
                "</div></body></html>";
        // JavaScript is turned on before loading, so scripts in the inserted HTML can run.
        webServiceintroduce.getSettings().setJavaScriptEnabled(true);
        // Relative links and image paths in the HTML resolve against HttpIP.Base_IpIMage.
        webServiceintroduce.loadDataWithBaseURL(HttpIP.Base_IpIMage, html, "text/html", "UTF-8", null);
    }

}
