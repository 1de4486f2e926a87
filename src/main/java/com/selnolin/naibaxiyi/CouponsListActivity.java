/*
 * Lists the user's coupons, fetched with the stored token, and lets a coupon be picked for an
 * order when the screen is opened with FromPay set to "1". getData posts the request. doWork
 * refills Temp_list, which PJAdapter displays. onFinally reports a non-100 msgcode, switches
 * between the list and the empty-state layout, and stops the refresh and loading indicators.
 * Pull-to-refresh resets index to 1 and fetches again, and a valid pick is posted through EventBus
 * before the activity finishes.
 */
package com.selnolin.naibaxiyi;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnolin.adapter.BaseLoadMoreHeaderAdapter;
import com.selnolin.demon.CouponsM;
import com.selnolin.demon.LocationMessageEvent;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.PreferencesUtils;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import java.util.ArrayList;
import java.util.List;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import share.Const;
import share.HttpIP;

public class CouponsListActivity extends BaseActivity {


    @BindView(R.id.lv_coupons)
    RecyclerView lvCoupons;
    @BindView(R.id.refresh_coupons)
    SwipeRefreshLayout refreshCoupons;
    /**
     * Shared with PJAdapter, which renders it; doWork replaces or extends it in place.
     */
    ArrayList<CouponsM.ObjectBean.CouponListBean> Temp_list = new ArrayList<>();
    LinearLayout li_coupons_null;
    /**
     * Page number; it is only ever set to 1 here, which makes doWork clear the list before adding.
     */
    int index = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupons_list);
        ButterKnife.bind(this);
        ChangLayTitle("我的优惠券");
        LayBack();
        init();
        getData(true);
    }

    private void init() {
        // Looked up by hand because it is not a ButterKnife field.
        li_coupons_null = (LinearLayout) findViewById(R.id.li_coupons_null);

        refreshCoupons.setColorSchemeColors(getResources().getColor(R.color.MainColor));
        refreshCoupons.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                index = 1;
                getData(true);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        lvCoupons.setLayoutManager(layoutManager);
        mAdapter = new PJAdapter(this, lvCoupons, Temp_list, R.layout.item_couponsnew);
        lvCoupons.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseLoadMoreHeaderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Taps do nothing unless FromPay is "1" and the coupon's status is 1; the coupon
                // read is the list entry at position + 1.
                if ("1".equals(getIntent().getStringExtra("FromPay"))){
                    if (Temp_list.get(position+1).getStatus()==1){
                        // AllPrice must be a numeric string, since parseDouble throws otherwise;
                        // e.g. AllPrice "80" against a requirement of 100 shows the toast, while
                        // "120" posts the event with the user coupon id and closes the screen.
                        if (Double.parseDouble(getIntent().getStringExtra("AllPrice")) < Double.parseDouble(Temp_list.get(position+1).getRequireAmount())) {
                            CommonUtil.showToask(CouponsListActivity.this, "您的订单不到满减金额，无法使用该优惠券！ ");
                        } else {
                            EventBus.getDefault().post(new LocationMessageEvent("计算价格", Temp_list.get(position+1).getUserCouponId()));
                            finish();
                        }
                    }
                }
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseLoadMoreHeaderAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
            }
        });
    }

    private PJAdapter mAdapter;

    public void getData(Boolean show_proDialog) {
        Request<String> request = NoHttp.createStringRequest(HttpIP.couponslist , Const.POST);
        // The token saved in preferences is sent as a header; no other parameters are added.
        request.addHeader("token", PreferencesUtils.getString(this, "token"));

        CallServer.getRequestInstance().add(this, 0, request, new CustomHttpListener<CouponsM>
                (this, true, CouponsM.class) {

            @Override
            public void doWork(CouponsM info, boolean isFromCache) {
                // With index 1 a fetch replaces the list instead of appending, so refreshes do not
                // duplicate coupons.
                if (index == 1) Temp_list.clear();

                Temp_list.addAll(info.getObject().getCouponList());
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinally(JSONObject jsonObject) throws JSONException {
                super.onFinally(jsonObject);
                // "100" is treated as success; any other msgcode shows the server's msg text.
                if (!"100".equals(jsonObject.getString("msgcode"))) {
                    CommonUtil.showToask(CouponsListActivity.this, jsonObject.getString("msg"));
                }
                // Shows the empty-state layout instead of the list whenever Temp_list holds no
                // coupons.
                if (Temp_list.size() == 0) {
                    li_coupons_null.setVisibility(View.VISIBLE);
                    lvCoupons.setVisibility(View.GONE);
                } else {
                    li_coupons_null.setVisibility(View.GONE);
                    lvCoupons.setVisibility(View.VISIBLE);
                }
                // Ends the pull-to-refresh spinner and clears the adapter's loading flag.
                refreshCoupons.setRefreshing(false);
                mAdapter.setLoading(false);
            }
        }, true, show_proDialog);
    }


    public class PJAdapter extends BaseLoadMoreHeaderAdapter<CouponsM.ObjectBean.CouponListBean> {

        public PJAdapter(Context mContext, RecyclerView mRecyclerView, List<CouponsM.ObjectBean.CouponListBean> mDataList, int mItemLayoutId) {
            super(mContext, mRecyclerView, mDataList, mItemLayoutId);
        }

        @Override
        public void convert(Context mContext, RecyclerView.ViewHolder holder, final CouponsM.ObjectBean.CouponListBean info) {
            TextView tv_coupons_jianmoney = (TextView) holder.itemView.findViewById(R.id.tv_coupons_jianmoney);
            TextView tv_coupons_intro = (TextView) holder.itemView.findViewById(R.id.tv_coupons_intro);
            TextView tv_coupons_name = (TextView) holder.itemView.findViewById(R.id.tv_coupons_name);
            ImageView tv_coupons_iscanuse = (ImageView) holder.itemView.findViewById(R.id.tv_coupons_iscanuse);
            TextView tv_coupons_time = (TextView) holder.itemView.findViewById(R.id.tv_coupons_time);
            TextView tv_coupons_tyope = (TextView) holder.itemView.findViewById(R.id.tv_coupons_tyope);


            // Concatenating with an empty string turns the amount into text, so setText never
            // receives a bare number.
            tv_coupons_jianmoney.setText("" + info.getAmount());
            tv_coupons_intro.setText("满" + info.getRequireAmount() + "可用");
            tv_coupons_time.setText("有效期：" + info.getExpireDate());
            // Background and text color are set on every bind, before the branches below.
            tv_coupons_tyope.setBackgroundResource(R.drawable.ed_mainright);
            tv_coupons_tyope.setTextColor(getResources().getColor(R.color.white));

            // Maps the coupon type code to a category label; a type outside these six leaves the
            // name text untouched.
            if ("CLOTHES".equals(info.getCouponType())) {
                tv_coupons_name.setText("洗衣");
            } else if ("SHOES".equals(info.getCouponType())) {
                tv_coupons_name.setText("洗鞋");
            } else if ("TEXTILES".equals(info.getCouponType())) {
                tv_coupons_name.setText("洗家纺");
            } else if ("LUXURIES".equals(info.getCouponType())) {
                tv_coupons_name.setText("奢侈品养护");
            } else if ("BAG".equals(info.getCouponType())) {
                tv_coupons_name.setText("袋洗");
            } else if ("ALL".equals(info.getCouponType())) {
                tv_coupons_name.setText("全品类");
            }

            // Status 1, 2 and 3 select the usable, used and expired badges; other values leave the
            // background as it was.
            if (info.getStatus() == 1) {
                tv_coupons_iscanuse.setBackgroundResource(R.drawable.canuse);
            }
            if (info.getStatus() == 2) {
                tv_coupons_iscanuse.setBackgroundResource(R.drawable.haveused);
            } else if (info.getStatus() == 3) {
                tv_coupons_iscanuse.setBackgroundResource(R.drawable.passtime);
            }
            // Cash coupons (isCash 1) hide the minimum-spend line; all others show it.
            if (info.getIsCash() == 1) {
                tv_coupons_tyope.setText("现金券");
                tv_coupons_intro.setVisibility(View.GONE);
            } else {
                tv_coupons_tyope.setText("优惠券");
                tv_coupons_intro.setVisibility(View.VISIBLE);
            }
        }
    }
}
