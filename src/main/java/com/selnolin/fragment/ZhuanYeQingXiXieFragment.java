/*
 * Shows the products of one type group and keeps them in step with the shared cart list
 * Params.Temp_GWCList. A horizontal strip of subtype tabs drives getListData, which fills
 * Temp_List, the list behind the product grid. Tapping a grid item adds to or raises a cart entry,
 * and the cart popup's plus, minus and checkbox controls change entries in place. Quantities are
 * copied between grid products and cart entries by matching product id. GetGWCNum totals the
 * entries whose isChoose is 0, stores the sum in yg_price and writes the price label, so it is
 * called after every change. A "jason.broadcast" intent with attid 1 resyncs the view through
 * setChoose.
 */
package com.selnolin.fragment;

import dramerix.NXHooldeView;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnolin.adapter.BaseLoadMoreHeaderAdapter;
import com.selnolin.adapter.GalleryAdapter;
import com.selnolin.demon.CleanTypeListM;
import com.selnolin.demon.ZhuanYeCleanFirstTypeM;
import com.selnolin.naibaxiyi.R;
import com.selnolin.naibaxiyi.YuYueQuJianActivity;
import com.selnolin.naibaxiyi.ZYQXCanPicActivity;
import com.selnolin.naibaxiyi.ZhuanYeQingXiActivity;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.ImgDataUtil;
import com.selnolin.utils.Params;
import com.selnolin.utils.Tools;
import com.selnolin.views.CustomGridView;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import receiver.RMService;

import share.Const;
import share.HttpIP;

public class ZhuanYeQingXiXieFragment extends Fragment implements View.OnClickListener {

    @BindView(R.id.li_clean_stype)
    RecyclerView mRecyclerView;
    @BindView(R.id.gv_clean)
    CustomGridView gvClean;
    @BindView(R.id.imv_gwc_bo)
    ImageView imvGwcBo;
    @BindView(R.id.tv_gwc_num)
    TextView tvGwcNum;
    @BindView(R.id.re_showgwc)
    RelativeLayout reShowgwc;
    @BindView(R.id.li_fuwu_bottom)
    LinearLayout liFuwuBottom;
    @BindView(R.id.tv_clean_price)
    TextView tvCleanPrice;
    @BindView(R.id.tv_gwc_qj)
    TextView tvGwcQj;
    @BindView(R.id.tv_gwc_clean)
    TextView tvGwcClean;
    @BindView(R.id.tv_gwc_close)
    TextView tvGwcClose;
    @BindView(R.id.li_gwc)
    LinearLayout liGwc;
    @BindView(R.id.li_gwc_list)
    RecyclerView liGwcList;
    @BindView(R.id.view_bottom)
    View viewBottom;

    /**
     * Type groups taken from the "Cleandata" argument; index picks the group this fragment shows.
     */
    private List<ZhuanYeCleanFirstTypeM.ObjectBean.TypeGroupBean> Temp_list_f;
    private int index;
    private LinearLayout li_bottom_buttom;       // 购物车按钮
    private LinearLayout li_xjf_top, li_titile, li_bantouming;

    private PCXQAdapter gwcAdapter;
    private CleanAdapter adapter;
    private View fview;
    /**
     * Total price of the chosen cart entries. Only GetGWCNum writes it, and the checkout button
     * reads it.
     */
    private double yg_price;

    /**
     * Subtypes of the selected group, shown by the tab strip. The entry whose check is 1 is the
     * selected tab.
     */
    ArrayList<ZhuanYeCleanFirstTypeM.ObjectBean.TypeGroupBean.ProTypesBean> Temp_id = new ArrayList<>();
    /**
     * Products of the selected subtype. CleanAdapter holds this same list object, so clear/addAll
     * followed by notifyDataSetChanged updates the grid.
     */
    ArrayList<CleanTypeListM.ObjectBean.ProductsBean> Temp_List = new ArrayList<>();

    private GalleryAdapter mAdapter;
    private Timer autoUpdate;
    /**
     * Stays 0 until the first add animation runs, then becomes 1; it picks the animation's end
     * point in addAction.
     */
    private int First;


