/*
 * Shows the outcome of a booking from the "msgcode" extra: "100" gives the success image and text,
 * and any other value, including a missing extra, gives failure. Every way out of the screen calls
 * clearareaActivity and clearActivity before finish: the back button, the see button, the title
 * back arrow and the hardware back key. The see button also sets Params.ToDD to 1 first.
 */
package com.selnolin.naibaxiyi;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnolin.utils.Params;

public class YuYueResultActivity extends BaseActivity {

    @BindView(R.id.imv_result)
    ImageView imvResult;
    @BindView(R.id.tv_result)
    TextView tvResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yu_yue_result);
        ButterKnife.bind(this);
        ChangLayTitle("预约");
        // Used instead of LayBack so the title arrow also runs both clearing calls.
        LayaBack();

        init();
    }

    private void init() {
        // Calling equals on the literal means a null extra falls to the failure branch instead of
        // throwing.
        if ("100".equals(getIntent().getStringExtra("msgcode"))) {
            imvResult.setBackgroundResource(R.drawable.susses);
            tvResult.setText("预约成功");
        } else {
            imvResult.setBackgroundResource(R.drawable.foll);
            tvResult.setText("预约失败");
        }
    }

    @Override
    public void doClick(View view) {
        super.doClick(view);
        switch (view.getId()) {
            case R.id.tv_result_back:
                clearareaActivity();
                clearActivity();
                finish();
                break;
            case R.id.tv_result_see:
                // Storing 1 in the static Params.ToDD is the only difference from tv_result_back.
                Params.ToDD=1;
                clearareaActivity();
                clearActivity();
                finish();
                break;
        }
    }

    public void LayaBack() {
        ImageView tv_lay_back = (ImageView) findViewById(R.id.imv_lay_back);
        tv_lay_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearareaActivity();
                clearActivity();
                finish();
                overridePendingTransition(R.anim.pre_in, R.anim.pre_out);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key gets the same clearing and exit animation as the title arrow.
        if (keyCode == KeyEvent.KEYCODE_BACK) //监控/拦截/屏蔽返回键
        {
            clearareaActivity();
            clearActivity();
            finish();
            overridePendingTransition(R.anim.pre_in, R.anim.pre_out);
        }
        // Returns false for every key, including back, without calling super.onKeyDown.
        return false;
    }

}
