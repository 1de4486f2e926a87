/*
 * Shows the price list for one selected type group as a vertical list. onCreate takes the group
 * list and a string index from the arguments, and onCreateView inflates and binds the layout and
 * attaches the adapter. It then posts the chosen group's typeGroupId to the price list endpoint.
 * On success the response's groups replace the contents of Temp_list, which the adapter holds as
 * its data, and the adapter is notified. Each row shows a type name with one inflated child view
 * per product.
 */
package com.selnolin.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnolin.demon.PriceListM;
import com.selnolin.demon.ZhuanYeCleanFirstTypeM;
import com.selnolin.naibaxiyi.R;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;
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

public class DaoHnagFragment extends Fragment {

    @BindView(R.id.recyclerView_daohang)
    RecyclerView mRecyclerView;
    int index;
    private View fview;
    private LinearLayoutManager linearLayoutManager;
    private ListViewAdapter listadapter;
    /**
     * The adapter is built over this same list object, so it must only be changed in place
     * (clear/addAll); reassigning it would leave the adapter showing the old list.
     */
    private List<PriceListM.ObjectBean.TypeGroupBean> Temp_list = new ArrayList<>();
    /**
     * Set only when arguments exist; onCreateView picks one entry from it by index.
     */
    private List<ZhuanYeCleanFirstTypeM.ObjectBean.TypeGroupBean> Temp_list_f;

    public static DaoHnagFragment instantiation() {
        return new DaoHnagFragment();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The first element of the "Cleandata" array is itself the whole group list, cast
            // unchecked to the group type.
            List list = getArguments().getParcelableArrayList("Cleandata");
            Temp_list_f = (List<ZhuanYeCleanFirstTypeM.ObjectBean.TypeGroupBean>) list.get(0);
            // index arrives as a string; a non-numeric value makes parseInt throw
            // NumberFormatException.
            index = Integer.parseInt(getArguments().getString("index"));
        }
    }

    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        fview = inflater.inflate(R.layout.fragment_daohang, null);
        ButterKnife.bind(this, fview);
        // init must run before getData so listadapter exists by the time the response callback
        // calls notifyDataSetChanged.
        init(fview);
        // Needs onCreate to have found arguments; otherwise Temp_list_f is still null when it is
        // read here.
        getData(Temp_list_f.get(index).getTypeGroupId());
        return fview;
    }

    private void init(View view) {
        linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        //初始化
        listadapter = new ListViewAdapter(getActivity(), R.layout.item_price, Temp_list);
        mRecyclerView.setAdapter(listadapter);

    }

    private void getData(String typeGroupId) {
        Request request = NoHttp.createStringRequest(HttpIP.PriceList, Const.POST);
        request.add("typeGroupId", typeGroupId);
        CallServer.getRequestInstance().add(getActivity(), 0,
                request, new CustomHttpListener(getActivity(), true, PriceListM.class) {
                    @Override
                    public void doWork(Object data, boolean isByCache) {
                        PriceListM model = (PriceListM) data;
                        // Clearing first means a repeated load replaces the old groups instead of
                        // appending duplicates.
                        Temp_list.clear();//清空
                        Temp_list.addAll(model.getObject().getTypeGroup());
                        listadapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onFinally(JSONObject jsonObject) throws JSONException {
                        super.onFinally(jsonObject);
                    }
                },
                true,
                false);
    }

    private class ListViewAdapter extends CommonAdapter<PriceListM.ObjectBean.TypeGroupBean> {

        public ListViewAdapter(Context context, int layoutId, List<PriceListM.ObjectBean.TypeGroupBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        public void convert(ViewHolder holder, PriceListM.ObjectBean.TypeGroupBean bean) {
            TextView tvType = (TextView) holder.getView(R.id.tv_priceitem_type);
            LinearLayout itemLi = (LinearLayout) holder.getView(R.id.li_priceitem_setadd);
            // Row views are recycled, so the product views added for a previously bound group are
            // removed before this group's are added.
            itemLi.removeAllViews();
            tvType.setText(bean.getTypeName());
            // One child view per product; with 3 products, indices 0 and 1 keep their divider line
            // and index 2, the last, hides it.
            for (int i = 0; i < bean.getProducts().size(); i++) {
                View view_item = getActivity().getLayoutInflater().inflate(R.layout.item_item_pricelist, null);
                TextView tv_itemitem_name = (TextView) view_item.findViewById(R.id.tv_itemitem_name);
                TextView tv_itemitem_price = (TextView) view_item.findViewById(R.id.tv_itemitem_price);
                TextView tv_itemitem_time = (TextView) view_item.findViewById(R.id.tv_itemitem_time);
                View view_itemitem_line = view_item.findViewById(R.id.view_itemitem_line);
                tv_itemitem_name.setText(bean.getProducts().get(i).getProductName());
                tv_itemitem_price.setText(bean.getProducts().get(i).getUnitPriceStr());
                // The period is shown with the suffix "天" appended.
                tv_itemitem_time.setText(bean.getProducts().get(i).getPeriod() + "天");
                if (i == bean.getProducts().size() - 1) {
                    view_itemitem_line.setVisibility(View.GONE);
                } else {
                    view_itemitem_line.setVisibility(View.VISIBLE);
                }
                itemLi.addView(view_item);
            }
        }
    }
}
