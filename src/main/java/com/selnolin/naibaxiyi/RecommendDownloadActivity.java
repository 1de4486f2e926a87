/*
 * Shows the activity_recommend_download layout, binding no views and setting no listeners.
 */
package com.selnolin.naibaxiyi;

import android.os.Bundle;

public class RecommendDownloadActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_download);
    }

}
