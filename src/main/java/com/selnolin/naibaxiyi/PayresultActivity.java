/*
 * Shows a payment outcome from the "msgcode" extra. "100" shows the success image and text and
 * sets Params.NeedRefresh_two; any other value shows failure and turns the button into a retry.
 * The button either returns to the previous screen or sets Params.ToDD and clears both activity
 * stacks. The title back arrow and tv_result_back clear the stacks and set Params.ToSY. The
 * hardware back key clears them without a flag.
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

public class PayresultActivity extends BaseActivity {

    @BindView(R.id.tv_result_see)
    TextView tvResultSee;
    @BindView(R.id.imv_result)
    ImageView imvResult;
    @BindView(R.id.tv_result)
    TextView tvResult;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yu_yue_result);
        ButterKnife.bind(this);

        ChangLayTitle("支付");
        LayaBack();
        init();
    }

    private void init() {
        tvResultSee.setText("查看订单");
        // A missing extra compares unequal to "100", so it is shown as failure.
        if ("100".equals(getIntent().getStringExtra("msgcode"))) {
            Params.NeedRefresh_two = 1;
            imvResult.setBackgroundResource(R.drawable.susses);
            tvResult.setText("支付成功");
        } else {
            imvResult.setBackgroundResource(R.drawable.foll);
            tvResult.setText("支付失败");
            tvResultSee.setText("重新支付");
        }
    }

    @Override
    public void doClick(View view) {
        super.doClick(view);
        switch (view.getId()) {
            case R.id.tv_result_see:
                // The button's own text is the state flag here. If the retry label set above
                // changes, this comparison must change with it, or a retry would clear the stacks
                // instead.
                if ("重新支付".equals(tvResultSee.getText().toString())) {
                    finish();
                } else {
                    Params.ToDD = 1;
                    clearareaActivity();
                    clearActivity();
                    finish();
                }
                break;
            case R.id.tv_result_back:
                clearareaActivity();
                clearActivity();
                Params.ToSY = 1;
                finish();
                break;
        }
    }
    /**
     * Replaces the usual back handler: the arrow clears both stacks, sets Params.ToSY to 1 and
     * finishes with the pre_in/pre_out transition.
     */
    public void LayaBack() {
        ImageView back = (ImageView) findViewById(R.id.imv_lay_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearareaActivity();
                clearActivity();
                Params.ToSY = 1;
                finish();
                overridePendingTransition(R.anim.pre_in, R.anim.pre_out);
            }
        });
    }
    /**
     * Any back press clears both stacks and finishes with the same transition, but unlike the
     * arrow it leaves Params.ToSY untouched.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                clearareaActivity();
                clearActivity();
                finish();
                overridePendingTransition(R.anim.pre_in, R.anim.pre_out);
                break;
        }

        return false;
    }

}
