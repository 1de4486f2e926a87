/*
 * Shows a paged, pull-to-refresh list of reward records split into two levels, with the total
 * amount in a list header. onCreate binds the views, init wires refresh, load-more and the header,
 * and the first load then asks for level 1, page 1. getData posts the page and level with the
 * stored token. doWork rebuilds or extends Temp_list, and onFinally reports errors, toggles the
 * empty notice and stops both loading indicators. index, level and Temp_list are shared by the
 * listeners, the reply callbacks and the adapter, so a tab switch in doClick must set level and
 * reset index before it calls getData.
 */
package com.selnolin.naibaxiyi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnolin.adapter.BaseLoadMoreHeaderAdapter;
import com.selnolin.demon.MyFenXiaoM;
import com.selnolin.demon.MyFenXiaoM.ObjectBean.DistributionsBean;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.ImgDataUtil;
import com.selnolin.utils.PreferencesUtils;
import com.selnolin.views.CircleImageView;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import java.util.ArrayList;
import java.util.List;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;
import share.HttpIP;

public class MyFenXiaoActivity extends BaseActivity {

    @BindView(R.id.rl_myfx_refresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.rv_myfx)
    RecyclerView mRecyclerView;

    private MyFenXiaoAdapter mAdapter;
    private TextView tv_myfx_money, tv_fx_null;
    private LinearLayout li_fx_tishi, li_null;
    private RadioButton rb_one, rb_two;

