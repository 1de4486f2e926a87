/*
 * Shows the activity_ke_fu layout and nothing more; it keeps no state and sets no listeners.
 */
package com.selnolin.naibaxiyi;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class KeFuActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ke_fu);
    }

}
