/*
 * Shows a single image sized to the full screen width, with a height 1.6 times that width.
 */
package com.selnolin.naibaxiyi;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

public class ZYQXCanPicActivity extends BaseActivity {

    @BindView(R.id.imv_noimg)
    ImageView imvNoimg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zyqxcan_pic);
        ButterKnife.bind(this);
        ChangLayTitle("专业清洗");
        LayBack();
        init();
    }

    private void init() {
        int width = this.getWindowManager().getDefaultDisplay().getWidth();
        // For example, a width of 1080 px gives a height of 1728 px, cast down to an int.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, (int)(1.6*(float)width));
        imvNoimg.setLayoutParams(params);
    }

}
