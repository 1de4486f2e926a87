/*
 * Lets the user pick a pickup day and time slot from dates fetched for the community given in the
 * "storeId" extra. Days fill a horizontal RecyclerView and the chosen day's slots fill a grid;
 * both adapters read the two lists held here, which the click handlers and the server callback
 * change in place before notifying. Every choice is written into static Params fields, which the
 * confirm click checks and turns into a display string. Confirm then either sends a change-time
 * request for the order in the intent, when "FromOrder" is present, or just finishes and leaves
 * the choice in Params for the caller.
 */
package com.selnolin.naibaxiyi;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnolin.adapter.SevenDaysAdapter;
import com.selnolin.demon.CommonM;
import com.selnolin.demon.YuYueTimeM;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.Params;
import com.selnolin.utils.PreferencesUtils;
import com.selnolin.views.CustomGridView;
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

/**
 * 选择取件时间
 */
public class ChooseQuJianTimeActivity extends BaseActivity {

    @BindView(R.id.li_choosetime_top)
    RecyclerView mRecyclerView;
    @BindView(R.id.gv_choosetime_time)
    CustomGridView gvChoosetimeTime;
    @BindView(R.id.tv_choosetime_today)
    TextView tvChoosetimeToday;

    private SevenDaysAdapter mAdapter;
    private TimeAdapter adapter;
    /**
     * Backing lists shared with the two adapters by reference, so they are refilled with clear and
     * addAll rather than replaced; assigning a new list would leave the adapters showing the old
     * one.
     */
    ArrayList<YuYueTimeM.ObjectBean.DatesBean> Temp_SevenDays = new ArrayList<>();
    ArrayList<YuYueTimeM.ObjectBean.DatesBean.OrderTimesBean> Temp_Times = new ArrayList<>();

