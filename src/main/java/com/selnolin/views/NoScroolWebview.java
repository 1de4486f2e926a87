package com.selnolin.views;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView that is as tall as its page, so it can sit inside a ScrollView with other views and
 * the page scrolls along with them instead of by itself.
 */
public class NoScroolWebview extends WebView {

    public NoScroolWebview(Context context) {
        super(context);
        init();
    }

    public NoScroolWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NoScroolWebview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The largest AT_MOST height lets the view take the full height of its content.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
