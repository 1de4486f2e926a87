/*
 * Shows the coupons handed over by the calling screen and lets the user pick one for the current
 * order. onCreate reads the "list" extra into Temp_list, then init switches between the empty
 * placeholder and the list, wires a refresh gesture, and gives that same list to PJAdapter, which
 * fills each row. A click on a usable coupon compares the order total from the "AllPrice" extra
 * with the coupon's threshold. If the total is high enough, it posts a LocationMessageEvent on the
 * default EventBus and closes the screen. No data is fetched here; the intent is the only source.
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
import com.selnolin.demon.LocationMessageEvent;
import com.selnolin.demon.YuYueQuJianM;
import com.selnolin.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 优惠券选择列表
 */
public class YuYueQuJianCouponsActivity extends BaseActivity {

    @BindView(R.id.lv_coupons)
    RecyclerView lvCoupons;
    @BindView(R.id.refresh_coupons)
    SwipeRefreshLayout refreshCoupons;

    int index = 1;
    private PJAdapter mAdapter;

    private LinearLayout li_coupons_null;

    /**
     * Replaced in onCreate by the list from the intent; the adapter and the click handler then
     * share that one list object, so both see the same coupons.
     */
    ArrayList<YuYueQuJianM.ObjectBean.UserCouponsBean> Temp_list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupons_list);
        ButterKnife.bind(this);
        ChangLayTitle("优惠券");

        // Must run before init, which reads Temp_list's size and passes the list to the adapter.
        Temp_list = (ArrayList<YuYueQuJianM.ObjectBean.UserCouponsBean>) getIntent().getSerializableExtra("list");

        LayBack();
        init();
    }

    private void init() {
        li_coupons_null = (LinearLayout) findViewById(R.id.li_coupons_null);

        // With no coupons the placeholder replaces the list: an empty list shows li_coupons_null
        // and hides lvCoupons, otherwise the reverse.
        if (Temp_list.size() == 0) {
            li_coupons_null.setVisibility(View.VISIBLE);
            lvCoupons.setVisibility(View.GONE);
        } else {
            li_coupons_null.setVisibility(View.GONE);
            lvCoupons.setVisibility(View.VISIBLE);
        }

        refreshCoupons.setColorSchemeColors(getResources().getColor(R.color.MainColor));
        // 刷新监听。
        refreshCoupons.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Nothing is reloaded; the spinner is hidden at once, because the coupons come
                // only from the intent.
                refreshCoupons.setRefreshing(false);
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(this);
        lvCoupons.setLayoutManager(manager);

        mAdapter = new PJAdapter(YuYueQuJianCouponsActivity.this, lvCoupons, Temp_list,
                R.layout.item_couponsnew);
        lvCoupons.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseLoadMoreHeaderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int posit) {
                // Coupons whose isAbled flag is not 1 ignore the click entirely.
                if (Temp_list.get(posit + 1).getIsAbled() == 1) {
                    // Both values are strings parsed as doubles, for example a total of 45 against
                    // a threshold of 50 shows the toast, while 60 against 50 goes on. A
                    // non-numeric string throws NumberFormatException.
                    if (Double.parseDouble(getIntent().getStringExtra("AllPrice")) < Double.parseDouble(Temp_list.get(posit + 1).getRequireAmount())) {
                        CommonUtil.showToask(YuYueQuJianCouponsActivity.this, "您的订单不到满减金额，无法使用该优惠券！ ");
                    } else {
                        // The event carries the tag "计算价格", the coupon id and a label built from
                        // threshold and amount, such as "满50减10" for threshold 50 and amount 10.
                        EventBus.getDefault().post(new LocationMessageEvent("计算价格",
                                Temp_list.get(posit + 1).getUserCouponId(),
                                "满"+Temp_list.get(posit + 1).getRequireAmount() +"减"+Temp_list.get(posit + 1).getAmount() ));
                        // finish runs only after a successful pick, so a rejected coupon leaves
                        // the list open for another choice.
                        finish();
                    }
                }
            }
        });

        // Left empty, since the whole list arrives at once and there is nothing more to load.
        mAdapter.setOnLoadMoreListener(new BaseLoadMoreHeaderAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
            }
        });
    }

    /**
     * Fills one item_couponsnew row from one UserCouponsBean in convert.
     */
    public class PJAdapter extends BaseLoadMoreHeaderAdapter<YuYueQuJianM.ObjectBean.UserCouponsBean> {

        public PJAdapter(Context context, RecyclerView recyclerView, List<YuYueQuJianM.ObjectBean.UserCouponsBean> datas, int layoutId) {
            super(context, recyclerView, datas, layoutId);
        }

        @Override
        public void convert(final Context context, RecyclerView.ViewHolder holder,
                            final YuYueQuJianM.ObjectBean.UserCouponsBean info) {

            TextView tv_coupons_jianmoney = (TextView) holder.itemView.findViewById(R.id.tv_coupons_jianmoney);
            TextView tv_coupons_intro = (TextView) holder.itemView.findViewById(R.id.tv_coupons_intro);
            TextView tv_coupons_name = (TextView) holder.itemView.findViewById(R.id.tv_coupons_name);
            ImageView tv_coupons_iscanuse = (ImageView) holder.itemView.findViewById(R.id.tv_coupons_iscanuse);
            TextView tv_coupons_time = (TextView) holder.itemView.findViewById(R.id.tv_coupons_time);
            TextView tv_coupons_tyope = (TextView) holder.itemView.findViewById(R.id.tv_coupons_tyope);

            // The type tag's colour and background are set on every bind, so recycled rows look
            // alike.
            tv_coupons_tyope.setTextColor(getResources().getColor(R.color.white));
            tv_coupons_tyope.setBackgroundResource(R.drawable.ed_mainright);

            tv_coupons_jianmoney.setText("" + info.getAmount());
            tv_coupons_intro.setText("满" + info.getRequireAmount() + "可用");
            tv_coupons_time.setText("有效期：" + info.getExpireDate());


            // 按优惠券类型显示名称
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


            // A flag of 1 shows the usable badge and 0 the used badge; any other value leaves the
            // badge as it was.
            if (info.getIsAbled() == 1) {
                tv_coupons_iscanuse.setBackgroundResource(R.drawable.canuse);
            }
            if (info.getIsAbled() == 0) {
                tv_coupons_iscanuse.setBackgroundResource(R.drawable.haveused2);
            }

            // 1现金卷、0优惠卷
            if (info.getIsCash() ==1) {
                tv_coupons_tyope.setText("现金券");
                tv_coupons_intro.setVisibility(View.GONE);
            } else {
                tv_coupons_tyope.setText("优惠券");
                tv_coupons_intro.setVisibility(View.VISIBLE);
            }

        }
    }

}
