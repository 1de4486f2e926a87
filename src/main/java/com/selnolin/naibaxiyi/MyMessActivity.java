/*
 * Shows a paged, pull-to-refresh list of messages for role "4". After the first reply reaches
 * doWork, it sends one request whose handled reply sets Params.UnReadData to 1. initView wires
 * refresh and load-more, and getData posts the page with the stored token. doWork replaces or
 * extends Temp_list, and onFinally reports errors, shows the empty layout and stops both loading
 * indicators. The back icon and the back key both call clearPushActivity and play the
 * pre_in/pre_out transition. index, First and Temp_list are shared between the listeners, the
 * callbacks and the adapter.
 */
package com.selnolin.naibaxiyi;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnolin.adapter.BaseLoadMoreHeaderAdapter;
import com.selnolin.demon.ClearUnReadM;
import com.selnolin.demon.MyMessM;
import com.selnolin.demon.MyMessM.RowsBean;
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

public class MyMessActivity extends BaseActivity {

    @BindView(R.id.rl_mess_refresh)
    SwipeRefreshLayout rlMessRefresh;
    @BindView(R.id.rv_mess)
    RecyclerView rvMess;
    private MessListAdapter mAdapter;
    private LinearLayout li_null;

    /**
     * Backing rows for the adapter, filled in place by doWork. No placeholder row is added, so a
     * size of 0 means no messages.
     */
    ArrayList<RowsBean> Temp_list = new ArrayList<>();
    /**
     * One-based page for the next request. A refresh sets it to 1, load-more raises it, and a
     * failed load-more lowers it again.
     */
    int index = 1;
    /**
     * 0 until the first reply reaches doWork, then 1 for the life of the activity, so
     * getUnReadData is called once.
     */
    private int First;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_mess);
        ButterKnife.bind(this);

        ChangLayTitle("清风净衣");

        AddActivity(this);
        AddPushActivity(this);

        LayaBack();

        initView();

        getData();
    }

    private void initView() {
        // Looked up by hand, because the generated binder sets only rvMess and rlMessRefresh.
        li_null = (LinearLayout) findViewById(R.id.li_mess_null);
        rlMessRefresh.setColorSchemeColors(getResources().getColor(R.color.MainColor));
        rlMessRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh goes back to page 1 so the next reply replaces the list.
                index = 1;
                getData();
            }
        });

        LinearLayoutManager mManager = new LinearLayoutManager(MyMessActivity.this);
        rvMess.setLayoutManager(mManager);

        mAdapter = new MessListAdapter(MyMessActivity.this, rvMess, Temp_list, R.layout.item_mess);

        rvMess.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseLoadMoreHeaderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });

        mAdapter.setOnLoadMoreListener(new BaseLoadMoreHeaderAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                index++;
                getData();
            }
        });
    }

    public void getData() {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.MessList, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(this, "token"));
        // The page this request asks for: its reply is handled as that page, whatever index is
        // by then.
        final int page = index;
        mRequest.add("page", page);
        // Every list request here asks for roleId "4".
        mRequest.add("roleId", "4");
        CallServer.getRequestInstance().add(MyMessActivity.this, 0, mRequest, new CustomHttpListener<MyMessM>
                (this, true, MyMessM.class) {
            @Override
            public void doWork(MyMessM model, boolean isSuccess) {
                // Page 1 replaces the rows, and any later page appends; for example, page 2 with
                // 10 messages takes 10 rows to 20.
                if (page == 1)
                    Temp_list.clear();

                Temp_list.addAll(model.getRows());
                mAdapter.notifyDataSetChanged();

                // Only the first reply to reach here triggers the unread request; refreshes and
                // later pages do not.
                if (First == 0) {
                    First = 1;
                    getUnReadData();
                }
            }

            @Override
            public void onFinally(JSONObject object) throws JSONException {
                super.onFinally(object);
                // Only msgcode "100" counts as success; any other code shows the server's msg as a
                // toast.
                if (!"100".equals(object.getString("msgcode"))) {
                    CommonUtil.showToask(MyMessActivity.this, object.getString("msg"));
                    // A failed load-more steps the page back, so the next one asks for it again.
                    if (page > 1 && page == index) {
                        index--;
                    }
                }
                // An empty list swaps the refresh layout for li_null, and this step never switches
                // them back.
                if (Temp_list.size() == 0) {
                    li_null.setVisibility(View.VISIBLE);
                    rlMessRefresh.setVisibility(View.GONE);
                }
                // Both indicators are stopped on every reply, whether it succeeded or not.
                rlMessRefresh.setRefreshing(false);
                mAdapter.setLoading(false);
            }
        }, true, true);
    }

    /**
     * Posts only the token header. doWork sets the shared Params.UnReadData flag to 1 when the
     * reply is handled and reads nothing from the reply body.
     */
    public void getUnReadData() {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.ClearUnRead, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(this, "token"));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<ClearUnReadM>
                (this, true, ClearUnReadM.class) {
            @Override
            public void doWork(ClearUnReadM mData, boolean isSuccess) {
                Params.UnReadData = 1;
            }

            @Override
            public void onFinally(JSONObject object) throws JSONException {
                super.onFinally(object);
            }
        }, true, false);
    }

    /**
     * Makes the title bar's back icon do the same as the back-key branch of onKeyDown.
     */
    public void LayaBack() {
        ImageView back = (ImageView) findViewById(R.id.imv_lay_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearPushActivity();
                overridePendingTransition(R.anim.pre_in, R.anim.pre_out);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            clearPushActivity();
            overridePendingTransition(R.anim.pre_in, R.anim.pre_out);
        }
        return false;
    }

    /**
     * Binds each RowsBean into item_mess, using Temp_list to find the last row.
     */
    public class MessListAdapter extends BaseLoadMoreHeaderAdapter<RowsBean> {

        public MessListAdapter(Context context, RecyclerView recyclerView, List<RowsBean> dataS, int layoutId) {
            super(context, recyclerView, dataS, layoutId);
        }

        @Override
        public void convert(final Context mContext, RecyclerView.ViewHolder mHolder, final RowsBean mData) {
            ImageView imvMessPic = mHolder.itemView.findViewById(R.id.imv_mess_pic);
            TextView tvMessType = mHolder.itemView.findViewById(R.id.tv_mess_type);
            TextView tvMessTime = mHolder.itemView.findViewById(R.id.tv_mess_time);
            TextView tvMessContent = mHolder.itemView.findViewById(R.id.tv_mess_content);
            ImageView imvMessRed = mHolder.itemView.findViewById(R.id.imv_mess_red);
            View mViewBan = mHolder.itemView.findViewById(R.id.view_mess_ban);
            View mViewMan = mHolder.itemView.findViewById(R.id.view_mess_man);

            // 信息类型 1:系统消息 2:跟进消息
            if (mData.getMsgType() == 1) {
                tvMessType.setText("系统消息");
                imvMessPic.setBackgroundResource(R.drawable.xx_icon01);
            } else if (mData.getMsgType() == 2) {
                tvMessType.setText("跟进消息");
                imvMessPic.setBackgroundResource(R.drawable.xx_icon02);
            }

            // Types other than 1 and 2 set neither the label nor the icon, so a reused row keeps
            // what it last showed. The red dot is hidden on every row.
            imvMessRed.setVisibility(View.GONE);

            tvMessTime.setText(mData.getCreateDate());
            tvMessContent.setText(mData.getTitle());

            // 最后一项，隐藏分割线
            if (mHolder.getLayoutPosition() == (Temp_list.size() - 1)) {
                // With 8 messages, only the row at layout position 7 shows view_mess_man.
                mViewBan.setVisibility(View.GONE);
                mViewMan.setVisibility(View.VISIBLE);
            } else {
                mViewBan.setVisibility(View.VISIBLE);
                mViewMan.setVisibility(View.GONE);
            }
        }
    }
}
