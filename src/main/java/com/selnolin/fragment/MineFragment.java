/*
 * Shows the signed-in user's profile and refreshes it on demand. Creating the view asks for
 * storage permission, sets up pull-to-refresh and fetches profile data with the stored token as a
 * header. A successful response is copied into preferences and into the views. onFinally shows the
 * server message when msgcode isn't "100" and stops the refresh spinner. Params.Mine_Refresh is a
 * shared flag: when it is 1 on resume, it is reset and the data is fetched again.
 */
package com.selnolin.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnolin.demon.MineM;
import com.selnolin.naibaxiyi.R;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.ImgDataUtil;
import com.selnolin.utils.Params;
import com.selnolin.utils.PreferencesUtils;
import com.selnolin.views.CircleImageView;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;
import share.HttpIP;

public class MineFragment extends Fragment {

    @BindView(R.id.rl_mime_refresh)
    SwipeRefreshLayout rlMimeRefresh;
    @BindView(R.id.imv_mine_touxiang)
    CircleImageView imvMineTouxiang;
    @BindView(R.id.tv_mine_name)
    TextView tvMineName;
    @BindView(R.id.tv_mine_mymoney)
    TextView tvMineMymoney;
    @BindView(R.id.ll_my_lianxi)
    LinearLayout llMyLianxi;
    @BindView(R.id.tv_mime_phone)
    TextView tvMimePhone;
    @BindView(R.id.li_mine_vip)
    LinearLayout liMineVip;
    private View fview;
    /**
     * Replaced with the latest parsed response on each successful fetch.
     */
    private MineM model;
    private String call_us;

    public static MineFragment instantiation() {
        return new MineFragment();
    }

    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        fview = inflater.inflate(R.layout.mine_fragment_layout, null);
        ButterKnife.bind(this, fview);
        // The permission check runs each time the view is created, before the first data request.
        checkStoragePermission();
        init();
        getMineData(false);
        return fview;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before fetching, so setting it once to 1 causes exactly one reload.
        if (Params.Mine_Refresh == 1) {
            Params.Mine_Refresh = 0;
            getMineData(false);
        }
    }

    public void init() {
        rlMimeRefresh.setColorSchemeColors(getResources().getColor(R.color.MainColor));
        rlMimeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull gesture refetches with showLoading true, while the first load and resume
                // reloads pass false.
                getMineData(true);
            }
        });
    }

    /**
     * showLoading is forwarded unchanged as the last argument of the request queue call.
     */
    public void getMineData(Boolean showLoading) {
        Request request = NoHttp.createStringRequest(HttpIP.Mine, Const.POST);
        // The token comes from preferences; the request sends no body parameters.
        request.addHeader("token", PreferencesUtils.getString(getActivity(), "token"));
        CallServer.getRequestInstance().add(getActivity(), 0,
                request, new CustomHttpListener(getActivity(), true, MineM.class) {
                    @Override
                    public void doWork(Object data, boolean isByCache) {
                        MineM model = (MineM) data;
                        // The outer field is named explicitly because the local variable model
                        // shadows it.
                        MineFragment.this.model = model;
                        // Numeric values such as balance, cent and news are stored as strings by
                        // concatenating with "".
                        PreferencesUtils.putString(getActivity(), "balance", model.getObject().getBalance() + "");
                        call_us = model.getObject().getCall_us();
                        PreferencesUtils.putString(getActivity(), "call_us", model.getObject().getCall_us());
                        PreferencesUtils.putString(getActivity(), "cent", model.getObject().getCent() + "");
                        PreferencesUtils.putString(getActivity(), "news", model.getObject().getNews() + "");
                        PreferencesUtils.putString(getActivity(), "username", model.getObject().getNickName());
                        PreferencesUtils.putString(getActivity(), "userurl", model.getObject().getUserhead());
                        // 是否VIP
                        PreferencesUtils.putString(getActivity(), "isVip", model.getObject().getIsVip());
                        PreferencesUtils.putString(getActivity(), "vipRight", model.getObject().getVipRight());
                        PreferencesUtils.putString(getActivity(), "vipCardNo", model.getObject().getVipCardNo());

                        // The VIP row is visible only when the isVip value just written equals
                        // "1"; with the literal on the left, a null value hides the row instead of
                        // throwing.
                        if ("1".equals(PreferencesUtils.getString(getActivity(), "isVip"))) {
                            liMineVip.setVisibility(View.VISIBLE);
                        } else {
                            liMineVip.setVisibility(View.GONE);
                        }
                        tvMimePhone.setText(model.getObject().getCall_us());
                        // The avatar address is formed by prefixing the image base address to the
                        // returned userhead path.
                        ImgDataUtil.loadLogoImage(getActivity(), HttpIP.Base_IpIMage + model.getObject().getUserhead(), imvMineTouxiang);
                        tvMineName.setText(model.getObject().getNickName());
                        // The balance is shown prefixed with "¥".
                        tvMineMymoney.setText("¥" + model.getObject().getBalance());

                    }

                    @Override
                    public void onFinally(JSONObject jsonObject) throws JSONException {
                        super.onFinally(jsonObject);
                        // Any msgcode other than "100" shows the server's msg text as a toast; the
                        // literal on the left keeps a null code from throwing.
                        if (!"100".equals(jsonObject.getString("msgcode"))) {
                            CommonUtil.showToask(getActivity(), jsonObject.getString("msg"));
                        }
                        // This runs in onFinally, so the refresh spinner stops whether or not
                        // doWork ran.
                        rlMimeRefresh.setRefreshing(false);
                    }
                },
                true,
                showLoading);
    }

    /**
     * 检查权限
     */
    private void checkStoragePermission() {
        // API 23 动态申请权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // When a rationale should be shown, only read access is requested; otherwise read and
            // write are requested together, both with request code 0.
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(getActivity(), new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
            } else {
                ActivityCompat.requestPermissions(getActivity(), new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 0 matches the requests above, and the length check guards against an empty
        // result array, which Android returns when the request is interrupted.
        if (requestCode == 0 && grantResults.length > 0) {
            int granted = grantResults[0];
        }
    }
}
