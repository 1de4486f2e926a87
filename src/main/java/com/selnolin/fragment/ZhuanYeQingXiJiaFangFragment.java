/*
 * Shows one service group's products with a shopping cart: the first product of a loaded list sits
 * in a top panel, the rest fill a grid, and tapping either adds it to Params.Temp_GWCList, a cart
 * list shared through a static field. getListData fetches the products for the selected group and
 * subtype. setChoose then copies cart counts back onto the fresh product objects by productId, so
 * counts survive reloads. The cart panel (PCXQAdapter) edits the same list and mirrors count
 * changes into the grid, the top panel and the badge, while GetGWCNum recomputes the badge count,
 * the total label and yg_price from entries whose isChoose is 0. A broadcast with attid 2 reruns
 * setChoose, and the checkout button passes yg_price to the booking screen.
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

public class ZhuanYeQingXiJiaFangFragment extends Fragment implements View.OnClickListener {
    private View fview;
    @BindView(R.id.li_clean_stype)
    RecyclerView mRecyclerView;
    @BindView(R.id.gv_clean)
    CustomGridView gvClean;
    @BindView(R.id.tv_gwc_num)
    TextView tvGwcNum;//购物车数量
    @BindView(R.id.imv_gwc_bo)
    ImageView imvGwcBo;
    @BindView(R.id.tv_gwc_qj)
    TextView tvGwcQj;
    @BindView(R.id.view_bottom)
    View viewBottom;
    @BindView(R.id.li_gwc_list)
    RecyclerView liGwcList;
    @BindView(R.id.tv_gwc_close)
    TextView tvGwcClose;
    @BindView(R.id.li_gwc)
    LinearLayout liGwc;
    @BindView(R.id.tv_clean_price)
    TextView tvCleanPrice;//购物车 总价
    @BindView(R.id.tv_gwc_clean)
    TextView tvGwcClean;
    @BindView(R.id.li_fuwu_bottom)
    LinearLayout liFuwuBottom;
    @BindView(R.id.re_showgwc)
    RelativeLayout reShowgwc;
    /**
     * Cart panel adapter over Params.Temp_GWCList itself, so every add, remove or clear on that
     * list needs a notifyDataSetChanged on this adapter to show.
     */
    private PCXQAdapter gwcAdapter;
    /**
     * Service groups from the "Cleandata" argument; only the entry at index is used, for its group
     * id and its subtypes.
     */
    private List<ZhuanYeCleanFirstTypeM.ObjectBean.TypeGroupBean> Temp_list_f;
    private int index;//左侧选项标注
    /**
     * Stays 0 until the first addAction call, which sets it to 1, so only that first ball flies to
     * viewBottom and later balls fly to the badge.
     */
    private int First;
    private CleanAdapter adapter;
    /**
     * Subtypes of the selected group, shown in the horizontal gallery; a gallery tap leaves
     * exactly one with check 1, and the checked one's id is sent with each load.
     */
    ArrayList<ZhuanYeCleanFirstTypeM.ObjectBean.TypeGroupBean.ProTypesBean> Temp_id = new ArrayList<>();
    /**
     * Grid products, which are the loaded list minus its first entry. It is the same list object
     * CleanAdapter holds, so refilling it and notifying adapter redraws the grid.
     */
    ArrayList<CleanTypeListM.ObjectBean.ProductsBean> Temp_List = new ArrayList<>();
    /**
     * Holds zero or one product, the one in the top panel. It is empty before the first load and
     * after a load with no products, which is why its users test isEmpty first.
     */
    ArrayList<CleanTypeListM.ObjectBean.ProductsBean> Temp_ListZero = new ArrayList<>();

    private TextView tv_jfnum;
    private GalleryAdapter mAdapter;
    private LinearLayout li_bantouming;
    private LinearLayout li_bottom_buttom;
    private LinearLayout li_xjf_top;
    private LinearLayout re_jf_add;
    private ImageView imv_xjf_pic;
    TextView tv_jf_name, tv_jf_price, tv_jf_introduce;
    private LinearLayout li_titile;
    /**
     * Last parsed list response, the source the two product lists are filled from.
     */
    private CleanTypeListM ListM;
    private Timer autoUpdate;
    private double yg_price;//总的预约金额

    public static ZhuanYeQingXiJiaFangFragment instantiation() {
        return new ZhuanYeQingXiJiaFangFragment();
    }

    /**
     * Reads the group list from the first element of the "Cleandata" parcelable list and the group
     * position from the "index" string argument. It then copies that group's subtypes and marks
     * the first as selected. The group needs at least one subtype, since get(0) here and in
     * onCreateView throws on an empty list.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Temp_list_f = (List) getArguments().getParcelableArrayList("Cleandata").get(0);
            index = Integer.parseInt(getArguments().getString("index"));
            Temp_id.addAll(Temp_list_f.get(index).getProTypes());
            Temp_id.get(0).setCheck(1);
        }
    }

    /**
     * Binding must come before init and setGWCData, which use the bound views. setGWCData creates
     * gwcAdapter before the first load, whose callback calls setChoose and notifies that adapter.
     * The first load is for the first subtype, with showLoading false.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fview = inflater.inflate(R.layout.fragment_zhuanyeqingxi, null);
        ButterKnife.bind(this, fview);
        init(fview);
        //购物车列表
        setGWCData();
        getListData(Temp_list_f.get(index).getTypeGroupId(), Temp_id.get(0).getProTypeId(), false);
        return fview;
    }

    /**
     * Unregisters the receiver that init registers on each onCreateView, so register and
     * unregister stay paired for every view lifetime.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getActivity().unregisterReceiver(broadcastReceiver);
    }

    /**
     * Reacts to the "jason.broadcast" action registered in init, and only when the int extra
     * "attid" equals 2; any other value is ignored.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int attid = intent.getExtras().getInt("attid");
            //计算购物车数量
            if (attid == 2) {//刷新购物车数量
                setChoose();
            }
        }
    };

    /**
     * Copies cart counts onto this page's products, collapses the cart panel and marks every cart
     * entry as checked again. The top product is matched once a list load has filled Temp_ListZero
     * (a relayed broadcast may come first).
     */
    public void setChoose() {
        // Each grid product takes the count of the cart entry with the same productId, and a
        // product not in the cart keeps its current count. For example a cart entry with id 7 and
        // num 3 sets the grid product with id 7 to 3.
        if (Params.Temp_GWCList.size() > 0) {
            if (Temp_List.size() > 0) {
                //刷新左侧列表(恢复之前的状态)
                for (int i = 0; i < Params.Temp_GWCList.size(); i++) {
                    for (int j = 0; j < Temp_List.size(); j++) {
                        if (Params.Temp_GWCList.get(i).getProductId().equals(Temp_List.get(j).getProductId())) {
                            Temp_List.get(j).setNum(Params.Temp_GWCList.get(i).getNum());
                        }
                    }
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
        //右侧对应的服务数量展示
        for (int i = 0; i < Params.Temp_GWCList.size(); i++) {
            // The top product's count label is shown and updated only on a match; with no matching
            // cart entry it keeps whatever it showed.
            if (!Temp_ListZero.isEmpty() && Params.Temp_GWCList.get(i).getProductId().equals(Temp_ListZero.get(0).getProductId())) {
                Temp_ListZero.get(0).setNum(Params.Temp_GWCList.get(i).getNum());//更改数据
                tv_jfnum.setVisibility(View.VISIBLE);
                tv_jfnum.setText("x" + Temp_ListZero.get(0).getNum());
            }
        }
        // The badge and bottom bar are shown while the cart has entries; for an empty cart only
        // the bottom bar is hidden here.
        if (tvGwcNum != null && li_bottom_buttom != null) {
            if (Params.Temp_GWCList.size() > 0) {
                tvGwcNum.setVisibility(View.VISIBLE);
                tvGwcNum.setText(GetGWCNum() + "");
                li_bottom_buttom.setVisibility(View.VISIBLE);
            } else {
                li_bottom_buttom.setVisibility(View.GONE);
            }
        }
        // Collapses the cart panel and its dimming overlay, then sets each entry back to chosen
        // (isChoose 0).
        liGwc.setVisibility(View.GONE);
        li_bantouming.setVisibility(View.GONE);
        for (int i = 0; i < Params.Temp_GWCList.size(); i++) {
            Params.Temp_GWCList.get(i).setIsChoose(0);
        }
        // Recomputes yg_price, the price label and the badge over the re-ticked entries.
        tvGwcNum.setText(GetGWCNum() + "");
        gwcAdapter.notifyDataSetChanged();
    }


    /**
     * Starts RMService and registers broadcastReceiver for "jason.broadcast". It then builds the
     * grid over Temp_List and the subtype gallery over Temp_id, and looks up the top-panel views.
     * li_titile and li_bantouming come from the host activity's layout, so the host must be a
     * ZhuanYeQingXiActivity or the cast throws ClassCastException.
     */
    private void init(View view) {

        Intent startService = new Intent(getActivity(), RMService.class);
        getActivity().startService(startService);
        IntentFilter intentFilter = new IntentFilter("jason.broadcast");
        getActivity().registerReceiver(broadcastReceiver, intentFilter);

        //左侧数据
        adapter = new CleanAdapter(Temp_List);
        gvClean.setAdapter(adapter);
        gvClean.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

            }
        });
        //初始化右侧上边的购物项
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new GalleryAdapter(getActivity(), Temp_id);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new GalleryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //通过改变数据 实现item的不同
                for (int i = 0; i < Temp_id.size(); i++) {
                    Temp_id.get(i).setCheck(0);
                }
                Temp_id.get(position).setCheck(1);
                //加载左侧列表数据
                getListData(Temp_list_f.get(index).getTypeGroupId(), Temp_id.get(position).getProTypeId(), true);
                mAdapter.notifyDataSetChanged();
            }
        });
        li_bottom_buttom = (LinearLayout) view.findViewById(R.id.li_bottom_buttom);
        //初始化静放
        li_xjf_top = (LinearLayout) view.findViewById(R.id.li_xjf_top);
        re_jf_add = (LinearLayout) view.findViewById(R.id.re_jf_add);
        imv_xjf_pic = (ImageView) view.findViewById(R.id.imv_xjf_pic);
        tv_jf_name = (TextView) view.findViewById(R.id.tv_jf_name);
        tv_jf_price = (TextView) view.findViewById(R.id.tv_jf_price);
        tv_jfnum = (TextView) view.findViewById(R.id.tv_jfnum);
        tv_jf_introduce = (TextView) view.findViewById(R.id.tv_jf_introduce);
        // The top panel is shown and the subtype gallery is hidden from the start.
        li_xjf_top.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        //dialog
        ZhuanYeQingXiActivity activity = (ZhuanYeQingXiActivity) getActivity();
        li_titile = (LinearLayout) activity.findViewById(R.id.li_titile);
        li_bantouming = (LinearLayout) activity.findViewById(R.id.li_bantouming);
        setlistener();
    }

    /**
     * Routes the cart toggle, the checkout button, the top product's add area and the bottom
     * service link to onClick; the clear and close buttons are wired in setGWCData.
     */
    public void setlistener() {
        reShowgwc.setOnClickListener(this);
        tvGwcQj.setOnClickListener(this);
        re_jf_add.setOnClickListener(this);
        liFuwuBottom.setOnClickListener(this);
    }


    /**
     * 获取列表
     *
     * @param typeGroupId 一级类型id
     * @param proTypeId   二级类型id
     */
    private void getListData(String typeGroupId, String proTypeId, Boolean showLoading) {
        // POSTs both ids as form parameters to HttpIP.GetCleanTypeList, and the response is parsed
        // into CleanTypeListM and handled in doWork. Each call replaces both product lists, so
        // counts come back only through setChoose from the shared cart.
        Request<String> request = NoHttp.createStringRequest(HttpIP.GetCleanTypeList, Const.POST);
        request.add("typeGroupId", typeGroupId);
        request.add("proTypeId", proTypeId);
        CallServer.getRequestInstance().add(getActivity(), 0, request, new CustomHttpListener<CleanTypeListM>(getActivity(), true, CleanTypeListM.class) {
            @Override
            public void doWork(CleanTypeListM t, boolean isRefresh) {
                ListM = t;
                // Clearing first keeps products from the previous subtype from mixing with the new
                // ones.
                Temp_List.clear();
                Temp_ListZero.clear();
                // The first product becomes the top panel item and the grid gets the rest. An empty
                // response leaves both empty.
                Temp_List.addAll(ListM.getObject().getProducts());
                if (!Temp_List.isEmpty()) {
                    // Example: products [A, B, C] give Temp_ListZero [A], the top panel shows A's
                    // icon, name, price and intro, and Temp_List ends as [B, C].
                    Temp_ListZero.add(ListM.getObject().getProducts().get(0));
                    //获取右侧的第一个数据
                    ImgDataUtil.loadClothImage(getActivity(), HttpIP.Base_IpIMage + Temp_List.get(0).getProductIcon(), imv_xjf_pic);
                    tv_jf_name.setText(Temp_List.get(0).getProductName());
                    tv_jf_price.setText("¥" + Temp_List.get(0).getUnitPriceStr());
                    tv_jf_introduce.setText(Temp_List.get(0).getIntro());
                    //删掉第一个数据
                    Temp_List.remove(0);
                }
                //购物车数据(恢复之前的状态)
                setChoose();
                //刷新左侧列表
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFinally(JSONObject jo) throws JSONException {
                super.onFinally(jo);
            }
        },true,showLoading);
    }

    /**
     * Dispatches the fragment's clicks by view id; ids without a case do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.li_fuwu_bottom:
                // Opens ZYQXCanPicActivity without extras.
                startActivity(new Intent(getActivity(), ZYQXCanPicActivity.class));
                break;
            case R.id.re_jf_add:
                // There is no top product to add until a list load has brought one.
                if (Temp_ListZero.isEmpty()) {
                    break;
                }
                // Raises the top product's count, then syncs the cart entry with the same
                // productId. Example: count 2 with a matching cart entry becomes 3 in both places.
                // A product not yet in the cart is reset to 1 whatever count it had, and is added
                // to the cart as that same object.
                Temp_ListZero.get(0).setNum(Temp_ListZero.get(0).getNum() + 1);
                //更改购物车数据
                boolean hasList = false;
                for (int i = 0; i < Params.Temp_GWCList.size(); i++) {
                    if (Temp_ListZero.get(0).getProductId().equals(Params.Temp_GWCList.get(i).getProductId())) {
                        Params.Temp_GWCList.get(i).setNum(Temp_ListZero.get(0).getNum());
                        hasList = true;
                    }
                }
                if (!hasList) {
                    Temp_ListZero.get(0).setNum(1);
                    Params.Temp_GWCList.add(Temp_ListZero.get(0));
                }
                //更改右侧数据
                tv_jfnum.setVisibility(View.VISIBLE);
                tv_jfnum.setText("x" + Temp_ListZero.get(0).getNum());
                //更改左侧数据
                tvGwcNum.setVisibility(View.VISIBLE);
                li_bottom_buttom.setVisibility(View.VISIBLE);
                tvGwcNum.setText(GetGWCNum() + "");
                // Redraws the grid and the cart panel, then flies a ball from the top count label
                // to the cart.
                adapter.notifyDataSetChanged();
                //刷新内层购物车RecycleView
                gwcAdapter.notifyDataSetChanged();
                //动画
                addAction(tv_jfnum);
                break;
            case R.id.re_showgwc:
                // Opens the cart only when it is collapsed and not empty. Opening resets every
                // entry to chosen, so entries unchecked during an earlier opening count again.
                if (liGwc.getVisibility() == View.GONE) {
                    if (Params.Temp_GWCList.size() > 0) {
                        liGwc.setVisibility(View.VISIBLE);
                        //刷新购物车
                        gwcAdapter.notifyDataSetChanged();
                        li_bantouming.setVisibility(View.VISIBLE);
                        for (int i = 0; i < Params.Temp_GWCList.size(); i++) {
                            Params.Temp_GWCList.get(i).setIsChoose(0);
                        }
                        tvGwcNum.setText(GetGWCNum() + "");
                        //刷新购物车
                        gwcAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case R.id.tv_gwc_clean://购物车  清空
                ShowPopClear();
                break;
            case R.id.tv_gwc_close://购物车  收起
                // Collapsing also resets each entry to chosen, so the badge and total cover the
                // whole cart once the panel is closed.
                liGwc.setVisibility(View.GONE);
                li_bantouming.setVisibility(View.GONE);
                for (int i = 0; i < Params.Temp_GWCList.size(); i++) {
                    Params.Temp_GWCList.get(i).setIsChoose(0);
                }
                tvGwcNum.setText(GetGWCNum() + "");
                gwcAdapter.notifyDataSetChanged();
                //刷新左侧数量状态
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_gwc_qj:
                // Proceeds only when Tools.isNotZero accepts the text of the total. The total is
                // passed on as the string extra "price".
                if (Tools.isNotZero(yg_price + "")) {
                    // yg_price + "" uses Double's string form, so 12.5 is sent as "12.5" and zero
                    // as "0.0", not as the two-decimal label text.
                    Intent intent = new Intent(getActivity(), YuYueQuJianActivity.class);
                    intent.putExtra("price", yg_price + "");
                    startActivity(intent);

                } else {
                    CommonUtil.showToask(getActivity(), "请选择您要预约的服务！");
                }
                break;
        }
    }

    /**
     * Builds the cart panel over Params.Temp_GWCList with item_gwc rows, whose row-level click
     * does nothing; the buttons inside each row are wired in convert. This must run before any
     * setChoose or add click, since those call gwcAdapter.notifyDataSetChanged without a null
     * check.
     */
    public void setGWCData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        liGwcList.setLayoutManager(linearLayoutManager);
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
     * Grid adapter whose list is the fragment's Temp_List, passed in init. Row clicks therefore
     * change Temp_List and the cart directly, and a reload shows after notifyDataSetChanged.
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
            // Each call inflates a fresh row, so the click listener set below binds to this
            // position's product.
            convertView = getActivity().getLayoutInflater().inflate(R.layout.item_clean, null);
            ImageView imvCitemPic = (ImageView) convertView.findViewById(R.id.imv_citem_pic);
            LinearLayout liItemClean = (LinearLayout) convertView.findViewById(R.id.li_item_clean);
            TextView tvNum = (TextView) convertView.findViewById(R.id.tv_num);
            TextView tv_citem_name = (TextView) convertView.findViewById(R.id.tv_citem_name);
            TextView tv_citem_price = (TextView) convertView.findViewById(R.id.tv_citem_price);
            ImgDataUtil.loadClothImage(getActivity(), HttpIP.Base_IpIMage + list.get(position).getProductIcon(), imvCitemPic);
            tv_citem_price.setText("¥" + list.get(position).getUnitPriceStr());
            tv_citem_name.setText(list.get(position).getProductName());
            // A count of 0 hides the row's count label; otherwise it reads "x" plus the count,
            // e.g. "x2".
            if (list.get(position).getNum() != 0) {
                tvNum.setVisibility(View.VISIBLE);
                tvNum.setText("x" + list.get(position).getNum());
            } else {
                tvNum.setVisibility(View.GONE);
            }
            liItemClean.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same add rule as the top product: raise the count and sync the cart entry by
                    // productId, or reset to 1 and add this object when the cart lacks it.
                    Temp_List.get(position).setNum(Temp_List.get(position).getNum() + 1);
                    //更改购物车数据
                    boolean hasList = false;
                    for (int i = 0; i < Params.Temp_GWCList.size(); i++) {
                        if (Temp_List.get(position).getProductId().equals(Params.Temp_GWCList.get(i).getProductId())) {
                            Params.Temp_GWCList.get(i).setNum(Temp_List.get(position).getNum());
                            hasList = true;
                        }
                    }
                    if (!hasList) {
                        Temp_List.get(position).setNum(1);
                        Params.Temp_GWCList.add(Temp_List.get(position));
                    }
                    tvGwcNum.setVisibility(View.VISIBLE);
                    li_bottom_buttom.setVisibility(View.VISIBLE);
                    tvGwcNum.setText(GetGWCNum() + "");
                    // The ball animation starts from the tapped row.
                    adapter.notifyDataSetChanged();
                    //刷新购物车RecycleView
                    gwcAdapter.notifyDataSetChanged();
                    //加动画
                    addAction(v);
                }
            });
            return convertView;
        }
    }

    /**
     * Cart panel rows over Params.Temp_GWCList. Each row's buttons find their entry by
     * holder.getLayoutPosition() and mirror count changes into Temp_List and Temp_ListZero by
     * productId, so a grid or top product showing the same item follows the cart.
     */
    public class PCXQAdapter extends BaseLoadMoreHeaderAdapter<CleanTypeListM.ObjectBean.ProductsBean> {
        public PCXQAdapter(Context context, RecyclerView recyclerView, List<CleanTypeListM.ObjectBean.ProductsBean> data, int layoutId) {
            super(context, recyclerView, data, layoutId);
        }
        @Override
        public void convert(Context context, RecyclerView.ViewHolder holder, final CleanTypeListM.ObjectBean.ProductsBean item) {
            CheckBox cb_gwc_popchoose = (CheckBox) holder.itemView.findViewById(R.id.cb_gwc_popchoose);
            TextView tv_gwc_popname = (TextView) holder.itemView.findViewById(R.id.tv_gwc_popname);
            ImageView imv_gwc_poppic = (ImageView) holder.itemView.findViewById(R.id.imv_gwc_poppic);
            TextView tv_gwc_popprice = (TextView) holder.itemView.findViewById(R.id.tv_gwc_popprice);
            final TextView tv_gwc_popnum = (TextView) holder.itemView.findViewById(R.id.tv_gwc_popnum);
            ImageView imv_gwcpop_jian = (ImageView) holder.itemView.findViewById(R.id.imv_gwcpop_jian);
            ImageView imv_gwcpop_jia = (ImageView) holder.itemView.findViewById(R.id.imv_gwcpop_jia);
            View view_gwcpop = holder.itemView.findViewById(R.id.view_gwcpop);
            // isChoose 0 means checked and counted by GetGWCNum; the checkbox stores 1 when
            // unticked, which leaves the entry out of the badge and total.
            if (item.getIsChoose() == 0) {
                cb_gwc_popchoose.setChecked(true);
            } else {
                cb_gwc_popchoose.setChecked(false);
            }
            tv_gwc_popname.setText(item.getProductName());
            ImgDataUtil.loadClothImage(getActivity(), HttpIP.Base_IpIMage + item.getProductIcon(), imv_gwc_poppic);
            tv_gwc_popprice.setText("¥" + item.getUnitPriceStr());
            tv_gwc_popnum.setText(item.getNum() + "");
            imv_gwcpop_jian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The shown count is the source of truth: it is lowered only when above 0 and
                    // written back to the cart entry. Example: 2 becomes 1 and the entry stays; 1
                    // becomes 0, the grid and top product are set to 0, and the entry is removed.
                    if (Integer.parseInt(tv_gwc_popnum.getText().toString()) != 0) {
                        tv_gwc_popnum.setText((Integer.parseInt(tv_gwc_popnum.getText().toString()) - 1) + "");
                        Params.Temp_GWCList.get(holder.getLayoutPosition()).setNum(Integer.parseInt(tv_gwc_popnum.getText().toString()));
                    }
                    //更改左侧列表数据  右侧数量和数据
                    for (int i = 0; i < Temp_List.size(); i++) {
                        if (Params.Temp_GWCList.get(holder.getLayoutPosition()).getProductId().equals(Temp_List.get(i).getProductId())) {
                            Temp_List.get(i).setNum(Integer.parseInt(tv_gwc_popnum.getText().toString()));
                        }
                    }
                    if (!Temp_ListZero.isEmpty() && Params.Temp_GWCList.get(holder.getLayoutPosition()).getProductId().equals(Temp_ListZero.get(0).getProductId())) {
                        Temp_ListZero.get(0).setNum(Integer.parseInt(tv_gwc_popnum.getText().toString()));
                    }
                    // The top label is hidden when there is no top product or its count has
                    // reached 0.
                    if (Temp_ListZero.isEmpty() || Temp_ListZero.get(0).getNum() == 0) {
                        tv_jfnum.setVisibility(View.GONE);
                        tv_jfnum.setText("");
                    } else {
                        tv_jfnum.setVisibility(View.VISIBLE);
                        tv_jfnum.setText("x" + Temp_ListZero.get(0).getNum());
                    }
                    // Removal comes after the syncs above, since afterwards this layout position
                    // would address the next entry or lie past the end.
                    if (Integer.parseInt(tv_gwc_popnum.getText().toString()) == 0) {
                        Params.Temp_GWCList.remove(holder.getLayoutPosition());
                    }
                    gwcAdapter.notifyDataSetChanged();
                    tvGwcNum.setText(GetGWCNum() + "");
                    // An emptied cart hides the panel, badge, bottom bar and overlay together.
                    if (Params.Temp_GWCList.size() == 0) {
                        liGwc.setVisibility(View.GONE);
                        tvGwcNum.setVisibility(View.GONE);
                        li_bottom_buttom.setVisibility(View.GONE);
                        li_bantouming.setVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged();
                }
            });
            imv_gwcpop_jia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Adds one to the shown count with no upper limit and writes it to the cart
                    // entry. This row's text is set directly, so the cart adapter is not notified
                    // here.
                    tv_gwc_popnum.setText((Integer.parseInt(tv_gwc_popnum.getText().toString()) + 1) + "");
                    Params.Temp_GWCList.get(holder.getLayoutPosition()).setNum(Integer.parseInt(tv_gwc_popnum.getText().toString()));
                    tvGwcNum.setText(GetGWCNum() + "");
                    //更改左侧列表数据  右侧数量和数据
                    for (int i = 0; i < Temp_List.size(); i++) {
                        if (Params.Temp_GWCList.get(holder.getLayoutPosition()).getProductId().equals(Temp_List.get(i).getProductId())) {
                            Temp_List.get(i).setNum(Integer.parseInt(tv_gwc_popnum.getText().toString()));
                        }
                    }
                    if (!Temp_ListZero.isEmpty() && Params.Temp_GWCList.get(holder.getLayoutPosition()).getProductId().equals(Temp_ListZero.get(0).getProductId())) {
                        Temp_ListZero.get(0).setNum(Integer.parseInt(tv_gwc_popnum.getText().toString()));
                        tv_jfnum.setVisibility(View.VISIBLE);
                        tv_jfnum.setText("x" + Temp_ListZero.get(0).getNum());
                    }
                    adapter.notifyDataSetChanged();
                }
            });
            cb_gwc_popchoose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click has already toggled the box, so isChecked gives the new state:
                    // checked stores 0, unchecked stores 1, and the badge and total are
                    // recomputed.
                    if (cb_gwc_popchoose.isChecked()) {
                        cb_gwc_popchoose.setChecked(true);
                        Params.Temp_GWCList.get(holder.getLayoutPosition()).setIsChoose(0);
                    } else {
                        cb_gwc_popchoose.setChecked(false);
                        Params.Temp_GWCList.get(holder.getLayoutPosition()).setIsChoose(1);
                    }
                    gwcAdapter.notifyDataSetChanged();
                    tvGwcNum.setText(GetGWCNum() + "");
                }
            });
            // The divider under a row is hidden only for the last cart entry.
            if (holder.getLayoutPosition() == Params.Temp_GWCList.size() - 1) {
                view_gwcpop.setVisibility(View.GONE);
            } else {
                view_gwcpop.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 购物车数量计算
     */
    public int GetGWCNum() {
        // Counts and prices only entries with isChoose 0. Example: A with num 2 and price "15.00"
        // chosen, and B with num 1 and price "8.5" unchosen, give 2 and yg_price 30.0, shown as
        // "¥30.00". Besides returning the count it overwrites yg_price and the total label, which
        // is why callers run it after each cart change.
        int gwc_num = 0;
        for (int i = 0; i < Params.Temp_GWCList.size(); i++) {
            if (Params.Temp_GWCList.get(i).getIsChoose() == 0) {
                gwc_num += Params.Temp_GWCList.get(i).getNum();
            }
        }
        //计算总价格
        yg_price = 0;
        for (int i = 0; i < Params.Temp_GWCList.size(); i++) {
            if (Params.Temp_GWCList.get(i).getIsChoose() == 0) {
                // Prices are parsed from getUnitPriceStr with Double.parseDouble, which throws
                // NumberFormatException for text that is not a number.
                yg_price += Double.parseDouble(Params.Temp_GWCList.get(i).getUnitPriceStr()) * Params.Temp_GWCList.get(i).getNum();
            }
        }
        // The "0.00" pattern prints two decimals, e.g. 7.5 as "7.50".
        DecimalFormat df = new DecimalFormat("0.00");
        tvCleanPrice.setText("¥" + df.format(yg_price));
        return gwc_num;
    }


    /**
     * Shows a full-screen confirm popup under the title bar. Cancel only dismisses it; confirm
     * empties the shared cart and zeroes the counts this page shows.
     */
    public void ShowPopClear() {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_clear, null);
        final TextView tvPopCancle = (TextView) contentView.findViewById(R.id.tv_pop_cancel);
        final TextView tvPopsure = (TextView) contentView.findViewById(R.id.tv_pop_sure);
        final PopupWindow pop = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        pop.setFocusable(true);
        // A background drawable together with outside touch lets taps outside the content dismiss
        // the popup.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);
        // From Android N the popup is placed by window position, with y being the title bar's top
        // in the window plus its height, e.g. top 72 and height 96 give y 168. Earlier versions
        // anchor it as a drop-down under the title bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] location = new int[2];
            li_titile.getLocationInWindow(location);
            pop.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, location[1] + li_titile.getHeight());
        } else {
            pop.showAsDropDown(li_titile);
        }
        tvPopCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
            }
        });
        tvPopsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
                // The shared list is cleared first, then the grid and top product are zeroed, so
                // this page's labels show no counts for items no longer in the cart.
                Params.Temp_GWCList.clear();
                gwcAdapter.notifyDataSetChanged();
                for (int i = 0; i < Temp_List.size(); i++) {
                    Temp_List.get(i).setNum(0);
                }
                //清空右侧数据
                if (!Temp_ListZero.isEmpty()) {
                    Temp_ListZero.get(0).setNum(0);
                }
                tv_jfnum.setVisibility(View.GONE);
                tv_jfnum.setText("");
                adapter.notifyDataSetChanged();
                //清空底部的view
                liGwc.setVisibility(View.GONE);
                tvGwcNum.setVisibility(View.GONE);
                li_bottom_buttom.setVisibility(View.GONE);
                li_bantouming.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 购物车小球动画
     *
     * @param startView 动画起点的view
     */
    public void addAction(View startView) {
        //购物车摇一摇
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 1f, 0f, 1f);

        // The cart icon pulses over 1000 ms, scaling from 1 to 2 and back while alpha goes from 1
        // to 0 and back.
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1f, 2f, 1f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1f, 2f, 1f);
        ObjectAnimator.ofPropertyValuesHolder(imvGwcBo, scaleX, scaleY, alpha).setDuration(1000).start();
        //贝塞尔小球效果
        // 创建运动的小球视图
        final NXHooldeView animationView = new NXHooldeView(getActivity());
        // 将小球添加到activity的内容视图中
        int[] start_location = new int[2]; // 保存起点view的坐标
        int[] end_location = new int[2]; // 保存终点view的坐标

        // The ball is added to the activity's decor view and given window coordinates for both
        // ends.
        startView.getLocationInWindow(start_location); // 获取起点view的坐标
        animationView.setStartPosition(new Point(start_location[0], start_location[1])); // 设置小球动画的初始坐标
        final ViewGroup parent = (ViewGroup) getActivity().getWindow().getDecorView();
        parent.addView(animationView);


        // Only the first animation of this fragment instance ends at viewBottom; every later one
        // ends at the badge tvGwcNum.
        if (First == 0) {
            First = 1;
            viewBottom.getLocationInWindow(end_location);
        } else {
            tvGwcNum.getLocationInWindow(end_location); // 获取购物车数量图标坐标
        }

        animationView.setEndPosition(new Point(end_location[0], end_location[1])); // 设置小球动画的结束坐标
        animationView.startBeizerAnimation(); // 开始动画
    }
}
