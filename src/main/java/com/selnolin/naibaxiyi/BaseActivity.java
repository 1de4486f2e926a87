/*
 * Common base for the app's activities. In onCreate it removes the title bar, listens for
 * connectivity changes, connects the chat client when a chat token is stored, and starts usage
 * statistics. Static lists let screens register themselves so that groups of them can be finished
 * together, and static fields track the most recently created activity and the resumed one. It
 * also offers shared title-bar helpers and back handling, hides the soft keyboard when a touch
 * lands outside the focused EditText, runs the chain of version check, APK download and install,
 * and handles logout and the clearing of stored session values.
 */
package com.selnolin.naibaxiyi;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.baidu.mobstat.StatService;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.selnolin.demon.CommonM;
import com.selnolin.demon.UpdateVersionM;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.PopupWindowUpdateUtils;
import com.selnolin.utils.PreferencesUtils;
import com.selnolin.utils.Tools;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import io.rong.imkit.RongIM;
import io.rong.imkit.utils.SystemUtils;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import receiver.NetReceiver;

import share.Const;
import share.HttpIP;

public class BaseActivity extends FragmentActivity implements TextWatcher, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private static SVProgressHUD progress;

    private final String mPageName = "MainActivity";
    public Request<String> mRequest;

    /**
     * Set to each activity as it is created, so it refers to the most recently created one. Logout
     * and the chat callbacks use it as their Context.
     */
    public static Activity baseContext;
    /**
     * These are four independent static registries. Each Add method appends without checking for
     * duplicates, and each clear method finishes every non-null entry and then empties its list.
     * Entries stay referenced until their list is cleared.
     */
    private static List<Activity> listActivity = new ArrayList<>();
    private static List<Activity> listPushActivity = new ArrayList<>();
    private static List<Activity> listareaActivity = new ArrayList<>();
    private static List<Activity> listMainActivity = new ArrayList<>();
    /**
     * Registered per instance in onCreate and unregistered in onDestroy. The two calls must stay
     * paired, because unregistering a receiver that was never registered throws
     * IllegalArgumentException.
     */
    NetReceiver mReceiver = new NetReceiver();
    IntentFilter mFilter = new IntentFilter();
    static Context mContext;
    /**
     * Updated in onResume and never reset, so it still holds the last resumed activity after that
     * activity pauses.
     */
    private static BaseActivity mForegroundActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before any content is set. This holds because subclasses
        // call super.onCreate before setContentView, as BackMoneyActivity does.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        mFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(mReceiver, mFilter);

        baseContext = this;


        // The chat connection is attempted on every activity creation whenever a chat token is
        // stored.
        if (!TextUtils.isEmpty(PreferencesUtils.getString(BaseActivity.this, "rongToken"))) {
            connect(PreferencesUtils.getString(BaseActivity.this, "rongToken"));
        }

        StatService.start(this);
        StatService.setDebugOn(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mForegroundActivity = this;
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver paired with onCreate, then cancels the mRequest field only if a
        // subclass assigned it.
        unregisterReceiver(mReceiver);
        super.onDestroy();
        if (mRequest != null) {
            mRequest.cancel();
        }
    }

    public void startActivity(Class cls) {
        Intent intent = new Intent(this, cls);
        startActivity(intent);
        // The forward transition animation takes effect only when set right after startActivity.
        overridePendingTransition(R.anim.next_in, R.anim.next_out);
    }

    public static BaseActivity getForegroundActivity() {
        return mForegroundActivity;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so the keyboard hides at the start of a touch. The event is
        // always passed on afterwards, so the tapped view still receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {

                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }


    // 是否触摸在指定view上面,对某个控件过滤
    private boolean isShouldHideInput(View v, MotionEvent event) {
        // Only a focused EditText can trigger hiding. Its bounds are window coordinates from
        // getLocationInWindow, and the comparisons are strict, so a touch exactly on an edge
        // counts as outside. For example, an EditText at (20, 100) sized 300 by 50 keeps the
        // keyboard for a touch at (150, 120) but hides it for (150, 160).
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    private void hideSoftInput(IBinder token) {
        // The call is skipped when the view has no window token, which is the case once it is
        // detached.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static void AddActivity(Activity thisActivity) {
        listActivity.add(thisActivity);
    }

    /**
     * Finishes each registered activity, skipping null entries, then empties the list so that
     * finished activities are neither finished again nor kept referenced.
     */
    public static void clearActivity() {
        for (int i = 0; i < listActivity.size(); i++) {
            if (null != listActivity.get(i)) {
                listActivity.get(i).finish();
            }
        }

        listActivity.clear();
    }

    public static void AddPushActivity(Activity thisActivity) {
        listPushActivity.add(thisActivity);
    }

    public static void clearPushActivity() {
        for (int i = 0; i < listPushActivity.size(); i++) {
            if (null != listPushActivity.get(i)) {
                listPushActivity.get(i).finish();
            }
        }

        listPushActivity.clear();
    }

    public static void AddareaActivity(Activity thisActivity) {
        listareaActivity.add(thisActivity);
    }

    public static void clearareaActivity() {
        for (int i = 0; i < listareaActivity.size(); i++) {
            if (null != listareaActivity.get(i)) {
                listareaActivity.get(i).finish();
            }
        }

        listareaActivity.clear();
    }

    public static void AddMainActivity(Activity thisActivity) {
        listMainActivity.add(thisActivity);
    }

    public static void clearMainActivity() {
        for (int i = 0; i < listMainActivity.size(); i++) {
            if (null != listMainActivity.get(i)) {
                listMainActivity.get(i).finish();
            }
        }

        listMainActivity.clear();
    }

    public void ChangLayTitle(String title) {
        // The title-bar helpers look views up by id in the current content view and throw
        // NullPointerException if the layout lacks that id. Call them after setContentView, with a
        // layout that includes the shared title bar.
        TextView tvTile = (TextView) findViewById(R.id.tv_lay_title);
        tvTile.setText(title);
    }

    public void HiddenLayBack() {
        ImageView imvMine = (ImageView) findViewById(R.id.imv_lay_back);
        imvMine.setVisibility(View.GONE);
    }

    public void ShowLayBack() {
        ImageView imvMine = (ImageView) findViewById(R.id.imv_lay_back);
        imvMine.setVisibility(View.VISIBLE);
    }

    public void HiddenLayMess() {
        ImageView imvMess = (ImageView) findViewById(R.id.imv_mess);
        imvMess.setVisibility(View.GONE);
    }

    public void ShowLayMess() {
        ImageView imvMess = (ImageView) findViewById(R.id.imv_mess);
        imvMess.setVisibility(View.VISIBLE);
    }

    public void ShowLayChongZhi() {
        LinearLayout layCz = (LinearLayout) findViewById(R.id.li_lay_cz);
        layCz.setVisibility(View.VISIBLE);
    }

    public void ShowLayAdd() {
        TextView layCz = (TextView) findViewById(R.id.tv_lay_addaddress);
        layCz.setVisibility(View.VISIBLE);
    }

    public void LayBack() {
        ImageView imvCancel = (ImageView) findViewById(R.id.imv_lay_back);
        // The back arrow calls onBackPressed and then sets the reverse transition. doClick does
        // the same for clicks routed to it.
        imvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                overridePendingTransition(R.anim.pre_in, R.anim.pre_out);
            }
        });
    }

    public void doClick(View v) {
        // Base click handling covers only the back arrow. Subclasses call super.doClick and add
        // their own ids.
        switch (v.getId()) {
            case R.id.imv_lay_back:
                onBackPressed();
                overridePendingTransition(R.anim.pre_in, R.anim.pre_out);
                break;
        }
    }

    /**
     * 建立与服务器的连接
     */
    private void connect(String token) {


        // Connects only in the app's main process, which is detected by comparing the package name
        // with the current process name. Any other process of the app skips the connection.
        if (getApplicationInfo().packageName.equals(SystemUtils.getCurProcessName(getApplicationContext()))) {

            RongIM.connect(token, new RongIMClient.ConnectCallback() {

                @Override
                public void onTokenIncorrect() {
                    // An invalid stored token only produces a toast. The token is not cleared, so
                    // the next activity creation tries it again.
                    CommonUtil.showToask(baseContext, " Token 错误");
                }

                @Override
                public void onSuccess(String userId) {

                    Log.d("LoginActivity", "--onSuccess" + userId);

                    // The user info provider is installed only after a successful connect, and any
                    // exception while setting it is swallowed.
                    try {
                        //Connect 成功后 设置当前用户信息。
                        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
                            @Override
                            public UserInfo getUserInfo(String userId) {
                                // The stored login token serves as the chat user id; the avatar
                                // Uri is set only when userurl is non-empty. Only the current
                                // user is known here, so any other id gets null.
                                UserInfo userInfo = null;
                                if (!userId.equals(PreferencesUtils.getString(BaseActivity.this, "token"))) {
                                    return null;
                                }
                                if(!TextUtils.isEmpty(PreferencesUtils.getString(BaseActivity.this, "userurl")))
                                {
                                    userInfo = new UserInfo(PreferencesUtils.getString(BaseActivity.this, "token"), PreferencesUtils.getString(BaseActivity.this, "username"), Uri.parse(PreferencesUtils.getString(BaseActivity.this, "userurl")));
                                }else
                                {
                                    userInfo = new UserInfo(PreferencesUtils.getString(BaseActivity.this, "token"), PreferencesUtils.getString(BaseActivity.this, "username"), null);
                                }
                                return userInfo;
                            }
                        }, true);
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onError(RongIMClient.ErrorCode e) {

                }

            });
        }
    }

    /**
     * Maps each chat connection state to a toast, and states not listed show nothing. The
     * kicked-offline case uses this activity as its Context, while the others use baseContext.
     */
    private class MyConnectionStatusListener implements RongIMClient.ConnectionStatusListener {

        @Override
        public void onChanged(ConnectionStatus connectionStatus) {

            switch (connectionStatus) {

                case CONNECTED://连接成功。
                    CommonUtil.showToask(baseContext, "1111连接成功");
                    break;
                case DISCONNECTED://断开连接。
                    CommonUtil.showToask(baseContext, "断开连接");
                    break;
                case CONNECTING://连接中。
                    CommonUtil.showToask(baseContext, "连接中");
                    break;
                case NETWORK_UNAVAILABLE://网络不可用。
                    CommonUtil.showToask(baseContext, "网络不可用");
                    break;
                case KICKED_OFFLINE_BY_OTHER_CLIENT://用户账户在其他设备登录，本机会被踢掉线
                    CommonUtil.showToask(BaseActivity.this, "帐号在另一终端登录");
                    break;
            }
        }
    }

    /**
     * isForce is set from the latest version response and is read when the download dialog closes,
     * to decide whether to check again.
     */
    private boolean isForce = false;
    private boolean isLoad = false;

    /**
     * Message 1 is posted 2000 ms after a forced-update download dialog closes. It reruns the
     * version check with loading shown and without the up-to-date toast.
     */
    Handler handler_Delay = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                getVersionData(true, false);
            }
        }
    };

    /**
     * 获取版本号
     */
    public void getVersionData(Boolean isLoading, boolean isShowLatest) {
        // Posts to the update endpoint, and doWork then chooses between a forced prompt, an
        // optional prompt and an up-to-date toast. isLoading is passed through to the request
        // queue, while isShowLatest only controls the toast shown when no newer version exists.
        Request<String> request = NoHttp.createStringRequest(HttpIP.UpdateVersion, Const.POST);
        CallServer.getRequestInstance().add(this, 0, request, new CustomHttpListener<UpdateVersionM>(this, true, UpdateVersionM.class) {
            @Override
            public void doWork(UpdateVersionM model, boolean isNetLoading) {
                //如果有新版本
                if (compare(model)) {

                    // A force value of "1" shows the smart dialog with the server's title and
                    // content, and its confirm starts the download. Any other value, or a missing
                    // one, shows the optional update dialog instead.
                    if (!TextUtils.isEmpty(model.getObject().getForce())) {

                        if (model.getObject().getForce().equals("1")) {
                            isForce = true;

                            PopupWindowUpdateUtils.getInstance().getSmartUpdateDialog(BaseActivity.this, model.getObject().getContent(), model.getObject().getTitle(), new PopupWindowUpdateUtils.PopupYearWindowCallBack() {
                                @Override
                                public void doWork() {
                                    downLoadApk(model.getObject().getUrl());
                                }

                                @Override
                                public void doBack() {

                                }
                            });
                        } else {
                            isForce = false;
                            showData(model, true);
                        }

                    } else {
                        isForce = false;
                        showData(model, true);
                    }
                } else if (isShowLatest) {
                    CommonUtil.showToask(BaseActivity.this, "当前已是最新版本~");
                }

            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                // A msgcode other than "100" shows the server's msg as a toast. getString throws
                // JSONException if either field is absent.
                if (!"100".equals(obj.getString("msgcode"))) {
                    CommonUtil.showToask(BaseActivity.this, obj.getString("msg"));
                }
            }
        }, true, isLoading);
    }

    /**
     * Versions are compared as integers made by dropping the dots. For example, "1.2.3" from
     * Tools.getVersion gives 123 and a server "1.3.0" gives 130, so 123 < 130 reports an update.
     * An empty server version reports no update, and any other non-digit character makes
     * Integer.valueOf throw NumberFormatException.
     */
    private boolean compare(UpdateVersionM dataM) {
        if (TextUtils.isEmpty(dataM.getObject().getVersionNo())) {
            return false;
        }

        String versionStr = Tools.getVersion(BaseActivity.this);
        String newVersion = dataM.getObject().getVersionNo();

        int version = Integer.valueOf(versionStr.replace(".", ""));
        int version_New = Integer.valueOf(newVersion.replace(".", ""));

        if (version < version_New) {
            return true;
        } else {
            return false;
        }
    }

    protected void downLoadApk(String address) {
        // The dialog cannot be closed by touching outside or by pressing Back. Only the download
        // thread dismisses it.
        final ProgressDialog pd;    //进度条对话框
        pd = new ProgressDialog(this);
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setCanceledOnTouchOutside(false);

        pd.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {//屏蔽返回键
                    return true;
                } else {
                    return false;
                }
            }
        });
        // Closing the dialog after a forced update schedules a repeat version check, so the
        // mandatory prompt shows again while the installed version is still older.
        pd.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (isForce)
                    handler_Delay.sendEmptyMessageDelayed(1, 2000);
            }
        });
        pd.setMessage("正在下载更新...");
        pd.show();
        final String path = address;
        // The download runs off the main thread. After writing the file it waits 3000 ms, starts
        // the installer and then dismisses the dialog, and any exception is only printed.
        new Thread() {
            @Override
            public void run() {
                try {
                    File file = getFileFromServer(path, pd);
                    sleep(3000);
                    installApk(file);
                    pd.dismiss();
                    isLoad = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    private boolean isExistSd() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public File getFileFromServer(String urlString, ProgressDialog pd) throws Exception {
        // Downloads only when external storage is mounted. Otherwise it returns null and writes
        // nothing.
        if (isExistSd()) {
            int m_curPo = 0; // 当前已下载长度
            File file = null;
            URL url = new URL(urlString);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            long len = conn.getContentLength();
            conn.setConnectTimeout(5 * 1000);
            InputStream is = conn.getInputStream();
            // Each download overwrites the same fixed file in the root of external storage.
            file = new File(Environment.getExternalStorageDirectory(), "DaddyWashing_Delivery.apk");
            FileOutputStream fos = new FileOutputStream(file);      //文件输出流
            BufferedInputStream bis = new BufferedInputStream(is);  //缓存数组
            byte[] buffer = new byte[1024];
            int temp;
            while ((temp = bis.read(buffer)) != -1) {
                fos.write(buffer, 0, temp);             //将文件写入SDcard中
                m_curPo += temp;                        //记录已下载大小
                // Progress is the bytes so far over the reported length, as a percentage. For
                // example, 512 of 2048 bytes gives 25.
                int progress = (int) (((float) m_curPo / (float) len) * 100);
                pd.setProgress(progress);               //设置进度
            }
            fos.close();
            bis.close();
            is.close();
            return file;
        }
        return null;
    }

    protected void installApk(File file) {
        Intent installIntent = new Intent(Intent.ACTION_VIEW);  //Action就是对Data要进行的操作
        installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Before Android N, a file Uri is passed to the installer. From N on, file Uris cannot be
        // shared with other apps, so a content Uri from MyFileProvider is used with read
        // permission granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            installIntent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            startActivity(installIntent);
        } else {//这里一定要和MainFifest中的provider中的authorities保持 一致
            Uri apkUri = MyFileProvider.getUriForFile(this, "com.selnolin.nbxy.provider", file); //包名.provider
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            installIntent.setClassName("com.android.packageinstaller", "com.android.packageinstaller.PackageInstallerActivity");
            //打开安装界面
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            install.setDataAndType(apkUri, "application/vnd.android.package-archive");
            startActivity(install);
        }
    }

    /**
     * Shows the optional update dialog, whose confirm starts the same download as the forced path.
     * Any exception while building the dialog is printed and ignored.
     */
    private void showData(final UpdateVersionM dataM, boolean isShowWind) {
        try {
            PopupWindowUpdateUtils.getInstance().getUpdateDialog(this, new PopupWindowUpdateUtils.PopupYearWindowCallBack() {
                @Override
                public void doWork() {
                    downLoadApk(dataM.getObject().getUrl());
                }

                @Override
                public void doBack() {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The logout request is authenticated with the stored token. The local cleanup runs in
     * onFinally rather than in doWork.
     */
    public void getLoginOutData() {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.LoginOut, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(BaseActivity.baseContext, "token"));

        CallServer.getRequestInstance().add(BaseActivity.baseContext, 0, mRequest, new CustomHttpListener<CommonM>(BaseActivity.baseContext, true, CommonM.class) {
            @Override
            public void doWork(CommonM mCommonM, boolean isCache) {
            }

            @Override
            public void onFinally(JSONObject result) throws JSONException {
                super.onFinally(result);
                // Marks the user as logged out, finishes both the general and the main activity
                // groups, resets the push alias to an empty string, and then opens LoginActivity
                // with frash_min set to "1".
                PreferencesUtils.putInt(BaseActivity.baseContext, "Login", 0);
                BaseActivity.clearActivity();
                BaseActivity.clearMainActivity();
                JPushInterface.setAlias(BaseActivity.baseContext, "", new TagAliasCallback() {
                    @Override
                    public void gotResult(int code, String msg, Set<String> arg2) {
                        Log.i("info", code + ":" + msg);
                    }
                });
                Intent mIntent = new Intent(BaseActivity.baseContext, LoginActivity.class);
                mIntent.putExtra("frash_min", "1");
                BaseActivity.this.startActivity(mIntent);
            }
        },true,true);
    }

    /**
     * Resets the login flag to 0 and blanks the stored token, chat token, name, avatar and phone,
     * so later activities skip the chat connect. It neither finishes screens nor calls the server.
     */
    public void clear(){
        PreferencesUtils.putInt(this, "Login", 0);
        PreferencesUtils.putString(this, "token", "");
        PreferencesUtils.putString(this, "rongToken", "");
        PreferencesUtils.putString(this, "username", "");
        PreferencesUtils.putString(this, "userurl", "");
        PreferencesUtils.putString(this, "phone", "");
    }
    /**
     * These no-op listener methods let subclasses pass this activity as a TextWatcher, click
     * listener or checked-change listener and override only what they need.
     */
    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

    }
}
