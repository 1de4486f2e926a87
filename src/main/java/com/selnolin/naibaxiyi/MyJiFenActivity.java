/*
 * Shows a paged, pull-to-refresh log of point changes under a header with the current point
 * balance. init wires refresh and load-more on the adapter, and getData posts the page with the
 * stored token. doWork replaces the list on page 1 and appends on later pages. onFinally reports
 * errors, toggles the empty notice and stops both loading indicators. index and Temp_list are
 * shared by the listeners, the reply callbacks and the adapter.
 */
package com.selnolin.naibaxiyi;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnolin.adapter.BaseLoadMoreHeaderAdapter;
import com.selnolin.demon.MyJiFenListM;
import com.selnolin.demon.MyJiFenListM.ObjectBean.CentLogBean;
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

public class MyJiFenActivity extends BaseActivity {

    @BindView(R.id.rl_myjf_refresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.rv_myjf)
    RecyclerView mRecyclerView;

    private MyJiFenAdapter mAdapter;
    private TextView tv_myjf_num, tv_null;

    /**
     * Backing rows for the adapter. After a reply is handled, entry 0 is a blank placeholder, so a
     * size of 1 means an empty log.
     */
    ArrayList<CentLogBean> Temp_list = new ArrayList<>();
    /**
     * One-based page for the next request. Refresh sets it to 1, load-more raises it, and a failed
     * load-more lowers it again.
     */
    int index = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_ji_fen);
        ButterKnife.bind(this);

        ChangLayTitle("我的积分");
        AddActivity(this);
        LayBack();

        init();

        // The first load asks for page 1 with the loading indicator shown.
        getData(true);
    }

    private void init() {
        mRefresh.setColorSchemeResources(R.color.MainColor);
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refreshing restarts at page 1, so doWork clears and rebuilds the list.
                index = 1;
                getData(true);
            }
        });

        LinearLayoutManager mManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mManager);

        mAdapter = new MyJiFenAdapter(this, mRecyclerView, Temp_list, R.layout.item_account);

        View headView = LayoutInflater.from(this).inflate(R.layout.header_myjifen, mRecyclerView, false);
        tv_myjf_num = (TextView) headView.findViewById(R.id.tv_myjf_num);
        tv_null = (TextView) headView.findViewById(R.id.tv_null);

        mAdapter.addHeadView(headView);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseLoadMoreHeaderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });

        mAdapter.setOnLoadMoreListener(new BaseLoadMoreHeaderAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page moves up first, so with index now 2 this asks for page 2, and doWork
                // appends to the rows already held.
                index++;
                getData(false);
            }
        });
    }

    public void getData(final Boolean showLoading) {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.MyJiFen, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(this, "token"));
        // The page this request asks for: its reply is handled as that page, whatever index is
        // by then.
        final int page = index;
        mRequest.add("page", page);

        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<MyJiFenListM>
                (this, true, MyJiFenListM.class) {
            @Override
            public void doWork(MyJiFenListM model, boolean isSuccess) {
                // The balance is rewritten from every accepted reply, load-more pages included.
                tv_myjf_num.setText(model.getObject().getCent() + "");

                if (page == 1) {
                    Temp_list.clear();

                    // This blank entry goes at position 0, so a first page with 4 entries leaves
                    // Temp_list at size 5.
                    CentLogBean mInfo = new CentLogBean();
                    mInfo.setTitle("");
                    mInfo.setAmmount(0);
                    mInfo.setCentLogId("");
                    mInfo.setCreateDate("");
                    mInfo.setType(0);
                    Temp_list.add(mInfo);
                }

                Temp_list.addAll(model.getObject().getCentLog());
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinally(JSONObject object) throws JSONException {
                super.onFinally(object);
                // Only msgcode "100" counts as success; any other code shows the server's msg as a
                // toast.
                if (!"100".equals(object.getString("msgcode"))) {
                    CommonUtil.showToask(MyJiFenActivity.this, object.getString("msg"));
                    // A failed load-more steps the page back, so the next one asks for it again.
                    if (page > 1 && page == index) {
                        index--;
                    }
                }
                // A size of 1 means only the placeholder is left, so the empty notice shows.
                if (Temp_list.size() == 1) {
                    tv_null.setVisibility(View.VISIBLE);
                } else {
                    tv_null.setVisibility(View.GONE);
                }
                // Both indicators are stopped on every reply, whether it succeeded or not.
                mRefresh.setRefreshing(false);
                mAdapter.setLoading(false);
            }
        }, true, showLoading);
    }

    /**
     * Binds each CentLogBean into item_account, using Temp_list to find the last row.
     */
    public class MyJiFenAdapter extends BaseLoadMoreHeaderAdapter<CentLogBean> {

        public MyJiFenAdapter(Context context, RecyclerView recyclerView, List<CentLogBean> dataS,
                              int layoutId) {
            super(context, recyclerView, dataS, layoutId);
        }

        @Override
        public void convert(final Context mContext, RecyclerView.ViewHolder mHolder, final CentLogBean mData) {
            TextView tvTitle = mHolder.itemView.findViewById(R.id.tv_ai_name);
            TextView tvTime = mHolder.itemView.findViewById(R.id.tv_ai_time);
            TextView tvMoney = mHolder.itemView.findViewById(R.id.tv_ai_money);
            View mViewBan = mHolder.itemView.findViewById(R.id.view_ai_ban);
            View mViewMan = mHolder.itemView.findViewById(R.id.view_ai_man);

            tvTitle.setText(mData.getTitle());
            tvTime.setText(mData.getCreateDate());
            // This plain amount is always replaced by one of the two branches below.
            tvMoney.setText(mData.getAmmount() + "");

            // Type 1 is shown with a plus sign in colorAccent, and any other type with a minus
            // sign in red. For example, an amount of 20 reads "+20" with type 1 and "-20" with
            // type 2.
            if (mData.getType() == 1) {
                tvMoney.setText("+" + mData.getAmmount());
                tvMoney.setTextColor(getResources().getColor(R.color.colorAccent));
            } else {
                tvMoney.setText("-" + mData.getAmmount());
                tvMoney.setTextColor(getResources().getColor(R.color.Red));
            }

            // 最后一项，隐藏分割线
            if (mHolder.getLayoutPosition() == (Temp_list.size() - 1)) {
                // With 6 entries, only the row at layout position 5 shows view_ai_man instead of
                // view_ai_ban.
                mViewBan.setVisibility(View.GONE);
                mViewMan.setVisibility(View.VISIBLE);
            } else {
                mViewBan.setVisibility(View.VISIBLE);
                mViewMan.setVisibility(View.GONE);
            }
        }
    }
}
