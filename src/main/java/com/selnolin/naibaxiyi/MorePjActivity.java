/*
 * Shows a paged list of reviews with pull-to-refresh and load-more. Both gestures move the index
 * page counter and call getData, which posts that page with a token header. On reply it replaces
 * or extends Temp_list, the list the adapter reads, and then tells the adapter to redraw.
 * onFinally shows any server error, steps back a failed load-more and ends both loading
 * indicators. PJAdapter draws each review with an avatar, text fields and one star image per star.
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
import com.selnolin.demon.MorePjM;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.ImgDataUtil;
import com.selnolin.utils.PreferencesUtils;
import com.selnolin.utils.ToolUtils;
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

public class MorePjActivity extends BaseActivity {

    @BindView(R.id.lv_pj)
    RecyclerView lvPj;
    @BindView(R.id.refresh_pj)
    SwipeRefreshLayout refreshPj;

    private PJAdapter mAdapter;
    /**
     * Page number sent with each request. The response to a request for page 1 replaces the list
     * instead of appending to it.
     */
    int index = 1;
    /**
     * Rows that getData fills; the adapter is built on this list and is told to redraw after each
     * change.
     */
    ArrayList<MorePjM.RowsBean> Temp_list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_pj);
        ButterKnife.bind(this);
        ChangLayTitle("更多评价");
        LayBack();

        init();
        // Loads page 1 as soon as the views are bound.
        getData(true);

    }

    private void init() {
        refreshPj.setColorSchemeColors(getResources().getColor(R.color.MainColor));
        refreshPj.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull resets to page 1, so the reply replaces the list instead of appending to
                // it.
                index = 1;
                getData(true);
            }
        });
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        lvPj.setLayoutManager(linearLayoutManager);
        mAdapter = new PJAdapter(this, lvPj, Temp_list, R.layout.item_pj);
        lvPj.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseLoadMoreHeaderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseLoadMoreHeaderAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Advances to the next page before asking; onFinally steps it back if this request
                // fails.
                index++;
                getData(false);
            }
        });
    }
    public void getData(Boolean isShow) {
        Request<String> r = NoHttp.createStringRequest(HttpIP.MorePJ, Const.POST);
        // Reads the token saved in preferences, so the header is fresh on every request.
        r.addHeader("token", PreferencesUtils.getString(MorePjActivity.this, "token"));
        // The page this request asks for: its reply is handled as that page, whatever index is
        // by then.
        final int page = index;
        r.add("page", page);
        CallServer.getRequestInstance().add(MorePjActivity.this, 0, r, new CustomHttpListener<MorePjM>(this, true, MorePjM.class) {
            @Override
            public void doWork(MorePjM datas, boolean isReload) {
                // Page 1 replaces every row, and later pages append.
                if (page == 1) {
                    Temp_list.clear();
                }
                Temp_list.addAll(datas.getRows());
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinally(JSONObject jo) throws JSONException {
                super.onFinally(jo);
                // Any msgcode other than the string "100" counts as a failure, and the server's
                // msg is shown.
                if (!"100".equals(jo.getString("msgcode"))) {
                    CommonUtil.showToask(MorePjActivity.this, jo.getString("msg"));
                    // A failed load-more steps the counter back, so the next one asks for the
                    // same page again.
                    if (page > 1 && page == index) {
                        index--;
                    }
                }
                // Clears the pull spinner and the adapter's loading flag after success and failure
                // alike.
                refreshPj.setRefreshing(false);
                mAdapter.setLoading(false);
            }
        }, true, isShow);
    }
    public class PJAdapter extends BaseLoadMoreHeaderAdapter<MorePjM.RowsBean> {

        public PJAdapter(Context mContext, RecyclerView mRecyclerView, List<MorePjM.RowsBean> data, int mLayoutId) {
            super(mContext, mRecyclerView, data, mLayoutId);
        }

        @Override
        public void convert(Context context, RecyclerView.ViewHolder holder, MorePjM.RowsBean rowsBean) {

            ImageView ivTouxiang=holder.itemView.findViewById(R.id.iv_pj_touxiang);
            TextView tvName=holder.itemView.findViewById(R.id.tv_pj_name);
            TextView tvTime=holder.itemView.findViewById(R.id.tv_pj_time);
            TextView tvContent=holder.itemView.findViewById(R.id.tv_pj_content);

            View viewman=holder.itemView.findViewById(R.id.view_pj_man);
            View viewban=holder.itemView.findViewById(R.id.view_pj_ban);
            final LinearLayout liStars=holder.itemView.findViewById(R.id.li_sj_stars);
            ImgDataUtil.loadYuanImage(MorePjActivity.this, HttpIP.Base_IpIMage + rowsBean.getUserhead(), ivTouxiang);
            tvName.setText(rowsBean.getNickName());
            tvTime.setText(rowsBean.getCreateDate());
            tvContent.setText(rowsBean.getContent());

            // Clears stars left from the row this view showed before, then adds one 20x15 dp image
            // per star; a star count of zero or less leaves the row empty.
            liStars.removeAllViews();
            for (int i = 0; i < rowsBean.getStar(); i++) {
                ImageView imageView = new ImageView(MorePjActivity.this);
                imageView.setBackgroundResource(R.drawable.evaluation_star_pre);
                getWindowManager().getDefaultDisplay();
                int viewWidth = ToolUtils.dp2px(MorePjActivity.this, 20);
                int viewHeight = ToolUtils.dp2px(MorePjActivity.this, 15);
                LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(viewWidth, viewHeight);
                imageView.setLayoutParams(layout);
                liStars.addView(imageView);
            }

            // When the layout position is the last index of Temp_list, view_pj_man shows and
            // view_pj_ban hides; otherwise the reverse. With 5 rows, only position 4 gets
            // view_pj_man.
            if (holder.getLayoutPosition()==Temp_list.size()-1){
                viewban.setVisibility(View.GONE);
                viewman.setVisibility(View.VISIBLE);
            }else {
                viewban.setVisibility(View.VISIBLE);
                viewman.setVisibility(View.GONE);
            }
        }
    }
}