    public static ZhuanYeQingXiXieFragment instantiation() {
        return new ZhuanYeQingXiXieFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The first element of the argument list is itself cast to the group list. The bundle
            // must hold at least one element, "index" must parse to an in-range int, and that
            // group needs at least one subtype, or this block throws.
            Temp_list_f = (List) getArguments().getParcelableArrayList("Cleandata").get(0);
            index = Integer.parseInt(getArguments().getString("index"));
            Temp_id.addAll(Temp_list_f.get(index).getProTypes());
            Temp_id.get(0).setCheck(1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fview = inflater.inflate(R.layout.fragment_zhuanyeqingxi, null);
        ButterKnife.bind(this, fview);
        init(fview);
        setGWCData();

        // Temp_id lives as long as the fragment, so every view creation resets the checks and
        // selects the first tab again.
        for (int i = 0; i < Temp_id.size(); i++) {
            Temp_id.get(i).setCheck(0);
        }
        Temp_id.get(0).setCheck(1);
        // The first load passes false for showLoading; later tab taps pass true.
        getListData(Temp_list_f.get(index).getTypeGroupId(), Temp_id.get(0).getProTypeId(), false);
        return fview;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with registerReceiver in init, so each view creation registers the receiver once
        // and each view destruction removes it.
        getActivity().unregisterReceiver(broadcastReceiver);
    }

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The intent must carry extras; only attid 1 triggers a resync.
            if (intent.getExtras().getInt("attid") == 1) {
                setChoose();
            }
        }
    };


    /**
     * Copies each cart entry's quantity onto the grid product with the same id, because fetched
     * products and cart entries may be different objects. Example: the cart holds id A with num 3,
     * and a fresh Temp_List has A with num 0, which becomes 3. It then closes the popup and marks
     * every entry chosen.
     */
    public void setChoose() {
        if (Params.Temp_GWCList.size() > 0) {
            for (int i = 0; i < Params.Temp_GWCList.size(); i++) {
                for (int j = 0; j < Temp_List.size(); j++) {
                    if (Params.Temp_GWCList.get(i).getProductId().equals(Temp_List.get(j).getProductId())) {
                        Temp_List.get(j).setNum(Params.Temp_GWCList.get(i).getNum());
                    }
                }
            }

            if (adapter != null)
                adapter.notifyDataSetChanged();
        }

        // Badge and bottom bar are updated only when both views exist. An empty cart hides the
        // bar.
        if (tvGwcNum != null && li_bottom_buttom != null) {
            if (Params.Temp_GWCList.size() > 0) {
                tvGwcNum.setVisibility(View.VISIBLE);
                tvGwcNum.setText(GetGWCNum() + "");
                li_bottom_buttom.setVisibility(View.VISIBLE);
            } else {
                li_bottom_buttom.setVisibility(View.GONE);
            }
        }
        liGwc.setVisibility(View.GONE);
        li_bantouming.setVisibility(View.GONE);

        // Marking every entry chosen (isChoose 0) makes the GetGWCNum call below count the whole
        // cart.
        for (int i = 0; i < Params.Temp_GWCList.size(); i++) {
            Params.Temp_GWCList.get(i).setIsChoose(0);
        }
        // Recomputes the total and the badge after the selection reset.
        tvGwcNum.setText(GetGWCNum() + "");
        gwcAdapter.notifyDataSetChanged();
    }


    /**
     * Starts RMService and registers the receiver before the adapters are built. li_titile and
     * li_bantouming come from the host activity's layout, so the host must be a
     * ZhuanYeQingXiActivity or the cast throws.
     */
    private void init(View view) {
        Intent intent = new Intent(getActivity(), RMService.class);
        getActivity().startService(intent);
        IntentFilter mfilter = new IntentFilter("jason.broadcast");
        getActivity().registerReceiver(broadcastReceiver, mfilter);

        adapter = new CleanAdapter(Temp_List);
        gvClean.setAdapter(adapter);
        gvClean.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });


        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(manager);
        // The tab adapter gets Temp_id itself, so changes to check flags show after
        // notifyDataSetChanged.
        mAdapter = new GalleryAdapter(getActivity(), Temp_id);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new GalleryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Single selection: every flag is cleared, then the tapped tab is set, and its
                // products are fetched with loading shown.
                for (int j = 0; j < Temp_id.size(); j++) {
                    Temp_id.get(j).setCheck(0);
                }
                Temp_id.get(position).setCheck(1);
                getListData(Temp_list_f.get(index).getTypeGroupId(), Temp_id.get(position).getProTypeId(), true);
                mAdapter.notifyDataSetChanged();
            }

        });
        setlistener();
        // li_bottom_buttom is assigned at the end of init. Anything that runs before this line
        // sees it as null.
        li_bottom_buttom = (LinearLayout) view.findViewById(R.id.li_bottom_buttom);
        li_xjf_top = (LinearLayout) view.findViewById(R.id.li_xjf_top);
        ZhuanYeQingXiActivity activity = (ZhuanYeQingXiActivity) getActivity();
        li_titile = (LinearLayout) activity.findViewById(R.id.li_titile);
        li_bantouming = (LinearLayout) activity.findViewById(R.id.li_bantouming);

    }

    public void setlistener() {
        reShowgwc.setOnClickListener(this);
        tvGwcQj.setOnClickListener(this);
        liFuwuBottom.setOnClickListener(this);
    }

    /**
     * Posts the group and subtype ids. On success the products replace Temp_List, and showLoading
     * is forwarded to CallServer.
     */
    private void getListData(String typeGroupId, String proTypeId, Boolean showLoading) {
        Request<String> request = NoHttp.createStringRequest(HttpIP.GetCleanTypeList, Const.POST);
        request.add("typeGroupId", typeGroupId);
        request.add("proTypeId", proTypeId);
        CallServer.getRequestInstance().add(getActivity(), 0, request, new CustomHttpListener<CleanTypeListM>
                (getActivity(), true, CleanTypeListM.class) {

            @Override
            public void onFinally(JSONObject object) throws JSONException {
                super.onFinally(object);
            }

            @Override
            public void doWork(CleanTypeListM result, boolean isCache) {
                // Clearing and refilling keeps the list object the grid adapter already holds.
                Temp_List.clear();
                Temp_List.addAll(result.getObject().getProducts());
                // Applies current cart quantities to the new products before the grid redraws.
                setChoose();

                adapter.notifyDataSetChanged();
            }
        }, true, showLoading);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.li_fuwu_bottom: // 服务小窍门
                startActivity(new Intent(getActivity(), ZYQXCanPicActivity.class));
                break;
            case R.id.re_showgwc:// 显示购物车
                // Opens only when the popup is hidden and the cart is not empty. All entries are
                // then reset to chosen, so the badge and price cover the whole cart.
                if (liGwc.getVisibility() == View.GONE && Params.Temp_GWCList.size() > 0) {
                    liGwc.setVisibility(View.VISIBLE);
                    gwcAdapter.notifyDataSetChanged();
                    li_bantouming.setVisibility(View.VISIBLE);

                    for (int i = 0; i < Params.Temp_GWCList.size(); i++) {
                        Params.Temp_GWCList.get(i).setIsChoose(0);
                    }

                    tvGwcNum.setText(GetGWCNum() + "");
                    gwcAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.tv_gwc_clean: // 清除列表
                ShowPopClear();
                break;
            case R.id.tv_gwc_close: // 关闭购物车弹窗
                // Closing the popup also resets every entry to chosen and refreshes both the cart
                // list and the grid.
                liGwc.setVisibility(View.GONE);
                li_bantouming.setVisibility(View.GONE);
                for (int i = 0; i < Params.Temp_GWCList.size(); i++) {
                    Params.Temp_GWCList.get(i).setIsChoose(0);
                }
                tvGwcNum.setText(GetGWCNum() + "");
                gwcAdapter.notifyDataSetChanged();

                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_gwc_qj: //去结算
                // Checkout opens only when Tools.isNotZero returns true for the price text;
                // otherwise the toast is shown. The price travels as Double's string form, e.g.
                // 33.0 becomes "33.0".
                if (Tools.isNotZero(yg_price + ""))
                {
                    Intent intent = new Intent(getActivity(), YuYueQuJianActivity.class);
                    intent.putExtra("price", yg_price + "");
                    startActivity(intent);
                } else
                    CommonUtil.showToask(getActivity(), "请选择您要预约的服务！");

                break;
            default:
                break;
        }
    }

    /**
     * 多选的recyclerview
     */
    public void setGWCData() {
        //设置Recyclerview
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        // The cart adapter is given Params.Temp_GWCList directly, so adds, removals and clears on
        // that shared list appear after notifyDataSetChanged.
        liGwcList.setLayoutManager(manager);
        gwcAdapter = new PCXQAdapter(getActivity(), liGwcList, Params.Temp_GWCList, R.layout.item_gwc);
        liGwcList.setAdapter(gwcAdapter);
        gwcAdapter.setOnItemClickListener(new BaseLoadMoreHeaderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });
        tvGwcClean.setOnClickListener(this);
        tvGwcClose.setOnClickListener(this);
    }


    /**
     * 获取购物车中的数量
     */
    public int GetGWCNum() {
        // Makes two passes over the cart and counts only entries with isChoose 0. Example: an
        // entry priced "12.5" with num 2 that is chosen, plus an unchosen one priced "8" with num
        // 1, gives count 2, yg_price 25.0 and the label "¥25.00". getUnitPriceStr must parse as a
        // double.
        int Temp_count = 0;
        for (int j = 0; j < Params.Temp_GWCList.size(); j++) {
            if (Params.Temp_GWCList.get(j).getIsChoose() == 0) {
                Temp_count = Temp_count + Params.Temp_GWCList.get(j).getNum();
            }
        }

        // Reset before summing, so repeated calls do not add onto the previous total.
        yg_price = 0.00;
        for (int i = 0; i < Params.Temp_GWCList.size(); i++) {
            if (Params.Temp_GWCList.get(i).getIsChoose() == 0) {
                yg_price = yg_price + Double.parseDouble(Params.Temp_GWCList.get(i).getUnitPriceStr()) * Params.Temp_GWCList.get(i).getNum();
            }
        }

        // The "0.00" pattern always shows two decimals; for example, 7.5 is shown as "7.50".
        DecimalFormat fnum = new DecimalFormat("0.00");
        tvCleanPrice.setText("¥" + fnum.format(yg_price));

        return Temp_count;
    }

    /**
     * 购物车清除
     */
    public void ShowPopClear() {
        // Shows a full-screen confirm popup. Cancel only dismisses it, while confirm empties the
        // cart and zeroes every grid quantity.
        View pop_view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_clear, null);
        TextView Pop_CANCEL, Pop_SURE;
        Pop_CANCEL = (TextView) pop_view.findViewById(R.id.tv_pop_cancel);
        Pop_SURE = (TextView) pop_view.findViewById(R.id.tv_pop_sure);

        final PopupWindow pop = new PopupWindow(pop_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setFocusable(true);

        pop.setBackgroundDrawable(new BitmapDrawable());// 使点击空白处消失
        pop.setOutsideTouchable(true);//设置PopupWindow可触摸
        // On API 24 and up the popup is placed at the window position just below li_titile. Older
        // versions anchor it with showAsDropDown on li_titile.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] location = new int[2];
            li_titile.getLocationInWindow(location);
            pop.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, location[1] + li_titile.getHeight());
        } else {
            pop.showAsDropDown(li_titile);
        }

        Pop_CANCEL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });

        Pop_SURE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
                // The shared cart is emptied in place, so the list the cart adapter holds becomes
                // empty.
                Params.Temp_GWCList.clear();
                gwcAdapter.notifyDataSetChanged();
                // Grid quantities are zeroed one by one, because grid products are separate
                // entries in Temp_List.
                for (int i = 0; i < Temp_List.size(); i++) {
                    Temp_List.get(i).setNum(0);
                }
                adapter.notifyDataSetChanged();
                liGwc.setVisibility(View.GONE);
                tvGwcNum.setVisibility(View.GONE);
                li_bottom_buttom.setVisibility(View.GONE);
                li_bantouming.setVisibility(View.GONE);

                adapter.notifyDataSetChanged();
            }


        });
    }


    /**
     * Grid adapter over Temp_List. Each row shows the product's icon, name, price and, when
     * nonzero, its quantity.
     */
    class CleanAdapter extends BaseAdapter {
        private List<CleanTypeListM.ObjectBean.ProductsBean> list;

        public CleanAdapter(List<CleanTypeListM.ObjectBean.ProductsBean> list) {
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
        public View getView(final int position, View convertView, ViewGroup parent) {

            View inflate = getActivity().getLayoutInflater().inflate(R.layout.item_clean, null);
            ImageView imvPic = (ImageView) inflate.findViewById(R.id.imv_citem_pic);
            TextView tvNum = (TextView) inflate.findViewById(R.id.tv_num);
            LinearLayout liItemClean = (LinearLayout) inflate.findViewById(R.id.li_item_clean);
            TextView tvName = (TextView) inflate.findViewById(R.id.tv_citem_name);
            TextView tvPrice = (TextView) inflate.findViewById(R.id.tv_citem_price);
            ImgDataUtil.loadClothImage(ZhuanYeQingXiXieFragment.this.getActivity(), HttpIP.Base_IpIMage + list.get(position).getProductIcon(), imvPic);
            tvPrice.setText("¥" + list.get(position).getUnitPriceStr());
            tvName.setText(list.get(position).getProductName());
            // The quantity badge appears only for a nonzero count, written as, for example, "x3".
            if (list.get(position).getNum() != 0) {
                tvNum.setVisibility(View.VISIBLE);
                tvNum.setText("x" + list.get(position).getNum());
            } else {
                tvNum.setVisibility(View.GONE);
            }
            liItemClean.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Raises the product's count by one. If a cart entry has the same id, that
                    // entry takes the new count; otherwise the count is set to 1 and this product
                    // object itself is appended to the cart. Example: a product not in the cart
                    // with num 0 goes to 1 and is added.
                    Temp_List.get(position).setNum(Temp_List.get(position).getNum() + 1);
                    int TempCount = 0;

                    for (int j = 0; j < Params.Temp_GWCList.size(); j++) {
                        if (Temp_List.get(position).getProductId().equals(Params.Temp_GWCList.get(j).getProductId())) {
                            Params.Temp_GWCList.get(j).setNum(Temp_List.get(position).getNum());
                            TempCount = 1;
                        }
                    }
                    // TempCount stays 0 only when no cart entry matched the product id.
                    if (TempCount == 0) {
                        Temp_List.get(position).setNum(1);
                        Params.Temp_GWCList.add(Temp_List.get(position));
                    }

                    // The badge and bottom bar are shown here, since the cart now holds at least
                    // one entry.
                    tvGwcNum.setVisibility(View.VISIBLE);
                    li_bottom_buttom.setVisibility(View.VISIBLE);
                    tvGwcNum.setText(GetGWCNum() + "");
                    adapter.notifyDataSetChanged();
                    gwcAdapter.notifyDataSetChanged();
                    // Runs the add animation starting from the tapped item.
                    addAction(v);

                }
            });
            return inflate;
        }
    }


    /**
     * 自定义保洁购物车列表的Adapter
     */
    public class PCXQAdapter extends BaseLoadMoreHeaderAdapter<CleanTypeListM.ObjectBean.ProductsBean> {

        /**
         * Cart popup adapter. Each row's buttons change the entry at the holder's layout position
         * and mirror the new count onto the grid.
         */
        public PCXQAdapter(Context context, RecyclerView recyclerView, List<CleanTypeListM.ObjectBean.ProductsBean> list, int layoutID) {
            super(context, recyclerView, list, layoutID);
        }

        @Override
        public void convert(final Context context, final RecyclerView.ViewHolder holder, CleanTypeListM.ObjectBean.ProductsBean bean) {
            final CheckBox cb_gwc_popchoose = (CheckBox) holder.itemView.findViewById(R.id.cb_gwc_popchoose);
            TextView tvName = (TextView) holder.itemView.findViewById(R.id.tv_gwc_popname);
            ImageView imvPic = (ImageView) holder.itemView.findViewById(R.id.imv_gwc_poppic);
            TextView tvPrice = (TextView) holder.itemView.findViewById(R.id.tv_gwc_popprice);
            final TextView tv_gwc_popnum = (TextView) holder.itemView.findViewById(R.id.tv_gwc_popnum);
            ImageView imvJian = (ImageView) holder.itemView.findViewById(R.id.imv_gwcpop_jian);
            ImageView imvJia = (ImageView) holder.itemView.findViewById(R.id.imv_gwcpop_jia);
            View viewLine = holder.itemView.findViewById(R.id.view_gwcpop);

            // A checked box means isChoose 0, so the entry counts toward the badge and price.
            if (bean.getIsChoose() == 0) {
                cb_gwc_popchoose.setChecked(true);
            } else {
                cb_gwc_popchoose.setChecked(false);
            }

            tvName.setText(bean.getProductName());
            ImgDataUtil.loadClothImage(ZhuanYeQingXiXieFragment.this.getActivity(), HttpIP.Base_IpIMage + bean.getProductIcon(), imvPic);
            tvPrice.setText("¥" + bean.getUnitPriceStr());
            tv_gwc_popnum.setText(bean.getNum() + "");
            //购物车减号
            imvJian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Decrements only when the shown count is above 0, then stores the new count
                    // on the cart entry.
                    if (Integer.parseInt(tv_gwc_popnum.getText().toString()) != 0) {
                        tv_gwc_popnum.setText((Integer.parseInt(tv_gwc_popnum.getText().toString()) - 1) + "");
                        Params.Temp_GWCList.get(holder.getLayoutPosition()).setNum(Integer.parseInt(tv_gwc_popnum.getText().toString()));
                    }

                    // The grid product with the same id takes the new count. This runs before the
                    // removal below, so the entry at this position is still the one that was
                    // tapped.
                    for (int i = 0; i < Temp_List.size(); i++) {
                        if (Params.Temp_GWCList.get(holder.getLayoutPosition()).getProductId().equals(Temp_List.get(i).getProductId())) {
                            Temp_List.get(i).setNum(Integer.parseInt(tv_gwc_popnum.getText().toString()));
                        }
                    }

                    // An entry that reaches 0 is removed from the cart. Example: a count of 1
                    // minus 1 gives 0, and the row disappears.
                    if (Integer.parseInt(tv_gwc_popnum.getText().toString()) == 0) {
                        Params.Temp_GWCList.remove(holder.getLayoutPosition());
                    }
                    gwcAdapter.notifyDataSetChanged();
                    tvGwcNum.setText(GetGWCNum() + "");

                    // Once the last entry is gone, the popup, badge, bottom bar and overlay are
                    // all hidden.
                    if (Params.Temp_GWCList.size() == 0) {
                        liGwc.setVisibility(View.GONE);
                        tvGwcNum.setVisibility(View.GONE);
                        li_bottom_buttom.setVisibility(View.GONE);
                        li_bantouming.setVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged();
                }
            });

            //购物车加号
            imvJia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Increments the shown count with no upper limit, then copies it to the cart
                    // entry and the matching grid product.
                    tv_gwc_popnum.setText((Integer.parseInt(tv_gwc_popnum.getText().toString()) + 1) + "");
                    Params.Temp_GWCList.get(holder.getLayoutPosition()).setNum(Integer.parseInt(tv_gwc_popnum.getText().toString()));
                    tvGwcNum.setText(GetGWCNum() + "");

                    for (int i = 0; i < Temp_List.size(); i++) {
                        if (Params.Temp_GWCList.get(holder.getLayoutPosition()).getProductId().equals(Temp_List.get(i).getProductId())) {
                            Temp_List.get(i).setNum(Integer.parseInt(tv_gwc_popnum.getText().toString()));
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            });
            //设置选中或者不选中状态
            cb_gwc_popchoose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // By the time this listener runs the box has already toggled, so isChecked is
                    // the new state. Unchecked sets isChoose to 1, which leaves the entry out of
                    // the totals.
                    if (!cb_gwc_popchoose.isChecked()) {
                        cb_gwc_popchoose.setChecked(false);
                        Params.Temp_GWCList.get(holder.getLayoutPosition()).setIsChoose(1);
                    } else {
                        cb_gwc_popchoose.setChecked(true);
                        Params.Temp_GWCList.get(holder.getLayoutPosition()).setIsChoose(0);
                    }
                    gwcAdapter.notifyDataSetChanged();
                    tvGwcNum.setText(GetGWCNum() + "");
                }
            });

            // The divider is hidden on the last cart row only.
            if (holder.getLayoutPosition() == Params.Temp_GWCList.size() - 1) {
                viewLine.setVisibility(View.GONE);
            } else {
                viewLine.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 显示+1动画
     */
    public void addAction(View view) {
        // The badge icon pulses over 1000 ms: alpha goes 1→0→1 while both scales go 1→2→1.
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 1.0f, 0.0f, 1.0f);
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 2.0f, 1.0f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 2.0f, 1.0f);
        ObjectAnimator.ofPropertyValuesHolder(imvGwcBo, alpha, scaleX, scaleY).setDuration(1000).start();

        // The NXHooldeView is added to the decor view, and its start point is the tapped view's
        // position in the window.
        NXHooldeView animView = new NXHooldeView(getActivity());
        int[] startLocation = new int[2];
        view.getLocationInWindow(startLocation);
        animView.setStartPosition(new Point(startLocation[0], startLocation[1]));
        ViewGroup decorView = (ViewGroup) getActivity().getWindow().getDecorView();
        decorView.addView(animView);
        int[] endLocation = new int[2];
        // The first call ends the animation at viewBottom's window position; every later call ends
        // it at tvGwcNum's position.
        if (First == 0) {
            First = 1;
            viewBottom.getLocationInWindow(endLocation);
        } else {
            tvGwcNum.getLocationInWindow(endLocation);
        }
        animView.setEndPosition(new Point(endLocation[0], endLocation[1]));
        animView.startBeizerAnimation();
    }

}
