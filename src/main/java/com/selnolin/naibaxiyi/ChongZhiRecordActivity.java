/*
 * Lists top-up or withdrawal records page by page with pull-to-refresh and load-more. The "type"
 * intent extra picks the title ("3" gives the withdrawal title, anything else the top-up title)
 * and is sent with every request. index is the 1-based page number: refresh resets it to 1 and
 * load-more increments it before fetching. Each reply replaces Temp_list for page 1 or appends to
 * it otherwise, then onFinally rolls back a failed page, switches between the list and the empty
 * view, and stops both loading indicators.
 */
package com.selnolin.naibaxiyi;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnolin.adapter.BaseLoadMoreHeaderAdapter;
import com.selnolin.demon.RecoredListM;
import com.selnolin.utils.CommonUtil;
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

public class ChongZhiRecordActivity extends BaseActivity {

    @BindView(R.id.rv_czrecord)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_czrecord_refresh)
    SwipeRefreshLayout mRefresh;

    /**
     * Passed to the adapter at creation; doWork changes it in place and then notifies the adapter,
     * and convert reads its size to find the last row.
     */
    ArrayList<RecoredListM.RowsBean> Temp_list = new ArrayList<>();

    private RecordAdapter mAdapter;

    private LinearLayout li_null;

    private TextView tv_null_cz;

    private TextView tv_null_cztext;//还没有充值 提现记录哦！

    /**
     * Starts at 1, so the first request in onCreate asks for page 1.
     */
    int index = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_chong_zhi_record);
        ButterKnife.bind(this);

        if ("3".equals(getIntent().getStringExtra("type"))) {
            ChangLayTitle("提现记录");
        } else {
            ChangLayTitle("充值记录");
        }

        AddActivity(this);
        LayBack();
        init();
        getData(true);
    }


    private void init() {
        li_null = (LinearLayout) findViewById(R.id.li_czrecord_null);
        tv_null_cz = (TextView) findViewById(R.id.tv_null_cz);
        tv_null_cztext = (TextView) findViewById(R.id.tv_null_cztext);
        mRefresh.setColorSchemeResources(R.color.MainColor);
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 first makes the reply clear the list instead of appending to it.
                index = 1;
                getData(true);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new RecordAdapter(this, mRecyclerView, Temp_list, R.layout.item_czrecord);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseLoadMoreHeaderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
        mAdapter.setOnLoadMoreListener(new BaseLoadMoreHeaderAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Incremented before the request: with index at 1, a load-more asks for page 2.
                index++;
                // The load-more request passes false as isVisible, where the first load and
                // refresh pass true.
                getData(false);
            }
        });
    }

    public void getData(Boolean isVisible) {
        Request<String> request = NoHttp.createStringRequest(HttpIP.JiLu, Const.POST);
        request.addHeader("token", PreferencesUtils.getString(this, "token"));
        // The page this request asks for: its reply is handled as that page, whatever index is
        // by then.
        final int page = index;
        request.add("page", page);
        request.add("type", getIntent().getStringExtra("type"));
        CallServer.getRequestInstance().add(this, 0, request, new CustomHttpListener<RecoredListM>(this, true, RecoredListM.class) {
            @Override
            public void doWork(RecoredListM result, boolean isCache) {
                // Page 1 replaces the rows; any later page appends, so rows accumulate in page
                // order.
                if (page == 1) {
                    Temp_list.clear();
                }
                Temp_list.addAll(result.getRows());
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinally(JSONObject jo) throws JSONException {
                super.onFinally(jo);
                if (!"100".equals(jo.getString("msgcode"))) {
                    CommonUtil.showToask(ChongZhiRecordActivity.this, jo.getString("msg"));
                    // A failed load-more steps the page back, so the next one asks for it again.
                    if (page > 1 && page == index) {
                        // The page == index guard skips the rollback when a refresh has reset
                        // index meanwhile: if page 3 fails after index went back to 1, index stays
                        // 1.
                        index--;
                    }
                }
                // The empty view is chosen from the whole list, so a failed later page with rows
                // already shown keeps the list visible.
                if (Temp_list.size() == 0) {
                    li_null.setVisibility(View.VISIBLE);
                    mRefresh.setVisibility(View.GONE);
                    // Here the empty-view text keys on type "1" for top-up and treats any other
                    // type as withdrawal; the action label gets text but stays hidden in both
                    // branches.
                    if ("1".equals(getIntent().getStringExtra("type"))) {
                        tv_null_cz.setVisibility(View.GONE);
                        tv_null_cz.setText("马上充值");
                        tv_null_cztext.setText("还没有充值记录哦~");
                    } else {
                        tv_null_cz.setText("马上提现");
                        tv_null_cz.setVisibility(View.GONE);
                        tv_null_cztext.setText("还没有提现记录哦~");
                    }
                } else {
                    li_null.setVisibility(View.GONE);
                    mRefresh.setVisibility(View.VISIBLE);
                }
                // Runs after both success and failure, so the refresh spinner stops and the
                // adapter's loading state is cleared for the next load-more.
                mRefresh.setRefreshing(false);
                mAdapter.setLoading(false);
            }
        }, true, isVisible);
    }

    public class RecordAdapter extends BaseLoadMoreHeaderAdapter<RecoredListM.RowsBean> {

        public RecordAdapter(Context context, RecyclerView recyclerView, List<RecoredListM.RowsBean> datas, int itemLayoutId) {
            super(context, recyclerView, datas, itemLayoutId);
        }

        @Override
        public void convert(Context context, RecyclerView.ViewHolder holder, RecoredListM.RowsBean bean) {
            TextView tv_irecord_name = (TextView) holder.itemView.findViewById(R.id.tv_irecord_name);
            TextView tv_irecord_time = (TextView) holder.itemView.findViewById(R.id.tv_irecord_time);
            TextView tv_irecord_money = (TextView) holder.itemView.findViewById(R.id.tv_irecord_money);
            View view_irecord_ban = holder.itemView.findViewById(R.id.view_irecord_ban);
            View view_irecord_man = holder.itemView.findViewById(R.id.view_irecord_man);
            tv_irecord_name.setText(bean.getTitle());
            tv_irecord_time.setText(bean.getCreateDate());
            // Only an income of "1" is shown as a gain, with a plus sign in MainColor; any other
            // value, null or empty, is shown with a minus sign in Red.
            if (!TextUtils.isEmpty(bean.getIncome()) && "1".equals(bean.getIncome())) {
                tv_irecord_money.setTextColor(ChongZhiRecordActivity.this.getResources().getColor(R.color.MainColor));
                tv_irecord_money.setText("+" + bean.getAmount());
            } else {
                tv_irecord_money.setTextColor(ChongZhiRecordActivity.this.getResources().getColor(R.color.Red));
                tv_irecord_money.setText("-" + bean.getAmount());
            }
            // The row at layout position Temp_list.size() - 1 shows view_irecord_man instead of
            // view_irecord_ban; with 5 rows that is position 4.
            if (holder.getLayoutPosition() == (Temp_list.size() - 1)) {
                view_irecord_ban.setVisibility(View.GONE);
                view_irecord_man.setVisibility(View.VISIBLE);
            } else {
                view_irecord_ban.setVisibility(View.VISIBLE);
                view_irecord_man.setVisibility(View.GONE);
            }

        }
    }

    /**
     * doClick has no switch on the view id, so after the base handling every click routed here
     * closes the screen.
     */
    @Override
    public void doClick(View view) {
        super.doClick(view);
        finish();
    }

}
