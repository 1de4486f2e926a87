/*
 * Hosts the app's three-tab main screen (home, orders, mine), where each tab page is created once
 * and then hidden or shown, and the orders and mine tabs send logged-out users to login. On
 * creation it binds views and selects the home tab. It asks for storage permission before a
 * version check, and fetches the unread-message state and, for logged-out users, a coupon list
 * shown in a popup. Static flags in Params, read in onResume, let other screens switch tabs or
 * clear the message dot. Preference values "Login", "token", "isReg" and "call_us" carry the login
 * state, the request token, a one-time coupon prompt after registration and the phone number.
 * Permission requests share one listener field and request code 1, answered in
 * onRequestPermissionsResult, and back must be pressed twice within two seconds to exit.
 */
package com.selnolin.naibaxiyi;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnolin.adapter.BaseLoadMoreHeaderAdapter;
import com.selnolin.demon.DataInitM;
import com.selnolin.demon.MineM;
import com.selnolin.demon.SYM;
import com.selnolin.fragment.MineFragment;
import com.selnolin.fragment.OrderedFragment;
import com.selnolin.fragment.ShouYeFragment;
import com.selnolin.utils.ActivityStack;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.Params;
import com.selnolin.utils.PreferencesUtils;
import com.selnolin.views.NestRadioGroup;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.CSCustomServiceInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;
import share.HttpIP;

public class MainActivity extends BaseActivity implements NestRadioGroup.OnCheckedChangeListener {
    /**
     * These fields are bound by ButterKnife.bind in onCreate and stay null until then, so init
     * must run after the bind.
     */
    @BindView(R.id.rg_main_check)
    NestRadioGroup rbMainCheck;
    @BindView(R.id.rb_sy)
    RadioButton rbSy;
    @BindView(R.id.rb_buyed)
    RadioButton rbBuyed;
    @BindView(R.id.rb_wode)
    RadioButton rbWode;
    /**
     * Message icon in the title bar, found in init; getRedData and onResume switch its background
     * between the plain image and the image with the dot.
     */
    private ImageView imv_mess_lay;
    @BindView(R.id.view_li)
    View viewLi;
    /**
     * Replaced at the start of every onCheckedChanged call; a nested tab change started inside one
     * call replaces it before the outer call returns.
     */
    private FragmentTransaction transaction;
    /**
     * Fragment currently shown in fragment_container, hidden at the next tab change; null only
     * before the first tab is picked.
     */
    private Fragment fragement;
    /**
     * Each tab page is made on its first selection and kept in the container afterwards.
     */
    private ShouYeFragment shouyefragment;
    private OrderedFragment orderedfragment;
    private MineFragment minefragment;
    private LinearLayout li_laytitle;
    /**
     * Static, so it is shared by every instance; true for the two seconds after a first back
     * press.
     */
    private static Boolean isExit = false;
    /**
     * Coupons from the last getCouponsData reply; ShowCoupons binds its adapter rows to this list.
     */
    ArrayList<DataInitM.ObjectBean.CouponsBean> Temp_coupons = new ArrayList<>();
    private SlimAdapter mCouponsAdapter;

    public static boolean isForeground = false;

    /**
     * 接收参数TAG
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";

    /**
     * 定义授权回调
     */
    public interface PermissionListener {
        //授权成功
        void onGranted();

        //授权失败后调用
        void onDenied(List<String> deniedPermission);
    }

    /**
     * Listener of the latest requestRuntimePermission call; every request uses code 1, so a later
     * call replaces the listener that a pending result will reach.
     */
    private PermissionListener mListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Views must be bound before init, which sets the listener on rbMainCheck and clicks rbSy.
        ButterKnife.bind(this);

        AddMainActivity(this);

        init();

