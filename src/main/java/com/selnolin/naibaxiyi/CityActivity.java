/*
 * Lists the stores of the area given by the areaId extra and handles a tap on one. onCreate builds
 * the list and calls getShiData, whose response fills the shared list; a tap saves the store name
 * and calls getQuData, which writes the chosen area into static Params fields. getQuData then
 * either opens QuActivity for a result, when the store has communities, or records the store id as
 * the final pick. A 200 result from below is passed straight up to this activity's caller.
 */
package com.selnolin.naibaxiyi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnolin.demon.CityListM;
import com.selnolin.demon.ServiceCommunity;
import com.selnolin.utils.Params;
import com.yolanda.nohttp.NoHttp;
import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;
import share.HttpIP;

public class CityActivity extends BaseActivity {

    @BindView(R.id.tv_area_sheng)
    TextView tvAreaSheng;
    @BindView(R.id.lv_city_list)
    RecyclerView mRecyclerView;
    private AreaAdapter adapter;
    /**
     * Handed to AreaAdapter in init_title and afterwards only appended to.
     */
    private List<CityListM.ObjectBean.StoreListBean> list = new ArrayList<CityListM.ObjectBean.StoreListBean>();
    /**
     * Set by a row tap and read in getQuData's callback, so a response uses the values of the most
     * recent tap.
     */
    private String id_city;
    private String title_city;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city);
        ButterKnife.bind(this);
        init_title();
        LayBack();
        AddActivity(this);
        AddareaActivity(this);
        ChangLayTitle("选择分点");

        getShiData();
    }

    public void init_title() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new AreaAdapter(this, R.layout.item_area_list, list);
        mRecyclerView.setAdapter(adapter);
        tvAreaSheng.setText(getIntent().getStringExtra("title_province"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The request code is not checked: any child returning 200 with data makes this screen
        // forward that same intent as its own result and close.
        if (resultCode == 200 && data != null) {
            setResult(200, data);
            onBackPressed();
        }
    }

    private void getShiData() {
        mRequest = NoHttp.createStringRequest(HttpIP.GetServiceDirection, Const.POST);
        mRequest.add("areaId", getIntent().getStringExtra("areaId"));

        CallServer.getRequestInstance().add(CityActivity.this, 0, mRequest, new CustomHttpListener<CityListM>
                (this, true, CityListM.class) {

            @Override
            public void doWork(CityListM cityListM, boolean isFromCache) {
                // Taken before appending so the insert notification starts at the first new row;
                // e.g. with an empty list and 5 stores returned, start is 0 and list.size() is 5.
                int start = adapter.getItemCount();
                list.addAll(cityListM.getObject().getStoreList());
                adapter.notifyItemRangeInserted(start, list.size());
            }

            @Override
            public void onFinally(JSONObject jsonObject) throws JSONException {
                super.onFinally(jsonObject);
            }
        }, true, true);
    }


    /**
     * 获取区
     */

    private void getQuData(String area, final String id) {
        mRequest = NoHttp.createStringRequest(HttpIP.GetServiceCommunity, Const.POST);
        mRequest.add("areaId", area);
        mRequest.add("directionMark", id);

        CallServer.getRequestInstance().add(CityActivity.this, 0, mRequest, new CustomHttpListener<ServiceCommunity>
                (this, true, ServiceCommunity.class) {

            @Override
            public void doWork(ServiceCommunity serviceCommunity, boolean isFromCache) {
                // Joined as province + store name + a space; e.g. province A and store B give "AB
                // ", while Area_withnocity gives "B ".
                Params.Area = getIntent().getStringExtra("title_province") + title_city + " ";
                Params.Area_withnocity = title_city + " ";

                // Communities mean there is another level to choose from; an empty list makes this
                // store the final choice.
                if (serviceCommunity.getObject().getCommunityList().size() > 0) {
                    // Reuses this activity's own intent, so all its extras travel on, and
                    // retargets it at QuActivity; id_city and directionMark both get the tapped
                    // store id.
                    Intent intent = getIntent();
                    intent.setClass(CityActivity.this, QuActivity.class);
                    intent.putExtra("areaId", getIntent().getStringExtra("areaId"));
                    intent.putExtra("id_city", id);
                    intent.putExtra("directionMark", id);// 选择的第二层的id
                    intent.putExtra("title_city", title_city);
                    intent.putExtra("per", getIntent().getStringExtra("per"));
                    startActivityForResult(intent, 100);
                } else {
                    // Flags the selection as complete and stores the store id in two Params
                    // fields.
                    Params.Area_success = 1;
                    Params.Area_quid = id;
                    Params.address_storeIdid = id;// 获取2层direct
                    clearareaActivity();
                }
            }

            @Override
            public void onFinally(JSONObject jsonObject) throws JSONException {
                super.onFinally(jsonObject);
            }
        }, true, true);
    }


    private class AreaAdapter extends CommonAdapter<CityListM.ObjectBean.StoreListBean> {
        public AreaAdapter(Context context, int layoutId, List<CityListM.ObjectBean.StoreListBean> mList) {
            super(context, layoutId, mList);
        }

        @Override
        public void convert(ViewHolder holder, final CityListM.ObjectBean.StoreListBean info) {
            holder.setText(R.id.tv_brand_item_title, info.getStoreName());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // id_city holds the areaId extra rather than a store id; the store id becomes
                    // a String by concatenation with an empty string.
                    id_city = getIntent().getStringExtra("areaId");
                    title_city = info.getStoreName();
                    getQuData(id_city, info.getStoreId() + "");
                }
            });
        }
    }
}
