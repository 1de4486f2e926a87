/*
 * Signs the user in with a phone number and an SMS code, plus an optional invite code that can be
 * typed or scanned from a QR image. A saved "Login" value of 1 skips the form and opens
 * MainActivity. Otherwise, the first run shows the user-agreement popup, and storage and camera
 * permissions are requested on creation. Asking for a code sends the DES-encoded phone number with
 * its timestamp and starts a 60-second countdown on the code button. A successful login stores the
 * token and profile in preferences, connects RongIM, sets the JPush alias and opens MainActivity.
 */
package com.selnolin.naibaxiyi;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.selnolin.demon.GetYZMM;
import com.selnolin.demon.LoginM;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.DesUtils;
import com.selnolin.utils.Params;
import com.selnolin.utils.PopupWindowXieyi;
import com.selnolin.utils.PreferencesUtils;
import com.selnolin.views.CircleImageView;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.Date;
import java.util.Set;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;
import share.HttpIP;

/*
 * 登陆界面
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.iv_logo)
    CircleImageView ivLogo;
    @BindView(R.id.et_user_name)
    EditText etUserName;
    @BindView(R.id.tv_login_getma)
    TextView tvLoginGetma;
    @BindView(R.id.et_user_yzm)
    EditText etUserYzm;
    @BindView(R.id.et_user_tjm)
    EditText etUserTjm;
    @BindView(R.id.iv_erweima)
    ImageView ivErweima;
    @BindView(R.id.cb_user_protocol)
    CheckBox cbUserProtocol;


    /**
     * Seconds left on the code-button countdown; runnable lowers it and sets it back to 60 when it
     * reaches 0.
     */
    private int timer = 60;
    private String yanzhengma;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        ChangLayTitle("登录");
        HiddenLayBack();
        AddActivity(this);
        // The storage request also asks for the camera: a second request made while the first is
        // open would be dropped. The camera is asked alone only once storage is granted.
        checkReadPermission();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            checkCameraPermission();
        }
        LayqBack();

        // A stored 1 means an earlier login, so the user goes straight to MainActivity and this
        // screen finishes.
        if (1 == PreferencesUtils.getInt(this, "Login")) {//1自动登录0为手动
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }

        // first_xieyi stays 0 until the agreement popup is accepted. Accepting stores 1, so the
        // popup is not shown again, and cancelling closes the login screen.
        if (PreferencesUtils.getInt(this, "first_xieyi", 0) == 0) {
            PopupWindowXieyi.getInstance().getShareDialog(baseContext, new PopupWindowXieyi.PopupYearWindowCallBack() {
                @Override
                public void doWork() {
                    PreferencesUtils.putInt(baseContext, "first_xieyi", 1);
                }
            }, new PopupWindowXieyi.PopupYearWindowCallBackCancle() {
                @Override
                public void doCancle() {
                    finish();
                }
            });
        }

    }


    @Override
    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.cb_user_protocol:
                // Flips the box by hand, and the agreement text id below does the same, so tapping
                // the label works like tapping the box.
                if (cbUserProtocol.isChecked()) {
                    cbUserProtocol.setChecked(false);
                } else {
                    cbUserProtocol.setChecked(true);
                }
                break;

            case R.id.iv_erweima:
                // The scan result returns in onActivityResult under REQUEST_CODE and fills the
                // invite-code field.
                startActivityForResult(new Intent(this, CaptureActivity.class), REQUEST_CODE);
                break;

            case R.id.tv_login_getma:
                // A code is requested only for a non-empty number that passes
                // CommonUtil.isMobileNumber.
                if (TextUtils.isEmpty(etUserName.getText().toString())) {
                    CommonUtil.showToask(LoginActivity.this, "请输入手机号！");
                } else if (!CommonUtil.isMobileNumber(etUserName.getText().toString())) {
                    CommonUtil.showToask(LoginActivity.this, "手机号格式不正确！");
                } else {
                    getYZMData();
                }
                break;

            case R.id.tv_register_zcxy:
                if (cbUserProtocol.isChecked()) {
                    cbUserProtocol.setChecked(false);
                } else {
                    cbUserProtocol.setChecked(true);
                }
                break;

            // Login needs a valid number and a checked agreement box; the SMS and invite fields
            // are sent as typed, even when empty.
            case R.id.tv_login:
                if (TextUtils.isEmpty(etUserName.getText().toString())) {
                    CommonUtil.showToask(this, "请输入手机号！");
                } else if (!CommonUtil.isMobileNumber(etUserName.getText().toString())) {
                    CommonUtil.showToask(this, "手机号格式不正确！");
                } else if (!cbUserProtocol.isChecked()) {
                    CommonUtil.showToask(this, "请阅读并同意《奶爸洗衣用户使用协议》！");
                } else {
                    getLoginData();
                }
                break;

            case R.id.tv_register_xy:
                startActivity(UserXieYiActivity.class);
                break;

            default:
                break;
        }
    }

    /**
     * Request code for the QR scan started from iv_erweima.
     */
    public static final int REQUEST_CODE = 111;
    public static final int REQUEST_IMAGE = 112;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the scan result is handled; other request codes, or a missing intent or missing
        // extras, leave the screen unchanged.
        if (requestCode == REQUEST_CODE) {
            //处理扫描结果（在界面上显示）
            if (null != data) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                // result_type: 1 = decoded, 2 = failed
                if (bundle.getInt("result_type") == 1) {
                    // The decoded text goes straight into the invite-code field and replaces
                    // whatever was typed.
                    String result = bundle.getString("result_string");
                    etUserTjm.setText(result);
                } else if (bundle.getInt("result_type") == 2) {
                    Toast.makeText(LoginActivity.this, "解析二维码失败", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * The camera is requested either way; when the system says a rationale is due, a toast is
     * shown first.
     */
    private void checkCameraPermission() {
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                    Toast.makeText(this, "没权限", Toast.LENGTH_SHORT).show();
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 0);
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 0);
                }
            }
        }
    }

    /**
     * Asks for storage read, storage write and camera together under code 0, but only while
     * storage read is not yet granted. Below M nothing is asked, since permissions are granted at
     * install there.
     */
    private void checkReadPermission() {
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    Toast.makeText(this, "没权限", Toast.LENGTH_SHORT).show();
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 0);
                } else {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 0);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only grantResults[0] is checked. That is storage read for the three-permission request
        // and the camera for the camera-only one; a denial just shows a toast.
        if (requestCode == 0) {
            if (!(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                Toast.makeText(this, "请求权限被拒绝，请重新开启权限", Toast.LENGTH_LONG).show();
                return;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Without a stored login, Params.ToSY is set to 1; the screen then closes with the pre_in
        // and pre_out animations.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (1 != PreferencesUtils.getInt(this, "Login")) {
                Params.ToSY = 1;
            }
            finish();
            overridePendingTransition(R.anim.pre_in, R.anim.pre_out);
        }
        return false;
    }

    /**
     * Gives the title bar's back arrow the same behaviour as the back key in onKeyDown.
     */
    public void LayqBack() {
        ImageView ivBack = (ImageView) findViewById(R.id.imv_lay_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (1 != PreferencesUtils.getInt(LoginActivity.this, "Login")) {
                    Params.ToSY = 1;
                }
                finish();
                overridePendingTransition(R.anim.pre_in, R.anim.pre_out);
            }
        });
    }

    public void getYZMData() {

        // One millisecond timestamp drives the request. DESIV and the DES key are both derived
        // from it, DESIV is set before encode runs, and the same value is sent as "time" beside
        // the encoded number.
        Long time = new Date().getTime();
        DesUtils.DESIV = DesUtils.getiv("" + time);

        String phone = DesUtils.encode(DesUtils.getkey("" + time), etUserName.getText().toString());

        Request<String> request = null;
        request = NoHttp.createStringRequest(HttpIP.GetYZM, Const.POST);

        request.add("mobile", phone);
        request.add("time", time);

        CallServer.getRequestInstance().add(this, 0, request, new CustomHttpListener<GetYZMM>(this, true, GetYZMM.class) {
            @Override
            public void doWork(GetYZMM getYZMM, boolean isSuccess) {
                yanzhengma = getYZMM.getMsg();
                // A second tap's reply restarts the one countdown instead of starting another.
                handler_time.removeCallbacks(runnable);
                // The first tick comes 600 ms after the reply, so the button reads 59 almost at
                // once.
                handler_time.postDelayed(runnable, 600);
            }

            @Override
            public void onFinally(JSONObject jsonObject) throws JSONException {
                super.onFinally(jsonObject);
                // The server's msg is shown as a toast from onFinally, whatever its msgcode.
                CommonUtil.showToask(LoginActivity.this, jsonObject.getString("msg"));
            }
        }, true, true);
    }

    public void getLoginData() {

        Request<String> request = null;
        request = NoHttp.createStringRequest(HttpIP.Login, Const.POST);

        // The number goes in as typed here, with the SMS code and the invite code, which is empty
        // when none was given.
        request.add("mobile", etUserName.getText().toString());
        request.add("smscode", etUserYzm.getText().toString());
        request.add("inviteCode", etUserTjm.getText().toString());

        CallServer.getRequestInstance().add(this, 0, request, new CustomHttpListener<LoginM>(this, true, LoginM.class) {
            @Override
            public void doWork(LoginM loginM, boolean isSuccess) {
                // Storing 1 under "Login" makes the next onCreate skip this form, and "token" is
                // the header value that other screens send with their requests.
                PreferencesUtils.putInt(LoginActivity.this, "Login", 1);
                PreferencesUtils.putString(LoginActivity.this, "token", loginM.getObject().getToken());
                PreferencesUtils.putString(LoginActivity.this, "rongToken", loginM.getObject().getRongToken());
                PreferencesUtils.putString(LoginActivity.this, "username", loginM.getObject().getNickName());
                PreferencesUtils.putString(LoginActivity.this, "userurl", loginM.getObject().getUserhead());
                PreferencesUtils.putString(LoginActivity.this, "phone", etUserName.getText().toString());
                PreferencesUtils.putString(LoginActivity.this, "isVip", loginM.getObject().getIsVip());
                PreferencesUtils.putString(LoginActivity.this, "isReg", loginM.getObject().getIsReg());

                // A non-empty frash_min extra sets Params.Mine_Refresh to 1.
                if (!TextUtils.isEmpty(getIntent().getStringExtra("frash_min"))) {
                    Params.Mine_Refresh = 1;
                }

                httpGetTokenSuccess(loginM.getObject().getRongToken());

                // The JPush alias is the login token, read back from the preferences written just
                // above.
                JPushInterface.setAlias(LoginActivity.this, PreferencesUtils.getString(LoginActivity.this, "token"), new TagAliasCallback() {
                    @Override
                    public void gotResult(int i, String s, Set<String> set) {
                        // the alias is the login token, so only the result code is logged
                        Log.i("info", String.valueOf(i));
                    }
                });

                // The login screen finishes right after MainActivity starts; the RongIM and JPush
                // calls above report back later through their callbacks.
                Intent i = new Intent(LoginActivity.this, MainActivity.class);
                startActivity(i);
                finish();

            }

            @Override
            public void onFinally(JSONObject jsonObject) throws JSONException {
                super.onFinally(jsonObject);
                CommonUtil.showToask(LoginActivity.this, jsonObject.getString("msg"));
            }
        }, true, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown must not keep updating a closed screen.
        handler_time.removeCallbacks(runnable);
    }

    /**
     * A no-argument Handler, created with the activity on the main thread, so runnable may change
     * the button's views.
     */
    private Handler handler_time = new Handler();
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Each run lowers timer by one. Starting from 60, the first run shows 59 and each
            // later run follows 1000 ms on. The run that reaches 0 unlocks the button and resets
            // timer to 60 without posting again, so the button stays locked for about 59.6 s after
            // the reply.
            timer -= 1;
            if (timer == 0) {
                tvLoginGetma.setClickable(true);
                tvLoginGetma.setText("获取验证码");
                tvLoginGetma.setTextColor(getResources().getColor(R.color.MainColor));
                timer = 60;
            } else {
                handler_time.postDelayed(this, 1000);
                tvLoginGetma.setText(timer + "秒后继续");
                tvLoginGetma.setClickable(false);
                tvLoginGetma.setTextColor(getResources().getColor(R.color.ThirdTextColor));

            }
        }
    };

    /**
     * Connects RongIM with the token from the login reply. On success, RongCloudContext's
     * connected listener runs; a bad token or an error is ignored, and the login carries on.
     */
    private void httpGetTokenSuccess(String token) {

        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
            }

            @Override
            public void onSuccess(String s) {
                RongCloudContext.getInstance().connectedListener();

            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });

    }

}