    /**
     * Backing rows for the adapter, which doWork only changes in place. Once a reply has been
     * handled, its first entry is a blank placeholder, so a size of 1 means no records.
     */
    ArrayList<DistributionsBean> Temp_list = new ArrayList<>();
    /**
     * One-based page for the next request. Refresh and tab switches reset it to 1, load-more
     * raises it, and a failed load-more lowers it again.
     */
    int index = 1;
    /**
     * Tab in view, 1 or 2. doWork drops replies for any other level, and convert uses it to pick
     * which commission field to print.
     */
    int level = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_fen_xiao);
        ButterKnife.bind(this);

        ChangLayTitle("我的奖励");
        AddActivity(this);
        LayBack();

        init();

        getData(true, 1);
    }

    private void init() {
        mRefresh.setColorSchemeResources(R.color.MainColor);
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarting at page 1 makes doWork clear the list rather than append, and the
                // current tab is kept.
                index = 1;
                getData(true, level);
            }
        });

        LinearLayoutManager mManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mManager);

        mAdapter = new MyFenXiaoAdapter(this, mRecyclerView, Temp_list, R.layout.item_myfenxiao);

        View headView = LayoutInflater.from(this).inflate(R.layout.header_myfenxiao, mRecyclerView, false);
        li_fx_tishi = (LinearLayout) headView.findViewById(R.id.li_fx_tishi);
        tv_myfx_money = (TextView) headView.findViewById(R.id.tv_myfx_money);
        tv_fx_null = (TextView) headView.findViewById(R.id.tv_fx_null);

        rb_one = (RadioButton) headView.findViewById(R.id.rb_one);
        rb_two = (RadioButton) headView.findViewById(R.id.rb_two);

        mAdapter.addHeadView(headView);
        mRecyclerView.setAdapter(mAdapter);

        // Item taps are accepted but do nothing.
        mAdapter.setOnItemClickListener(new BaseLoadMoreHeaderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });

        mAdapter.setOnLoadMoreListener(new BaseLoadMoreHeaderAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request, so the request asks for a page above 1
                // and doWork appends instead of clearing.
                index++;
                getData(false, level);
            }
        });
    }

    /**
     * tabLevel is sent as the level parameter, but convert reads the field level, so every caller
     * passes the same value as level.
     */
    public void getData(final Boolean showLoading, final int tabLevel) {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.FenXiao, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(this, "token"));
        // The page this request asks for: its reply is handled as that page, whatever index is
        // by then.
        final int page = index;
        mRequest.add("page", page);
        mRequest.add("level", tabLevel);

        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<MyFenXiaoM>
                (this, true, MyFenXiaoM.class) {
            @Override
            public void doWork(MyFenXiaoM model, boolean isSuccess) {
                // A late reply for the tab that was left is not shown under the current one.
                if (tabLevel != level) {
                    return;
                }
                // The total is rewritten from every accepted reply, load-more pages included.
                tv_myfx_money.setText(model.getObject().getTotalAmount() + "");

                if (page == 1) {
                    Temp_list.clear();

                    // The blank entry sits at position 0 ahead of the records; for example, a
                    // first page with 3 records leaves Temp_list at size 4.
                    DistributionsBean mInfo = new DistributionsBean();
                    mInfo.setDistributionId("");
                    mInfo.setLevelOneDevote("");
                    mInfo.setLevelOneId("");
                    mInfo.setNickName("");
                    mInfo.setOrderAmount(0);
                    Temp_list.add(mInfo);
                }

                // Later pages land after what is already there, so page 2 with 3 records takes a
                // list of 4 to 7.
                Temp_list.addAll(model.getObject().getDistributions());
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinally(JSONObject object) throws JSONException {
                super.onFinally(object);
                // Only a msgcode of "100" counts as success; any other code shows the server's msg
                // as a toast.
                if (!"100".equals(object.getString("msgcode"))) {
                    CommonUtil.showToask(MyFenXiaoActivity.this, object.getString("msg"));
                    // A failed load-more steps the page back, so the next one asks for it again.
                    if (tabLevel == level && page > 1 && page == index) {
                        index--;
                    }
                }
                // When only the placeholder is left, the chosen level has no records, so the
                // header's empty notice is shown.
                if (Temp_list.size() == 1) {
                    tv_fx_null.setVisibility(View.VISIBLE);
                } else {
                    tv_fx_null.setVisibility(View.GONE);
                }
                // Both indicators are stopped on every reply, whether it succeeded or not.
                mRefresh.setRefreshing(false);
                mAdapter.setLoading(false);
            }
        }, true, showLoading);
    }

    @Override
    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.li_zh_chongzhi:
                Intent mTX = new Intent(MyFenXiaoActivity.this, TiXianActivity.class);
                mTX.putExtra("IsBind_alipay", "");
                startActivity(mTX);
                break;
            case R.id.imv_myfx_del:
                // Dismissing the tip only hides it; nothing in this class sets it visible again.
                li_fx_tishi.setVisibility(View.GONE);
                break;
            case R.id.rb_one:
                // level is set before the request so that the reply passes doWork's tab check, and
                // the page goes back to 1 so the reply replaces the previous tab's rows.
                level = 1;
                index = 1;
                getData(true, 1);
                break;
            case R.id.rb_two:
                level = 2;
                index = 1;
                getData(true, 2);
                break;
        }
    }

    /**
     * Binds each DistributionsBean into item_myfenxiao, reading the activity's level and
     * Temp_list.
     */
    public class MyFenXiaoAdapter extends BaseLoadMoreHeaderAdapter<DistributionsBean> {

        public MyFenXiaoAdapter(Context context, RecyclerView recyclerView, List<DistributionsBean> dataS,
                                int layoutId) {
            super(context, recyclerView, dataS, layoutId);
        }

        @Override
        public void convert(final Context mContext, RecyclerView.ViewHolder mHolder, final DistributionsBean mData) {
            CircleImageView imvFxPic = mHolder.itemView.findViewById(R.id.imv_fx_pic);
            TextView tvMyFxName = mHolder.itemView.findViewById(R.id.tv_myfx_name);
            TextView tvMyFxTime = mHolder.itemView.findViewById(R.id.tv_myfx_time);
            TextView tvMyFxContent = mHolder.itemView.findViewById(R.id.tv_myfx_content);
            View mViewBan = mHolder.itemView.findViewById(R.id.view_ban);
            View mViewMan = mHolder.itemView.findViewById(R.id.view_man);

            // The avatar URL is the image base address joined with the record's userhead path.
            ImgDataUtil.loadImage(MyFenXiaoActivity.this, HttpIP.Base_IpIMage + mData.getUserhead(), imvFxPic);
            tvMyFxName.setText(mData.getNickName());

            // level is read at bind time, so rows rebound after a tab switch use the new tab's
            // field.
            if (level == 1) {
                tvMyFxContent.setText("用户消费" + mData.getOrderAmount() + "元，获得提成" + mData.getLevelOneDevote() + "元");
            } else {
                tvMyFxContent.setText("用户消费" + mData.getOrderAmount() + "元，获得提成" + mData.getLevelTwoDevote() + "元");
            }

            // 最后一项，隐藏分割线
            if (mHolder.getLayoutPosition() == (Temp_list.size() - 1)) {
                // With 5 entries in Temp_list, only the row at layout position 4 shows view_man;
                // every other row shows view_ban.
                mViewBan.setVisibility(View.GONE);
                mViewMan.setVisibility(View.VISIBLE);
            } else {
                mViewBan.setVisibility(View.VISIBLE);
                mViewMan.setVisibility(View.GONE);
            }
        }
    }
}