        // The version check runs only once both storage permissions are held, either at once or
        // after the user grants them in onRequestPermissionsResult; a refusal only shows a toast.
        requestRuntimePermission(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new MainActivity.PermissionListener() {
            @Override
            public void onGranted() {
                Log.i("调用了吗？", "yes");
                //更新版本
                getVersionData(false, false);
            }

            @Override
            public void onDenied(List<String> deniedPermission) {
                CommonUtil.showToask(baseContext, "权限已被拒绝，请在设置中心进行授权");
            }
        });
        ActivityStack.getScreenManager().pushActivity(this);

        // Unread message state is fetched at every creation, logged in or not.
        getRedData(false);

        //未登录状态
        if (PreferencesUtils.getInt(this, "Login") != 1) {
            getCouponsData(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //切换到订单页
        if (Params.ToDD == 1) {
            Params.ToDD = 0;
            // performClick checks the radio button and so reaches onCheckedChanged; for a
            // logged-out user that call opens login and falls back to the home tab.
            rbBuyed.performClick();
        }

        //切换到首页
        if (Params.ToSY == 1) {
            Params.ToSY = 0;
            rbSy.performClick();
        }

        // This flag only resets the icon to the plain image; setting the dot is left to
        // getRedData.
        if (Params.UnReadData == 1) {
            Params.UnReadData = 0;
            imv_mess_lay.setBackgroundResource(R.drawable.home_xx);
        }

        //如果是第一次注册
        if (PreferencesUtils.getInt(MainActivity.this, "Login") == 1 &&
                "1".equals(PreferencesUtils.getString(MainActivity.this, "isReg"))) {
            getCouponsData(true);
        }
    }


    /**
     * Must run after ButterKnife.bind; the click on rbSy selects the home tab through
     * onCheckedChanged, which creates the home page.
     */
    public void init() {
        imv_mess_lay = (ImageView) findViewById(R.id.imv_mess);
        li_laytitle = (LinearLayout) findViewById(R.id.li_lay);

        rbMainCheck.setOnCheckedChangeListener(this);
        rbSy.performClick();    //模拟一次点击，既进去时选择首页
    }

    @Override
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.ll_my_coupons:    //优惠券
                startActivity(new Intent(MainActivity.this, CouponsListActivity.class));
                break;

            case R.id.ll_my_zhanghu:    //我的账户
                startActivity(new Intent(MainActivity.this, MyZhangHuActivity.class));
                break;

            case R.id.ll_my_jifen:      //我的积分
                startActivity(new Intent(MainActivity.this, MyJiFenActivity.class));
                break;

            case R.id.ll_my_fenxiao:    //我的分销
                startActivity(new Intent(MainActivity.this, MyFenXiaoActivity.class));
                break;

            case R.id.ll_my_address:    //地址管理
                startActivity(new Intent(MainActivity.this, MyAddressActivity.class));
                break;

            case R.id.ll_my_lianxi:     //电话联系
                // Fetches the number first; the popup appears only if the server returns a
                // non-empty one.
                getCallData(true);
                break;

            case R.id.ll_my_kf:         //在线客服
                // Opens the RongIM customer service chat with a fixed nickname and title.
                CSCustomServiceInfo csInfo = new CSCustomServiceInfo.Builder().nickName("融云").build();
                RongIM.getInstance().startCustomerServiceChat(MainActivity.this, "KEFU_ID_PLACEHOLDER", "在线客服", csInfo);
                break;

            case R.id.ll_my_vipcard:    //会员卡
                startActivity(new Intent(MainActivity.this, MyVipCardActivity.class));
                break;

            case R.id.ll_my_tuijian:
                startActivity(new Intent(MainActivity.this, IntroduceWinningActivity.class));
                break;

            case R.id.ll_my_set:        //系统设置
                startActivity(new Intent(MainActivity.this, SettingActivity.class));
                break;

            case R.id.ll_my_zhaopin:    //招聘详情
                startActivity(new Intent(MainActivity.this, ZhaoPinActivity.class));
                break;

            case R.id.imv_mine_mess:    //消息列表
                startActivity(new Intent(MainActivity.this, MyMessActivity.class));
                break;

            case R.id.li_per:           //我的资料
                startActivity(new Intent(MainActivity.this, PersonalDataActivity.class));
                break;

            case R.id.imv_mess:           //我的消息
                startActivity(new Intent(MainActivity.this, MyMessActivity.class));
                break;

            case R.id.li_sy_jiang:        //优惠内容
                startActivity(new Intent(MainActivity.this, IntroduceWinningActivity.class));
                break;

            case R.id.li_sy_introduce:  //公司介绍
                startActivity(new Intent(MainActivity.this, IntroduceUsActivity.class));
                break;

            case R.id.li_sy_jiamu:      //价目表
                startActivity(new Intent(MainActivity.this, PriceListActivity.class));
                break;

            case R.id.tv_sy_morepj:     //首页点评更多
                startActivity(new Intent(MainActivity.this, MorePjActivity.class));
                break;
        }
    }

    /**
     * Reloads the order list only while the orders tab is checked and its page exists; otherwise
     * it does nothing.
     */
    public void Refresh() {
        if (orderedfragment == null) return;
        if (rbBuyed.isChecked())
            orderedfragment.getData(false);
    }

    @Override
    public void onCheckedChanged(NestRadioGroup group, @IdRes int checkedId) {
        transaction = getSupportFragmentManager().beginTransaction();
        // 如果不为空，则隐藏
        if (fragement != null) {
            transaction.hide(fragement);
        }
        switch (checkedId) {
            case R.id.rb_sy:    //首页
                // The home tab shows the title bar with the message icon and no back button.
                li_laytitle.setVisibility(View.VISIBLE);

                ChangLayTitle("奶爸洗衣");
                ShowLayMess();
                HiddenLayBack();

                if (shouyefragment == null) {
                    shouyefragment = ShouYeFragment.instantiation();
                    transaction.add(R.id.fragment_container, shouyefragment);
                }
                fragement = shouyefragment;
                transaction.show(fragement);
                break;

            case R.id.rb_buyed:         //订单
                li_laytitle.setVisibility(View.VISIBLE);
                HiddenLayBack();
                HiddenLayMess();

                if (PreferencesUtils.getInt(MainActivity.this, "Login") != 1) {
                    Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                    startActivity(intent);
                    // Switching back to home re-enters this method; with the return below, only
                    // the nested transaction is committed.
                    rbSy.performClick();
                    return;
                }
                ChangLayTitle("订单");                             // 绘制标题栏
                if (orderedfragment == null) {
                    orderedfragment = new OrderedFragment();
                    transaction.add(R.id.fragment_container, orderedfragment);
                }
                fragement = orderedfragment;
                transaction.show(fragement);
                break;

            case R.id.rb_wode:          //我的

                //隐藏标题栏
                li_laytitle.setVisibility(View.GONE);

                if (PreferencesUtils.getInt(MainActivity.this, "Login") != 1) {
                    Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                    startActivity(intent);
                    rbSy.performClick();
                    return;
                }

                // The page made at the first visit is shown again; it reloads the user's data, as a
                // new one did.
                if (minefragment == null) {
                    minefragment = new MineFragment();
                    transaction.add(R.id.fragment_container, minefragment);
                } else {
                    minefragment.getMineData(false);
                }
                fragement = minefragment;
                transaction.show(fragement);
                break;
        }
        // One commit per call covers the hide of the old page and the add or show of the new one.
        transaction.commit();
    }

    /**
     * Builds a full-screen confirm popup showing the stored call_us number; confirming asks for
     * CALL_PHONE and only then places the call. getCallData stores the number before calling this.
     */
    private void ShowPopPhone() {
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_clear, null);

        TextView tvDismiss = (TextView) v.findViewById(R.id.tv_dismiss);
        TextView tvClear = (TextView) v.findViewById(R.id.tv_clear);
        TextView tvContent = (TextView) v.findViewById(R.id.tv_pop_content);

        tvContent.setText("是否打电话给：" + PreferencesUtils.getString(MainActivity.this, "call_us"));

        final PopupWindow pop = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setFocusable(true);
        // With a background set, outside touches can dismiss the popup on older platform versions;
        // focus lets it take back presses.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);

        // Both branches put the popup's top just below viewLi. Example: viewLi at window y 120
        // with height 2 gives a top of 122 on Android 7 and later; earlier versions anchor it with
        // showAsDropDown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] a = new int[2];
            viewLi.getLocationInWindow(a);
            pop.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, a[1] + viewLi.getHeight());
        } else {
            pop.showAsDropDown(viewLi);
        }

        tvDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });

        tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                // ACTION_CALL dials without a confirm screen and needs CALL_PHONE, so the intent
                // is started only from onGranted.
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + PreferencesUtils.getString(MainActivity.this, "call_us")));
                requestRuntimePermission(new String[]{Manifest.permission.CALL_PHONE}, new MainActivity.PermissionListener() {
                    @Override
                    public void onGranted() {
                        startActivity(intent);
                    }

                    @Override
                    public void onDenied(List<String> deniedPermission) {
                        CommonUtil.showToask(baseContext, "权限已被拒绝，请在设置中心进行授权");
                    }
                });
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitBy2Click();
        }
        return false;
    }

    /**
     * The first back press sets isExit and a Timer clears it after 2000 ms. A second press within
     * that window clears the activity stack, finishes and ends the process with System.exit(0).
     * Example: presses at 0 ms and 1500 ms exit; at 0 and 2500 ms the second press only shows the
     * toast again.
     */
    private void exitBy2Click() {
        if (!isExit) {
            isExit = true;
            Toast.makeText(MainActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            Timer tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false;
                }
            }, 2000);
        } else {
            clearActivity();
            finish();
            System.exit(0);
        }
    }

    /**
     * 获取红点数据
     */
    public void getRedData(Boolean isLoading) {
        // Posts to HttpIP.SY with the stored token; a news count above 0 shows the icon with the
        // dot, and 0 or less shows the plain icon.
        Request<String> request = NoHttp.createStringRequest(HttpIP.SY, Const.POST);
        request.addHeader("token", PreferencesUtils.getString(this, "token"));
        CallServer.getRequestInstance().add(this, 0, request, new CustomHttpListener<SYM>(this, true, SYM.class) {
            @Override
            public void doWork(SYM model, boolean isNetLoading) {
                if (model.getObject().getNews() > 0) {
                    imv_mess_lay.setBackgroundResource(R.drawable.home_xx_you);
                } else {
                    imv_mess_lay.setBackgroundResource(R.drawable.home_xx);
                }
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                // msgcode "100" is treated as success; any other code shows the server's msg as a
                // toast.
                if (!"100".equals(obj.getString("msgcode"))) {
                    CommonUtil.showToask(MainActivity.this, obj.getString("msg"));
                }
            }
        }, true, false);
    }

    /**
     * 获取优惠券信息
     */
    public void getCouponsData(boolean isLogin) {
        // isLogin picks the popup wording and, on success, marks the registration prompt as done.
        // Example: a logged-out start calls this with false; a reply with 2 coupons shows the
        // register popup 500 ms later and leaves isReg alone.
        Request<String> request = NoHttp.createStringRequest(HttpIP.data_init, Const.POST);
        request.addHeader("token", PreferencesUtils.getString(MainActivity.this, "token"));

        CallServer.getRequestInstance().add(this, 0, request, new CustomHttpListener<DataInitM>(this, true, DataInitM.class) {
            @Override
            public void doWork(DataInitM model, boolean isNetLoading) {
                // The list is replaced, not appended, so coupons from earlier replies are not
                // kept; an empty list shows no popup.
                Temp_coupons.clear();
                Temp_coupons.addAll(model.getObject().getCoupons());
                if (Temp_coupons.size() > 0)
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ShowCoupons(isLogin);
                        }
                    }, 500);

                // isReg becomes "0" whether or not any coupon came back, so the onResume check
                // stops firing.
                if (isLogin)
                    PreferencesUtils.putString(MainActivity.this, "isReg", "0");
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, false);
    }

    /**
     * 获取客服电话号码
     */
    public void getCallData(Boolean isLoading) {
        // Reads the phone number from the HttpIP.Mine reply; isLoading is passed to CallServer as
        // the last argument, where the other two requests pass false.
        Request<String> request = NoHttp.createStringRequest(HttpIP.Mine, Const.POST);
        request.addHeader("token", PreferencesUtils.getString(MainActivity.this, "token"));

        CallServer.getRequestInstance().add(this, 0, request, new CustomHttpListener<MineM>(this, true, MineM.class) {
            @Override
            public void doWork(MineM model, boolean isNetLoading) {
                if (!TextUtils.isEmpty(model.getObject().getCall_us())) {
                    PreferencesUtils.putString(MainActivity.this, "call_us", model.getObject().getCall_us());
                    ShowPopPhone();
                }
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                if (!"100".equals(obj.getString("msgcode"))) {
                    CommonUtil.showToask(MainActivity.this, obj.getString("msg"));
                }
            }
        }, true, isLoading);
    }

    /**
     * 展示优惠券
     */
    public void ShowCoupons(boolean isLogin) {
        // Shows Temp_coupons in a full-screen popup below viewLi. With isLogin false the user
        // still has to register, so the button reads 领取 and opens login. With true the coupons are
        // already granted and the button only closes the popup.
        View v = LayoutInflater.from(this).inflate(R.layout.pop_coupons, null);

        RecyclerView recyclerCoupons = (RecyclerView) v.findViewById(R.id.recycle_coupons);
        ImageView imvCancel = (ImageView) v.findViewById(R.id.imv_coupoms_cancel);
        TextView tvTitle = (TextView) v.findViewById(R.id.tv_coupons_title);
        TextView tv_getcoupons = (TextView) v.findViewById(R.id.tv_getcoupons);

        if (!isLogin) {
            tvTitle.setText("注册领取优惠券");
            tv_getcoupons.setText("领取");
        } else {
            tvTitle.setText("恭喜您获得优惠券");
            tv_getcoupons.setText("确定");
        }

        recyclerCoupons.setLayoutManager(new LinearLayoutManager(this));

        // A new SlimAdapter is made on each call and attached to this popup's RecyclerView; each
        // row is bound from the fields of one CouponsBean.
        mCouponsAdapter = SlimAdapter.create()
                .register(R.layout.item_couponsnew, new SlimInjector<DataInitM.ObjectBean.CouponsBean>() {
                    @Override
                    public void onInject(DataInitM.ObjectBean.CouponsBean data, IViewInjector injector) {

                        // Each row hides the usable flag and paints the type label with the yellow
                        // background.
                        injector.gone(R.id.tv_coupons_iscanuse);
                        injector.with(R.id.tv_coupons_tyope, new IViewInjector.Action<TextView>() {
                            @Override
                            public void action(TextView view) {
                                view.setBackgroundResource(R.drawable.ed_yellowright);
                            }
                        });

                        injector.text(R.id.tv_coupons_jianmoney, data.getAmount());
                        // Example: requireAmount 50 gives 满50可用; cash coupons hide this line again
                        // below.
                        injector.text(R.id.tv_coupons_intro, "满" + data.getRequireAmount() + "可用");
                        injector.text(R.id.tv_coupons_time, "有效期：" + data.getExpireDate());

                        // couponType maps to a service name; any other value sets no name.
                        if ("CLOTHES".equals(data.getCouponType())) {
                            injector.text(R.id.tv_coupons_name, "洗衣");
                        } else if ("SHOES".equals(data.getCouponType())) {
                            injector.text(R.id.tv_coupons_name, "洗鞋");
                        } else if ("TEXTILES".equals(data.getCouponType())) {
                            injector.text(R.id.tv_coupons_name, "洗家纺");
                        } else if ("LUXURIES".equals(data.getCouponType())) {
                            injector.text(R.id.tv_coupons_name, "奢侈品养护");
                        } else if ("BAG".equals(data.getCouponType())) {
                            injector.text(R.id.tv_coupons_name, "袋洗");
                        } else if ("ALL".equals(data.getCouponType())) {
                            injector.text(R.id.tv_coupons_name, "全品类");
                        }

                        // isCash "1" marks a cash coupon, which has no minimum spend line; any
                        // other value is a regular coupon with the line shown.
                        if ("1".equals(data.getIsCash())) {
                            injector.text(R.id.tv_coupons_tyope, "现金券");
                            injector.gone(R.id.tv_coupons_intro);
                        } else {
                            injector.text(R.id.tv_coupons_tyope, "优惠券");
                            injector.visible(R.id.tv_coupons_intro);
                        }

                    }
                })
                .attachTo(recyclerCoupons);
        // Rows come from the shared Temp_coupons list filled by getCouponsData.
        mCouponsAdapter.updateData(Temp_coupons).notifyDataSetChanged();


        final PopupWindow pop = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] a = new int[2];
            viewLi.getLocationInWindow(a);
            pop.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, a[1] + viewLi.getHeight());
        } else {
            pop.showAsDropDown(viewLi);
        }

        imvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });

        tv_getcoupons.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's own text tells the two modes apart: 领取 was set only when isLogin
                // was false, so only then does a click open login; both modes close the popup.
                if ("领取".equals(tv_getcoupons.getText().toString())) {
                    Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                    startActivity(intent);
                }

                pop.dismiss();
            }
        });
    }

    /**
     * 申请授权
     */
    public void requestRuntimePermission(String[] permissions, MainActivity.PermissionListener listener) {
        // Asks only for permissions not yet held; if all are held, onGranted runs at once, before
        // this method returns. Example: read is granted and write is not, so only write is
        // requested with code 1, and the answer comes in onRequestPermissionsResult.
        mListener = listener;
        List<String> permissionList = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(permission);
            }
        }
        if (!permissionList.isEmpty()) {
            ActivityCompat.requestPermissions(this, permissionList.toArray(new String[permissionList.size()]), 1);
        } else {
            mListener.onGranted();
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // For code 1, collects every permission not granted; if none was denied it calls
        // onGranted, otherwise onDenied with the list. An empty grantResults, as when the request
        // is interrupted, calls neither.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0) {
                    List<String> deniedPermissions = new ArrayList<>();
                    for (int i = 0; i < grantResults.length; i++) {
                        int grantResult = grantResults[i];
                        // permissions and grantResults share indices, so each result pairs with
                        // the name at the same position.
                        String permission = permissions[i];
                        if (grantResult != PackageManager.PERMISSION_GRANTED) {
                            deniedPermissions.add(permission);
                        }
                    }
                    if (deniedPermissions.isEmpty()) {
                        mListener.onGranted();
                    } else {
                        mListener.onDenied(deniedPermissions);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Inner adapter over strings built on BaseLoadMoreHeaderAdapter; convert looks up the avatar,
     * name and time views of each row.
     */
    public class CouponsAdapter extends BaseLoadMoreHeaderAdapter<String> {


        public CouponsAdapter(Context context, RecyclerView mRecyclerView, List<String> mDatas, int mLayoutId) {
            super(context, mRecyclerView, mDatas, mLayoutId);
        }

        @Override
        public void convert(Context mContext, RecyclerView.ViewHolder holder, String mModel) {
            final ImageView iv_avatar = (ImageView) holder.itemView.findViewById(R.id.iv_pj_touxiang);
            TextView tv_name = (TextView) holder.itemView.findViewById(R.id.tv_pj_name);
            TextView tv_time = (TextView) holder.itemView.findViewById(R.id.tv_pj_time);
        }
    }
}
