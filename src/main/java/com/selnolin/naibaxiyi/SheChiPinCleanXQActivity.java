/*
 * Keeps one list, Temp_List, which the adapter, the row-click toggle, the price total and the
 * booking button all read. onCreate binds the views, then init wires the adapter and shows a
 * starting total of ¥0.0-0.0 until getData replaces the list with the server's items. Every change
 * to a check flag or to the list is followed by notifyDataSetChanged and showPrice, so the rows
 * and the total stay in step. The booking button copies the ticked items into a shared static list
 * before starting the next screen.
 */
package com.selnolin.naibaxiyi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnolin.demon.CleanTypeListM;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.ImgDataUtil;
import com.selnolin.utils.Params;
import com.selnolin.views.MyListView;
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
 * One luxury-care type (from ZhuanYeQingXisheChiPinFragment, extras "title", "Service",
 * "typeGroupId", "proTypeId", "pic"): its picture and service text, and the items of that type
 * (HttpIP.GetCleanTypeList) to tick. Each item has a price range, unitPriceStr to
 * ceilingPriceStr; the sum over the ticked items is shown at the bottom. "预约管家" puts the ticked
 * items (check == 1) into Params.Temp_GWCSCPList and opens YuYueGuanJiaActivity, which books them.
 */
public class SheChiPinCleanXQActivity extends BaseActivity {

    @BindView(R.id.imv_scpxq_pic)
    ImageView imvScpxqPic;
    @BindView(R.id.tv_scpxq_service)
    TextView tvScpxqService;
    @BindView(R.id.lv_scpxq_goods)
    MyListView lvScpxqGoods;
    @BindView(R.id.tv_scpxq_price)
    TextView tvScpxqPrice;

