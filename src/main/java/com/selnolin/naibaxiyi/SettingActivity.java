/*
 * Settings screen that shows the app version and the current cache size, and opens other screens
 * from its rows. Two full-screen popups, placed just below the pcTitle bar, confirm clearing the
 * cache or logging out. Logout runs through getLoginOutData: it resets the stored login fields
 * through clear, calls the base class's activity-clearing methods, sets the push alias to an empty
 * string and starts MainActivity.
 */
package com.selnolin.naibaxiyi;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.DataCleanManagerHuanCun;
import com.selnolin.utils.PreferencesUtils;
import com.selnolin.utils.Tools;

import java.util.Set;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.pc_title)
    View pcTitle;
    @BindView(R.id.tv_qingchu_huancun)
    TextView tvQingchuHuancun;
    @BindView(R.id.tv_version)
    TextView tvVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        AddActivity(this);
        ChangLayTitle("设置");
        LayBack();
        init();
    }

    private void init() {
        // 获取版本信息
        tvVersion.setText("v" + Tools.getVersion(baseContext));

        // 计算缓存大小
        try {
            // If working out the cache size throws, the trace is printed and the label keeps its
            // layout text.
            tvQingchuHuancun.setText(DataCleanManagerHuanCun.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getLoginOutData() {
        // Login is set to 0 here and again inside clear().
        PreferencesUtils.putInt(this, "Login", 0);
        clear();
        clearActivity();
        clearMainActivity();
        // The push alias is set to an empty string. The callback only logs the response code and
        // alias.
        JPushInterface.setAlias(this, "", new TagAliasCallback() {
            @Override
            public void gotResult(int responseCode, String alias, Set<String> tagAlias) {
                Log.i("info",responseCode+":"+alias);
            }
        });
        // MainActivity is started after the stored data and tracked activities have been cleared.
        startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.btn_logout:
                ShowPopLogout();
                break;

            case R.id.ll_help_center:
                startActivity(HelpActivity.class);
                break;

            case R.id.ll_xieyi:
                startActivity(UserXieYiActivity.class);
                break;

            case R.id.ll_qingchu_huancun:
                ShowPopClear();
                break;

            case R.id.ll_banben_update:
                // The version check is handled by the base class's getVersionData.
                getVersionData(true, true);
                break;

            case R.id.ll_yijian_fankui:
                startActivity(YiJianFanKuiActivity.class);
                break;

            case R.id.ll_yinsixieyi:
                startActivity(YinsiZhengCeActivity.class);
                break;

            case R.id.ll_about_us:
                startActivity(AboutUsActivity.class);
                break;

            default:
                break;
        }
    }

    /**
     * Set again from the inflated layout each time the clear-cache popup opens.
     */
    private TextView tv_clear;
    private TextView tv_dismiss;

    private void ShowPopClear() {
        View rootView = LayoutInflater.from(this).inflate(R.layout.dialog_clear, null);
        tv_dismiss = (TextView) rootView.findViewById(R.id.tv_dismiss);
        tv_clear = (TextView) rootView.findViewById(R.id.tv_clear);
        final PopupWindow pop = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setFocusable(true);
        // An empty BitmapDrawable is set as the background. Together with focusable and
        // outside-touchable, this lets outside touches and the back key dismiss the popup on older
        // platform versions.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);
        // From Android N on, the popup is placed at window y = title top + title height. A title
        // at y=72 with height 96 puts it at y=168. Older versions anchor it as a drop-down under
        // pcTitle.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] location = new int[2];
            pcTitle.getLocationInWindow(location);
            pop.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, location[1] + pcTitle.getHeight());
        } else {
            pop.showAsDropDown(pcTitle);
        }

        tv_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
            }
        });

        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The size is recalculated after clearing so the label shows the new total. If
                    // either step throws, the popup stays open and no toast appears.
                    DataCleanManagerHuanCun.clearAllCache(SettingActivity.this);
                    tvQingchuHuancun.setText(DataCleanManagerHuanCun.getTotalCacheSize(SettingActivity.this));
                    pop.dismiss();
                    CommonUtil.showToask(SettingActivity.this, "清除缓存成功~");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    public void ShowPopLogout() {
        View rootView = LayoutInflater.from(this).inflate(R.layout.dialog_layout, null);
        TextView tv_cancel = (TextView) rootView.findViewById(R.id.tv_cancel);
        TextView tv_exit = (TextView) rootView.findViewById(R.id.tv_exit);

        final PopupWindow pop = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] location = new int[2];
            pcTitle.getLocationInWindow(location);
            // Uses the same placement rule as the clear-cache popup.
            pop.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, location[1] + pcTitle.getHeight());
        } else {
            pop.showAsDropDown(pcTitle);
        }

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
            }
        });

        tv_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is dismissed before the logout steps run.
                pop.dismiss();
                getLoginOutData();
            }
        });
    }

    /**
     * Overrides the base clear. It sets Login to 0 and empties the stored token, rongToken,
     * username, userurl, phone and isReg strings.
     */
    @Override
    public void clear() {
        PreferencesUtils.putInt(this, "Login", 0);
        PreferencesUtils.putString(this, "token", "");
        PreferencesUtils.putString(this, "rongToken", "");
        PreferencesUtils.putString(this, "username", "");
        PreferencesUtils.putString(this, "userurl", "");
        PreferencesUtils.putString(this, "phone", "");
        PreferencesUtils.putString(this, "isReg", "");
    }

}