    /**
     * Date text of the selected day, kept here rather than in Params and used only to build
     * Params.time_string on confirm.
     */
    private String Time_str;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_qu_jian_time);
        ButterKnife.bind(this);

        ChangLayTitle("取件时间");
        AddActivity(this);
        LayBack();

        init();

        getData();
    }

    private void init() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new SevenDaysAdapter(this, Temp_SevenDays);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new SevenDaysAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Clears every day's check flag first, so exactly one day is marked after the tap.
                for (int j = 0; j < Temp_SevenDays.size(); j++) {
                    Temp_SevenDays.get(j).setCheck(0);
                }
                Temp_SevenDays.get(position).setCheck(1);
                Params.week = Temp_SevenDays.get(position).getWeek();
                Time_str = Temp_SevenDays.get(position).getDateString();
                // Dropping the slot id means a slot picked on another day is not kept: after
                // switching day, confirm refuses until a slot of this day is tapped.
                Params.time_id = "";
                Temp_Times.clear();
                // The slot beans keep their check flag from earlier taps, so the new day's slots
                // are reset after they are copied in.
                Temp_Times.addAll(Temp_SevenDays.get(position).getOrderTimes());
                for (int j = 0; j < Temp_Times.size(); j++) {
                    Temp_Times.get(j).setCheck(0);
                }
                // Only the first day, index 0, gets the today prefix before its week text; other
                // days show the week text alone.
                if (position == 0) {
                    tvChoosetimeToday.setText("今天" + "  " + Temp_SevenDays.get(position).getWeek());
                } else {
                    tvChoosetimeToday.setText(Temp_SevenDays.get(position).getWeek());
                }
                Params.dateRecord = Temp_SevenDays.get(position).getDateRecord();

                mAdapter.notifyDataSetChanged();
                adapter.notifyDataSetChanged();
            }
        });

        adapter = new TimeAdapter(Temp_Times);
        gvChoosetimeTime.setAdapter(adapter);
        gvChoosetimeTime.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                // Unmarks all slots so at most one stays highlighted.
                for (int j = 0; j < Temp_Times.size(); j++) {
                    Temp_Times.get(j).setCheck(0);
                }

                // Only slots with isAble 1 get highlighted and picked. Tapping an unavailable slot
                // clears the pick, so confirm refuses it.
                Params.time_id = "";
                if (Temp_Times.get(position).getIsAble() == 1) {
                    Temp_Times.get(position).setCheck(1);
                    Params.time_id = "" + Temp_Times.get(position).getTimeId();
                    Params.Time_strtime = Temp_Times.get(position).getTimeString();
                }

                adapter.notifyDataSetChanged();
            }
        });
    }

    public void getData() {
        // Asks for the bookable dates of the community named by the "storeId" extra; no token
        // header is sent, unlike in getChangeTimeData.
        Request<String> request = NoHttp.createStringRequest(HttpIP.YuYueTime, Const.POST);
        request.add("communityId", getIntent().getStringExtra("storeId"));
        CallServer.getRequestInstance().add(ChooseQuJianTimeActivity.this, 0, request,
                new CustomHttpListener(this, true, YuYueTimeM.class) {
                    @Override
                    public void doWork(Object data, boolean isSuccess) {
                        YuYueTimeM result = (YuYueTimeM) data;

                        // getData runs once from onCreate, so the lists start empty. The first day
                        // is preselected, so an empty dates list leaves both lists empty.
                        Temp_SevenDays.addAll(result.getObject().getDates());
                        if (Temp_SevenDays.isEmpty())
                            return;
                        Temp_SevenDays.get(0).setCheck(1);
                        tvChoosetimeToday.setText("今天" + "  " + Temp_SevenDays.get(0).getWeek());
                        Time_str = Temp_SevenDays.get(0).getDateString();
                        Temp_Times.addAll(Temp_SevenDays.get(0).getOrderTimes());

                        // Fills Params for the preselected day the same way a day tap does, except
                        // that time_id is not touched here.
                        Params.dateRecord = Temp_SevenDays.get(0).getDateRecord();
                        Params.week = Temp_SevenDays.get(0).getWeek();

                        mAdapter.notifyDataSetChanged();
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFinally(JSONObject object) throws JSONException {
                        super.onFinally(object);
                        // Any reply whose msgcode is not "100" shows its msg text as a toast.
                        if (!"100".equals(object.getString("msgcode")))
                            CommonUtil.showToask(ChooseQuJianTimeActivity.this, object.getString("msg"));
                    }
                }, true, true);
    }

    /**
     * Posts the order from the "orderId" extra with the day and slot held in Params, authorised by
     * the stored token. show is passed as the last argument of the request queue call, where
     * getData passes true.
     */
    public void getChangeTimeData(Boolean show) {
        Request<String> request = NoHttp.createStringRequest(HttpIP.OrderChangeTime, Const.POST);
        request.addHeader("token", PreferencesUtils.getString(this, "token"));
        request.add("orderId", getIntent().getStringExtra("orderId"));
        request.add("dateRecord", Params.dateRecord);
        request.add("timeId", Params.time_id);
        request.add("week", Params.week);

        CallServer.getRequestInstance().add(ChooseQuJianTimeActivity.this, 0, request,
                new CustomHttpListener(this, true, CommonM.class) {
                    @Override
                    public void doWork(Object data, boolean isSuccess) {

                        // The reply body is not read: both refresh flags are raised and the screen
                        // closes.
                        Params.NeedRefresh = 1;
                        Params.NeedRefresh_two = 1;
                        ChooseQuJianTimeActivity.this.finish();
                    }

                    @Override
                    public void onFinally(JSONObject object) throws JSONException {
                        super.onFinally(object);
                        if (!"100".equals(object.getString("msgcode")))
                            CommonUtil.showToask(ChooseQuJianTimeActivity.this, object.getString("msg"));
                    }
                }, true, show);
    }

    @Override
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.tv_choosetime_ok:
                // Confirm needs both a day (week) and an available slot (time_id); time_id is
                // empty after every day change and after a tap on an unavailable slot.
                if (TextUtils.isEmpty(Params.week)
                        || TextUtils.isEmpty(Params.time_id)) {
                    CommonUtil.showToask(ChooseQuJianTimeActivity.this, "请选择取件时间！");
                    return;
                }

                // Display text is the date, then the week in parentheses, then the slot text; e.g.
                // date D, week W and slot T give "D(W)T".
                Params.time_string = Time_str + "(" + Params.week + ")" + Params.Time_strtime;

                // With a non-empty "FromOrder" extra, the change is sent to the server and the
                // screen closes in its callback; otherwise it closes at once.
                if (!TextUtils.isEmpty(getIntent().getStringExtra("FromOrder")))
                    getChangeTimeData(true);
                else
                    finish();
                break;
        }
    }

    /**
     * Grid adapter over Temp_Times; item ids are just positions.
     */
    class TimeAdapter extends BaseAdapter {
        private List<YuYueTimeM.ObjectBean.DatesBean.OrderTimesBean> list;

        public TimeAdapter(List<YuYueTimeM.ObjectBean.DatesBean.OrderTimesBean> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            // A new item view is inflated on every call, so the recycled view passed in is not
            // reused.
            view = getLayoutInflater().inflate(R.layout.item_textwithedgray, null);
            TextView tv_item = (TextView) view.findViewById(R.id.tv_item_gray);

            tv_item.setText(list.get(position).getTimeString());

            if (list.get(position).getCheck() == 1) {
                tv_item.setBackgroundResource(R.drawable.ed_mainline);
                tv_item.setTextColor(getResources().getColor(R.color.MainColor));
            } else {
                tv_item.setBackgroundResource(R.drawable.ed);
                tv_item.setTextColor(getResources().getColor(R.color.FirstTextColor));
            }

            // Applied after the checked style, so an unavailable slot always looks dimmed,
            // whatever its check flag.
            if (list.get(position).getIsAble() == 0) {
                tv_item.setBackgroundResource(R.drawable.ed_light);
                tv_item.setTextColor(getResources().getColor(R.color.ThirdTextColor));
            }

            return view;
        }


    }
}