    /**
     * Items carry their own check flag, so the selection lives in these objects rather than in the
     * list view.
     */
    private List<CleanTypeListM.ObjectBean.ProductsBean> Temp_List = new ArrayList<>();
    private GoodsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_she_chi_pin_clean_xq);
        ButterKnife.bind(this);

        ChangLayTitle(getIntent().getStringExtra("title"));
        AddActivity(this);
        LayBack();

        init();
        getData();
    }

    private void init() {
        // The "pic" extra is a path appended to the image base address.
        ImgDataUtil.loadImage(this, HttpIP.Base_IpIMage + getIntent().getStringExtra("pic"), imvScpxqPic);
        tvScpxqService.setText(getIntent().getStringExtra("Service"));

        adapter = new GoodsAdapter();
        lvScpxqGoods.setAdapter(adapter);
        lvScpxqGoods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is used as an index into Temp_List, the same list the adapter counts.
                CleanTypeListM.ObjectBean.ProductsBean item = Temp_List.get(position);
                // Any value other than 1 counts as unticked and becomes 1, and a ticked item goes
                // back to 0.
                item.setCheck(item.getCheck() == 1 ? 0 : 1);
                adapter.notifyDataSetChanged();
                showPrice();
            }
        });
        // The list is still empty here, so this shows ¥0.0-0.0 until the data arrives.
        showPrice();
    }

    /**
     * Loads the items of this type.
     */
    private void getData() {
        Request<String> request = NoHttp.createStringRequest(HttpIP.GetCleanTypeList, Const.POST);
        request.add("typeGroupId", getIntent().getStringExtra("typeGroupId"));
        request.add("proTypeId", getIntent().getStringExtra("proTypeId"));
        // The reply is parsed into CleanTypeListM. doWork replaces the list wholesale, so earlier
        // ticks are lost on a reload, and the total is recomputed from the new items.
        CallServer.getRequestInstance().add(this, 0, request, new CustomHttpListener<CleanTypeListM>(this, true, CleanTypeListM.class) {
            @Override
            public void doWork(CleanTypeListM cleanTypeListM, boolean isSuccess) {
                Temp_List.clear();
                Temp_List.addAll(cleanTypeListM.getObject().getProducts());
                adapter.notifyDataSetChanged();
                showPrice();
            }

            @Override
            public void onFinally(JSONObject jsonObject) throws JSONException {
                super.onFinally(jsonObject);
                // msgcode "100" raises no toast; any other code shows the server's msg as a toast.
                if (!"100".equals(jsonObject.getString("msgcode")))
                    CommonUtil.showToask(SheChiPinCleanXQActivity.this, jsonObject.getString("msg"));
            }
        }, true, true);
    }

    /**
     * The price range of the ticked items, summed as YuYueGuanJiaActivity does: "¥120.0-300.0".
     */
    private void showPrice() {
        double price1 = 0.0;
        double price2 = 0.0;
        for (int i = 0; i < Temp_List.size(); i++) {
            if (Temp_List.get(i).getCheck() == 1) {
                // Prices arrive as strings and each is parsed, so a non-numeric string throws
                // NumberFormatException. For example, ticked items 30-80 and 45.5-60 give price1
                // 75.5 and price2 140.0, shown as ¥75.5-140.0.
                price1 += Double.parseDouble(Temp_List.get(i).getUnitPriceStr());
                price2 += Double.parseDouble(Temp_List.get(i).getCeilingPriceStr());
            }
        }
        // The doubles print through string concatenation, so whole sums keep a trailing .0 and
        // sums such as 0.1+0.2 can show binary rounding digits.
        tvScpxqPrice.setText("¥" + price1 + "-" + price2);
    }

    @Override
    public void doClick(View view) {
        super.doClick(view);
        switch (view.getId()) {
            case R.id.tv_scpxq_ok:
                // Collects the ticked items in list order. An empty choice stops with a toast and
                // leaves the shared list untouched.
                List<CleanTypeListM.ObjectBean.ProductsBean> chosen = new ArrayList<>();
                for (int i = 0; i < Temp_List.size(); i++) {
                    if (Temp_List.get(i).getCheck() == 1) {
                        chosen.add(Temp_List.get(i));
                    }
                }
                if (chosen.size() == 0) {
                    CommonUtil.showToask(SheChiPinCleanXQActivity.this, "请选择您要护理的物品！");
                    return;
                }
                // The booking screen reads exactly this choice.
                Params.Temp_GWCSCPList.clear();
                // Clearing first means leftovers from an earlier visit never mix in. The same item
                // objects are added, not copies.
                Params.Temp_GWCSCPList.addAll(chosen);
                startActivity(new Intent(SheChiPinCleanXQActivity.this, YuYueGuanJiaActivity.class));
                break;
        }
    }

    /**
     * Builds each row from Temp_List. The checkbox mirrors the item's flag and is redrawn on every
     * notifyDataSetChanged.
     */
    private class GoodsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return Temp_List.size();
        }

        @Override
        public Object getItem(int position) {
            return Temp_List.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions double as ids, so ids change whenever the list is replaced.
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // Recycled rows are reused, so every view below is set again, checkbox included, and
            // no other item's values carry over.
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.activity_she_chi_pin_clean_xq_item, parent, false);
            }
            ImageView imvIcon = (ImageView) view.findViewById(R.id.imv_scpxq_item_icon);
            TextView tvName = (TextView) view.findViewById(R.id.tv_scpxq_item_name);
            TextView tvPrice = (TextView) view.findViewById(R.id.tv_scpxq_item_price);
            CheckBox cbCheck = (CheckBox) view.findViewById(R.id.cb_scpxq_item);

            CleanTypeListM.ObjectBean.ProductsBean item = Temp_List.get(position);
            ImgDataUtil.loadClothImage(SheChiPinCleanXQActivity.this, HttpIP.Base_IpIMage + item.getProductIcon(), imvIcon);
            tvName.setText(item.getProductName());
            tvPrice.setText("¥" + item.getUnitPriceStr() + "-" + item.getCeilingPriceStr());
            cbCheck.setChecked(item.getCheck() == 1);
            return view;
        }
    }
}
