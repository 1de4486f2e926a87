/*
 * Shows the help center's questions and answers, fetched from the server when the screen opens.
 * getData posts the request. doWork appends the returned rows to Temp_list, which HelpAdapter
 * renders, and onFinally shows the server's msg when msgcode is not "100".
 */
package com.selnolin.naibaxiyi;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnolin.adapter.BaseLoadMoreHeaderAdapter;
import com.selnolin.demon.HelpM;
import com.selnolin.utils.CommonUtil;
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

public class HelpActivity extends BaseActivity {

    @BindView(R.id.rv_help)
    RecyclerView rvHelp;
    private HelpAdapter mAdapter;
    /**
     * Each getData call appends to this list; onCreate makes the only call.
     */
    ArrayList<HelpM.RowsBean> Temp_list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        ButterKnife.bind(this);
        ChangLayTitle("帮助中心");
        AddActivity(this);
        LayBack();
        init();
        getData(true);
    }

    private void init() {

        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvHelp.setLayoutManager(manager);

        mAdapter = new HelpAdapter(this, rvHelp, Temp_list, R.layout.item_help_center);
        rvHelp.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseLoadMoreHeaderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
    }

    /**
     * 获取帮助列表
     */

    public void getData(Boolean show_proDialog) {
        // No parameters or token header are added to this request.
        Request<String> request = NoHttp.createStringRequest(HttpIP.Help, Const.POST);

        CallServer.getRequestInstance().add(this, 0, request, new CustomHttpListener<HelpM>
                (this, true, HelpM.class) {

            @Override
            public void doWork(HelpM info, boolean isFromCache) {
                // Appends without clearing; e.g. a response of 4 rows on an empty list gives 4
                // rows.
                Temp_list.addAll(info.getRows());
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinally(JSONObject jsonObject) throws JSONException {
                super.onFinally(jsonObject);
                // Any msgcode other than "100" is shown to the user as the server's msg.
                if (!"100".equals(jsonObject.getString("msgcode"))) {
                    CommonUtil.showToask(HelpActivity.this, jsonObject.getString("msg"));
                }
            }
        }, true, show_proDialog);
    }

    public class HelpAdapter extends BaseLoadMoreHeaderAdapter<HelpM.RowsBean> {

        public HelpAdapter(Context mContext, RecyclerView mRecyclerView, List<HelpM.RowsBean> mDataList, int mItemLayoutId) {
            super(mContext, mRecyclerView, mDataList, mItemLayoutId);
        }

        /**
         * Views are looked up by id on every bind rather than kept in the holder.
         */
        @Override
        public void convert(final Context mContext, final RecyclerView.ViewHolder holder, final HelpM.RowsBean info) {
            TextView tv_question = (TextView) holder.itemView.findViewById(R.id.tv_question);
            TextView tv_answer = (TextView) holder.itemView.findViewById(R.id.tv_answer);

            // Numbers each question from its layout position, so the first row reads "1." and the
            // third "3.", each followed by the question text.
            tv_question.setText((holder.getLayoutPosition() + 1) + "." + info.getQuestion());
            tv_answer.setText(info.getAnswer());

        }
    }

}
