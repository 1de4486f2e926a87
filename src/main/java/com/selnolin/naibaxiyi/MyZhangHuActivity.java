/*
 * Shows the account balance and a paged list of balance log entries, and opens the top-up and
 * withdrawal screens. getData posts a page number, and its reply handler either restarts the list
 * at page 1 or appends to it. Temp_list is the list the adapter draws from, and index is the page
 * counter shared by pull-to-refresh, load-more and onResume. The header holding the balance and
 * the empty-list text is built once in init and updated by every reply.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnolin.adapter.BaseLoadMoreHeaderAdapter;
import com.selnolin.demon.MyZhanghuM;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.Params;
import com.selnolin.utils.PreferencesUtils;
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

public class MyZhangHuActivity extends BaseActivity {

    @BindView(R.id.rv_myaccount)
    RecyclerView mRecyclerView;
    /**
     * Backing list handed to the adapter; after a page 1 reply its first element is a blank
     * placeholder entry, so a size of 1 means no log entries.
     */
    ArrayList<MyZhanghuM.ObjectBean.BalanceLogBean> Temp_list = new ArrayList<>();
    private MyZhangHuAdapter mAdapter;
    /**
     * Page number of the most recently requested page, starting at 1.
     */
    int index = 1;
    private TextView tv_zh_money;
    private TextView tv_zh_null;
    private LinearLayout li_null;
    /**
     * Latest reply, null until the first one arrives; doClick reads the balance from it.
     */
    private MyZhanghuM model;
    @BindView(R.id.rl_myaccount_refresh)
    SwipeRefreshLayout mRefresh;
    /**
     * Alipay state from the latest reply, 0 until a reply sets it, and passed on as text to the
     * withdrawal screen.
     */
    private int IsBind_alipay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_zhuang_hu);
        ButterKnife.bind(this);
        ChangLayTitle("我的账户");
        AddActivity(this);
        LayBack();
        init();
        // The first load passes true as isNetData to the request queue, while resumes and
        // load-more pass false.
        getData(true);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each flag is cleared before its reload, so it triggers once per time it is set. The
        // reload starts again from page 1, which replaces the rows.
        if (Params.NeedRefresh == 1) {
            Params.NeedRefresh = 0;
            index = 1;
            getData(false);
        }
        if (Params.IsNeedFinish == 1) {
            Params.IsNeedFinish = 0;
            index = 1;
            getData(false);
        }
    }

    private void init() {
        li_null = (LinearLayout) findViewById(R.id.li_myaccount_null);
        mRefresh.setColorSchemeResources(R.color.MainColor);
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts from page 1, so its reply clears and refills the list.
                index = 1;
                getData(true);
            }
        });

        LinearLayoutManager linearLayoutManagerr = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManagerr);
        mAdapter = new MyZhangHuAdapter(this, mRecyclerView, Temp_list, R.layout.item_account);
        // Inflated against the list but not attached to it, then handed to the adapter as its
        // header.
        View headerMore = LayoutInflater.from(this).inflate(R.layout.header_myaccount, mRecyclerView, false);
        // Kept as fields so each reply can update the balance and the empty text inside the
        // header.
        tv_zh_money = (TextView) headerMore.findViewById(R.id.tv_zh_money);
        tv_zh_null = (TextView) headerMore.findViewById(R.id.tv_zh_null);
        mAdapter.addHeadView(headerMore);

        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseLoadMoreHeaderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });

        mAdapter.setOnLoadMoreListener(new BaseLoadMoreHeaderAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page advances before the request is sent, so the request asks for the next
                // page.
                index = index + 1;
                getData(false);
            }
        });

    }

    public void getData(Boolean isNetData) {
        Request<String> request = NoHttp.createStringRequest(HttpIP.MyBalance, Const.POST);
        request.addHeader("token", PreferencesUtils.getString(this, "token"));
        // The page this request asks for: its reply is handled as that page, whatever index is
        // by then.
        final int page = index;
        request.add("page", page);
        CallServer.getRequestInstance().add(this, 0, request, new CustomHttpListener<MyZhanghuM>(this, true, MyZhanghuM.class) {
            @Override
            public void doWork(MyZhanghuM model, boolean isNetData) {
                MyZhangHuActivity.this.model = model;
                // The balance shown is the one in the newest reply, whichever page it was for.
                tv_zh_money.setText("¥" + model.getObject().getBalance());
                if (page == 1) {
                    // For page 1 the old rows are dropped and one blank entry is put first; with
                    // 10 log entries returned the list then holds 11, and a page 2 of 10 more
                    // makes 21.
                    Temp_list.clear();
                    MyZhanghuM.ObjectBean.BalanceLogBean mInfo = new MyZhanghuM.ObjectBean.BalanceLogBean();
                    mInfo.setTitle("");
                    mInfo.setCreateDate("");
                    mInfo.setType(0);
                    mInfo.setCreateDate("");
                    Temp_list.add(mInfo);
                }
                IsBind_alipay = model.getObject().getAlipay();
                // Later pages are appended after what is already there, with no check for entries
                // seen before.
                Temp_list.addAll(model.getObject().getBalanceLog());
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinally(JSONObject jsonObject) throws JSONException {
                super.onFinally(jsonObject);
                if (!"100".equals(jsonObject.getString("msgcode"))) {
                    CommonUtil.showToask(MyZhangHuActivity.this, jsonObject.getString("msg"));
                    // A failed load-more steps the page back, so the next one asks for it again.
                    if (page > 1 && page == index) {
                        index--;
                    }
                }
                // Only the placeholder left means the reply had no entries, so the empty text
                // shows; a list of size 0, as before any page 1 reply succeeds, hides it.
                if (Temp_list.size() == 1) {
                    tv_zh_null.setVisibility(View.VISIBLE);
                } else {
                    tv_zh_null.setVisibility(View.GONE);
                }
                // Runs for success and failure alike, so the refresh spinner and the adapter's
                // loading flag are both reset after every reply.
                mRefresh.setRefreshing(false);
                mAdapter.setLoading(false);
            }
        }, true, isNetData);
    }

    // 充值、提现
    @Override
    public void doClick(View v) {
        super.doClick(v);
        switch (v.getId()) {
            case R.id.li_zh_chongzhi:
                Intent mIntent = new Intent(MyZhangHuActivity.this, ChongzhiActivity.class);
                // Before the first balance reply there is no balance to pass, and none is shown.
                mIntent.putExtra("balance", model == null ? null : model.getObject().getBalance());
                startActivity(mIntent);
                break;
            case R.id.li_zh_tixian:
                mIntent = new Intent(MyZhangHuActivity.this, TiXianActivity.class);
                // The int is turned into text, for example 1 becomes "1", before it is put in the
                // intent.
                mIntent.putExtra("IsBind_alipay", IsBind_alipay + "");
                startActivity(mIntent);
                break;
        }
    }

    /**
     * Fills item_account rows from entries of Temp_list.
     */
    public class MyZhangHuAdapter extends BaseLoadMoreHeaderAdapter<MyZhanghuM.ObjectBean.BalanceLogBean> {
        public MyZhangHuAdapter(Context context, RecyclerView recyclerView, List<MyZhanghuM.ObjectBean.BalanceLogBean> mDatas, int itemLayoutId) {
            super(context, recyclerView, mDatas, itemLayoutId);
        }

        @Override
        public void convert(final Context mContext, RecyclerView.ViewHolder holder, MyZhanghuM.ObjectBean.BalanceLogBean itemM) {
            TextView tv_ai_name = (TextView) holder.itemView.findViewById(R.id.tv_ai_name);
            TextView tv_ai_time = (TextView) holder.itemView.findViewById(R.id.tv_ai_time);
            TextView tv_ai_money = (TextView) holder.itemView.findViewById(R.id.tv_ai_money);
            View view_ai_ban = holder.itemView.findViewById(R.id.view_ai_ban);
            View view_ai_man = holder.itemView.findViewById(R.id.view_ai_man);

            tv_ai_name.setText(itemM.getBody());
            tv_ai_time.setText(itemM.getCreateDate());
            // Income "1" shows the amount with a plus sign in the main colour, "0" with a minus
            // sign in red; any other value sets neither text nor colour here.
            if ("1".equals(itemM.getIncome())) {//收入
                tv_ai_money.setText("+" + itemM.getAmount());
                tv_ai_money.setTextColor(MyZhangHuActivity.this.getResources().getColor(R.color.MainColor));
            } else if ("0".equals(itemM.getIncome())) {//支出
                tv_ai_money.setText("-" + itemM.getAmount());
                tv_ai_money.setTextColor(MyZhangHuActivity.this.getResources().getColor(R.color.Red));
            }
            // The row whose layout position equals Temp_list's last index, 10 when the list holds
            // 11 entries, shows view_ai_man; every other row shows view_ai_ban.
            if (holder.getLayoutPosition() == Temp_list.size() - 1) {
                view_ai_ban.setVisibility(View.GONE);
                view_ai_man.setVisibility(View.VISIBLE);
            } else {
                view_ai_ban.setVisibility(View.VISIBLE);
                view_ai_man.setVisibility(View.GONE);
            }
        }
    }

}
