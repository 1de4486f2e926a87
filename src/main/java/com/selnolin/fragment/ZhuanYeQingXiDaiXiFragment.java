/*
 * Shows one bag-wash product for a chosen type group and keeps it in sync with a cart list held in
 * Params.Temp_GWCList, which is static and so visible to other screens. onCreate picks the type
 * group from the arguments, and onCreateView requests that group's products and shows element 0 of
 * the reply as the bag. Tapping the bag adds it to the shared cart. The cart panel's rows, the
 * badge count and the total price are all recomputed from the shared list through GetGWCNum. A
 * broadcast with attid 3 makes setChoose re-read the cart after it changes elsewhere.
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
import android.view.animation.ScaleAnimation;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnolin.adapter.BaseLoadMoreHeaderAdapter;
import com.selnolin.demon.CleanTypeListM;
import com.selnolin.demon.CleanTypeListM.ObjectBean.ProductsBean;
import com.selnolin.demon.ZhuanYeCleanFirstTypeM;
import com.selnolin.demon.ZhuanYeCleanFirstTypeM.ObjectBean.TypeGroupBean.ProTypesBean;
import com.selnolin.naibaxiyi.R;
import com.selnolin.naibaxiyi.YuYueQuJianActivity;
import com.selnolin.naibaxiyi.ZYQXCanPicActivity;
import com.selnolin.naibaxiyi.ZhuanYeQingXiActivity;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.ImgDataUtil;
import com.selnolin.utils.Params;
import com.selnolin.utils.Tools;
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

/**
 * Handles its own view clicks. Besides its own layout, it also drives the title bar and dimming
 * overlay found in the host activity's layout.
 */
public class ZhuanYeQingXiDaiXiFragment extends Fragment implements View.OnClickListener {

    @BindView(R.id.imv_dx)
    ImageView imvDx;
    @BindView(R.id.tv_dx_price)
    TextView tvDxPrice;
    @BindView(R.id.tv_dx_gg)
    TextView tvDxGg;
    @BindView(R.id.tv_dx_allow)
    TextView tvDxAllow;
    @BindView(R.id.tv_dx_no)
    TextView tvDxNo;
    @BindView(R.id.tv_gwc_num)
    TextView tvGwcNum;
    @BindView(R.id.re_showgwc)
    RelativeLayout reShowgwc;
    @BindView(R.id.tv_gwc_qj)
    TextView tvGwcQj;
    @BindView(R.id.li_gwc_list)
    RecyclerView liGwcList;
    @BindView(R.id.li_gwc)
    LinearLayout liGwc;
    @BindView(R.id.tv_gwc_close)
    TextView tvGwcClose;
    @BindView(R.id.tv_gwc_clean)
    TextView tvGwcClean;
    @BindView(R.id.tv_clean_price)
    TextView tvCleanPrice;
    @BindView(R.id.view_dx_bottom)
    View viewDxBottom;
    @BindView(R.id.imv_gwc_bo)
    ImageView imvGwcBo;
    @BindView(R.id.li_dxfu_bottom)
    LinearLayout liFuwuBottom;
    @BindView(R.id.imv_dx_pic)
    RelativeLayout imvDxPic;
    @BindView(R.id.tv_dx_num)
    TextView tvDxNum;
    private LinearLayout li_bottom_buttom;
    /**
     * Product types of the selected type group, filled in onCreate. Element 0 supplies the type id
     * for the first request.
     */
    ArrayList<ProTypesBean> Temp_id = new ArrayList<>();
    /**
     * Products from the latest response. Only element 0 is shown and counted, and its num mirrors
     * the quantity of the matching cart entry.
     */
    ArrayList<ProductsBean> Temp_List = new ArrayList<>();
    ScaleAnimation animation;
    /**
     * Zero until the first fly-to-cart animation, then 1, so only the first ball lands on the
     * bottom view.
     */
    private int First;
    private View fview;
    private PCXQAdapter gwcAdapter;
    /**
     * Total price of the cart entries whose isChoose is 0. GetGWCNum rewrites it, and the booking
     * button reads it.
     */
    private double yg_price;
    /**
     * Type groups taken from element 0 of the "Cleandata" parcelable list. index picks one of
     * them.
     */
    private List<ZhuanYeCleanFirstTypeM.ObjectBean.TypeGroupBean> Temp_list_f;
    private int index;
    private Timer autoUpdate;
    private LinearLayout li_xjf_top,li_titile,li_bantouming;


    /**
     * Returns a fragment with no arguments. onCreateView still reads Temp_list_f and Temp_id, so
     * "Cleandata" and "index" must be set before the fragment is attached.
     */
    public static ZhuanYeQingXiDaiXiFragment instantiation() {
        return new ZhuanYeQingXiDaiXiFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // The parcelable list's first element is cast to the whole group list, so the caller
            // wraps the list inside a one-element list.
            Temp_list_f = (List) getArguments().getParcelableArrayList("Cleandata").get(0);
            // "index" arrives as a string, so a value that is not an integer makes parseInt throw.
            index = Integer.parseInt(getArguments().getString("index"));
            Temp_id.addAll(Temp_list_f.get(index).getProTypes());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fview = inflater.inflate(R.layout.fragment_daixi, null);
        ButterKnife.bind(this, fview);

        init(fview);
        setGWCData();
        // Runs after setGWCData because the response calls setChoose, which uses gwcAdapter.
        // Temp_id must hold at least one type, or get(0) throws.
        getListData(Temp_list_f.get(index).getTypeGroupId(), Temp_id.get(0).getProTypeId(), false);

        return fview;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registerReceiver call in init. Without it, the receiver would outlive the
        // view it updates.
        getActivity().unregisterReceiver(broadcastReceiver);
    }

    public ZhuanYeQingXiDaiXiFragment() {

    }

    /**
     * Re-syncs the bag and cart views from the shared cart, for example after a new response or a
     * broadcast. If the cart and Temp_List are both non-empty, element 0 takes its count from the
     * cart entry with the same productId. The cart panel is always closed and every entry is reset
     * to chosen (isChoose 0), so the badge and total then cover the whole cart.
     */
    public void setChoose() {
        if (Params.Temp_GWCList.size() > 0 && Temp_List.size() > 0) {
            li_bottom_buttom.setVisibility(View.VISIBLE);

            // If no cart entry matches, element 0 keeps the num from the response.
            for (int i = 0; i < Params.Temp_GWCList.size(); i++) {
                if (Params.Temp_GWCList.get(i).getProductId().equals(Temp_List.get(0).getProductId())) {
                    Temp_List.get(0).setNum(Params.Temp_GWCList.get(i).getNum());
                }
            }

            tvGwcNum.setVisibility(View.VISIBLE);
            tvGwcNum.setText(GetGWCNum() + "");

            if (Temp_List.get(0).getNum() > 0) {
                tvDxNum.setVisibility(View.VISIBLE);
                tvDxNum.setText("x" + Temp_List.get(0).getNum());
            } else {
                tvDxNum.setVisibility(View.GONE);
            }
        } else {
            li_bottom_buttom.setVisibility(View.GONE);
            li_bantouming.setVisibility(View.GONE);
        }

        liGwc.setVisibility(View.GONE);
        li_bantouming.setVisibility(View.GONE);
        // Runs on every path, so closing through setChoose drops any unticked rows back into the
        // count and price.
        for(int i=0;i<Params.Temp_GWCList.size();i++){
            Params.Temp_GWCList.get(i).setIsChoose(0);
        }
        tvGwcNum.setText(GetGWCNum() + "");
        gwcAdapter.notifyDataSetChanged();
    }

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only attid 3 triggers a re-sync. Any other value is ignored.
            int attid = intent.getExtras().getInt("attid");
            if (attid == 3) {
                setChoose();
            }
        }
    };

    /**
     * Starts RMService, then registers the receiver on the host activity for the "jason.broadcast"
     * action.
     */
    private void init(View v) {
        Intent i = new Intent(getActivity(), RMService.class);
        getActivity().startService(i);
        IntentFilter mFilter = new IntentFilter("jason.broadcast");
        getActivity().registerReceiver(broadcastReceiver, mFilter);

        setlistener();

        li_bottom_buttom = (LinearLayout) v.findViewById(R.id.li_bottom_buttom);
        li_xjf_top = (LinearLayout) v.findViewById(R.id.li_xjf_top);

        // The cast needs the host to be ZhuanYeQingXiActivity, or a ClassCastException is thrown.
        // li_titile and li_bantouming live in that activity's layout, not in fview.
        ZhuanYeQingXiActivity activity = (ZhuanYeQingXiActivity) getActivity();
        li_titile=(LinearLayout)activity.findViewById(R.id.li_titile);
        li_bantouming=(LinearLayout)activity.findViewById(R.id.li_bantouming);
    }


    public void setlistener() {
        reShowgwc.setOnClickListener(this);
        tvGwcQj.setOnClickListener(this);
        imvDxPic.setOnClickListener(this);
        liFuwuBottom.setOnClickListener(this);
    }

    /**
     * Posts the group and type ids and fills Temp_List from the reply. isShow is passed on to
     * CallServer together with the listener.
     */
    private void getListData(String TypeGroupId, String TypeId, Boolean isShow) {
        Request<String> request = NoHttp.createStringRequest(HttpIP.GetCleanTypeList, Const.POST);
        request.add("typeGroupId", TypeGroupId);
        request.add("proTypeId", TypeId);

        CallServer.getRequestInstance().add(getActivity(), 0, request, new CustomHttpListener(getActivity(), true, CleanTypeListM.class) {
            @Override
            public void doWork(Object data, boolean waitProgress) {
                CleanTypeListM req = (CleanTypeListM) data;
                // Replace rather than append, so element 0 is always the first product of the
                // latest response. An empty response leaves the bag's views empty.
                Temp_List.clear();
                Temp_List.addAll(req.getObject().getProducts());
                setChoose();
                // Guards every read of element 0 below, since the reply may hold no products.
                if (!Temp_List.isEmpty()) {
                    ImgDataUtil.loadYuanImage(getActivity(), HttpIP.Base_IpIMage + Temp_List.get(0).getProductIcon(), imvDx);
                    tvDxPrice.setText("¥" + Temp_List.get(0).getUnitPriceStr() + "/袋");
                    tvDxGg.setText("袋子规格：" + Temp_List.get(0).getStandard());
                    tvDxAllow.setText(Temp_List.get(0).getIsAble());
                    tvDxNo.setText(Temp_List.get(0).getNotAble());
                }
            }

            @Override
            public void onFinally(JSONObject object) throws JSONException {
                super.onFinally(object);
            }
        }, true, isShow);
    }

    /**
     * Dispatches taps on the bag, service info, cart bar, booking button, and the cart panel's
     * clear and close buttons.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imv_dx_pic://点袋子
                if (Temp_List.size() > 0) {
                    //动画
                    PropertyValuesHolder holder = PropertyValuesHolder.ofFloat("alpha", 1.f, 0.f, 1.f);
                    PropertyValuesHolder holderX = PropertyValuesHolder.ofFloat("scaleX", 1.f, 2.f, 1f);
                    PropertyValuesHolder holderY = PropertyValuesHolder.ofFloat("scaleY", 1.f, 2.f, 1f);
                    // Over 1000 ms the cart icon fades out and back in while growing to twice its
                    // size and shrinking again.
                    ObjectAnimator.ofPropertyValuesHolder(imvGwcBo, holder, holderX, holderY)
                            .setDuration(1000).start();

                    // Raises the bag count by one. A matching cart entry copies the new value.
                    // Example: with num 2 and a matching entry, both become 3.
                    Temp_List.get(0).setNum(Temp_List.get(0).getNum() + 1);
                    boolean IsAdd = false;
                    for (int i = 0; i < Params.Temp_GWCList.size(); i++) {
                        if (Temp_List.get(0).getProductId().equals(Params.Temp_GWCList.get(i).getProductId())) {
                            Params.Temp_GWCList.get(i).setNum(Temp_List.get(0).getNum());
                            IsAdd = true;
                        }
                    }
                    // With no matching entry, the count restarts at 1 and element 0 itself is
                    // added to the cart. Later setNum calls on either list then change the same
                    // object.
                    if (!IsAdd) {
                        Temp_List.get(0).setNum(1);
                        Params.Temp_GWCList.add(Temp_List.get(0));
                    }

                    tvDxNum.setVisibility(View.VISIBLE);
                    tvDxNum.setText("x" + Temp_List.get(0).getNum());
                    tvGwcNum.setVisibility(View.VISIBLE);
                    li_bottom_buttom.setVisibility(View.VISIBLE);

                    tvGwcNum.setText(GetGWCNum() + "");
                    gwcAdapter.notifyDataSetChanged();
                    // Launches the ball animation from the tapped view toward the cart.
                    addAction(v);
                }
                break;
            case R.id.li_dxfu_bottom:
                startActivity(new Intent(getActivity(), ZYQXCanPicActivity.class));
                break;
            case R.id.re_showgwc://购物车
                // Opens the panel only when it is hidden and the cart holds something. Every row
                // is re-ticked first, so the panel starts fully selected.
                if (liGwc.getVisibility() == View.GONE && Params.Temp_GWCList.size() > 0) {
                    liGwc.setVisibility(View.VISIBLE);
                    gwcAdapter.notifyDataSetChanged();
                    li_bantouming.setVisibility(View.VISIBLE);
                    for(int i=0;i<Params.Temp_GWCList.size();i++){
                        Params.Temp_GWCList.get(i).setIsChoose(0);
                    }
                    tvGwcNum.setText(GetGWCNum() + "");
                    gwcAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.tv_gwc_clean://清空购物车
                ShowPopClear();
                break;
            case R.id.tv_gwc_close://关闭购物车
                liGwc.setVisibility(View.GONE);
                li_bantouming.setVisibility(View.GONE);
                // Closing re-ticks every row, so the badge and total again count the whole cart.
                for(int i=0;i<Params.Temp_GWCList.size();i++){
                    Params.Temp_GWCList.get(i).setIsChoose(0);
                }
                tvGwcNum.setText(GetGWCNum() + "");
                gwcAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_gwc_qj:
                // Booking opens only when Tools.isNotZero accepts the string form of yg_price. The
                // price is passed on as a string extra.
                if (Tools.isNotZero("" + yg_price)) {
                    Intent intent = new Intent(getActivity(), YuYueQuJianActivity.class);
                    intent.putExtra("price", "" + yg_price);
                    startActivity(intent);
                } else {
                    CommonUtil.showToask(getActivity(), "请选择您要预约的服务！");
                }
                break;
        }
    }

    /**
     * Adds a NXHooldeView to the window's decor view. It starts at the tapped view's window
     * coordinates, and startBeizerAnimation runs it to the end point.
     */
    public void addAction(View view) {
        final NXHooldeView ball = new NXHooldeView(getActivity());

        // 从被点击的视图位置开始的路径动画
        int[] location = new int[2];
        // Window coordinates are used for both ends because the ball is attached to the decor
        // view, not to this fragment's layout.
        view.getLocationInWindow(location);
        ball.setStartPosition(new Point(location[0], location[1]));

        ViewGroup decorView = (ViewGroup) getActivity().getWindow().getDecorView();
        decorView.addView(ball);

        int[] shopping_location = new int[2];// 第一次移动到底部视图，之后移动到购物车数量处
        // The first call aims at viewDxBottom and sets First. Every later call aims at the badge
        // count.
        if (First == 0) {
            First = 1;
            viewDxBottom.getLocationInWindow(shopping_location);
        } else {
            tvGwcNum.getLocationInWindow(shopping_location);
        }

        ball.setEndPosition(new Point(shopping_location[0], shopping_location[1]));
        ball.startBeizerAnimation();// 开始执行动画
    }

    /**
     * Binds the cart panel's list to the shared Params.Temp_GWCList itself. Every change to that
     * list must therefore be followed by notifyDataSetChanged.
     */
    public void setGWCData() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        liGwcList.setLayoutManager(manager);
        gwcAdapter = new PCXQAdapter(getActivity(), liGwcList, Params.Temp_GWCList, R.layout.item_gwc);
        liGwcList.setAdapter(gwcAdapter);
        // Row taps do nothing. The row's own buttons handle edits in convert.
        gwcAdapter.setOnItemClickListener(new BaseLoadMoreHeaderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {


            }
        });

        tvGwcClean.setOnClickListener(this);
        tvGwcClose.setOnClickListener(this);
    }

    /**
     * Returns the total quantity of ticked cart entries and, as a side effect, sets yg_price and
     * the price label. Example: ticked entries "12.5"×2 and "8"×1, plus an unticked "20"×1, give 3
     * and ¥33.00. A unit price string that is not a number makes parseDouble throw.
     */
    public int GetGWCNum() {
        int back = 0;
        for (int i = 0; i < Params.Temp_GWCList.size(); i++) {
            if (Params.Temp_GWCList.get(i).getIsChoose()==0) {
            back += Params.Temp_GWCList.get(i).getNum();
            }
        }

        // Reset before summing, so each call computes the total from scratch rather than adding to
        // the old one.
        yg_price = 0;
        for (int i = 0; i < Params.Temp_GWCList.size(); i++) {
            if(Params.Temp_GWCList.get(i).getIsChoose()==0){
                yg_price = yg_price + Double.parseDouble(Params.Temp_GWCList.get(i).getUnitPriceStr()) * Params.Temp_GWCList.get(i).getNum();
            }
        }


        // Always shows two decimals, so 33 becomes "33.00".
        DecimalFormat df = new DecimalFormat("0.00");
        tvCleanPrice.setText("¥" + df.format(yg_price));

        return back;
    }

    /**
     * Inner class, so each row can update the fragment's labels, Temp_List and the shared cart
     * directly.
     */
    public class PCXQAdapter extends BaseLoadMoreHeaderAdapter<ProductsBean> {

        public PCXQAdapter(Context context, RecyclerView recyclerView, List<ProductsBean> datas, int layoutId) {
            super(context, recyclerView, datas, layoutId);
        }

        @Override
        public void convert(final Context mContext, final RecyclerView.ViewHolder holder, final ProductsBean data) {
            final CheckBox cb_gwc_popchoose = (CheckBox) holder.itemView.findViewById(R.id.cb_gwc_popchoose);
            TextView tv_gwc_popname = (TextView) holder.itemView.findViewById(R.id.tv_gwc_popname);
            ImageView imv_gwc_poppic = (ImageView) holder.itemView.findViewById(R.id.imv_gwc_poppic);
            TextView tv_gwc_popprice = (TextView) holder.itemView.findViewById(R.id.tv_gwc_popprice);
            final TextView tv_gwc_popnum = (TextView) holder.itemView.findViewById(R.id.tv_gwc_popnum);
            final ImageView imv_gwcpop_jian = (ImageView) holder.itemView.findViewById(R.id.imv_gwcpop_jian);
            final ImageView imv_gwcpop_jia = (ImageView) holder.itemView.findViewById(R.id.imv_gwcpop_jia);
            View view_gwcpop = holder.itemView.findViewById(R.id.view_gwcpop);

            // isChoose 0 means ticked and counted, and 1 means left out of the count and total.
            if (data.getIsChoose() == 0) {
                cb_gwc_popchoose.setChecked(true);
            } else {
                cb_gwc_popchoose.setChecked(false);
            }

            tv_gwc_popname.setText(data.getProductName());
            ImgDataUtil.loadClothImage(getActivity(), HttpIP.Base_IpIMage + data.getProductIcon(), imv_gwc_poppic);
            tv_gwc_popprice.setText("¥" + data.getUnitPriceStr());
            tv_gwc_popnum.setText("" + data.getNum());

            //监听
            imv_gwcpop_jian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the number shown in the row as the current quantity. It stops at zero,
                    // then writes the new value back to the cart entry.
                    if (Integer.parseInt(tv_gwc_popnum.getText().toString()) != 0) {
                        tv_gwc_popnum.setText("" + (Integer.parseInt(tv_gwc_popnum.getText().toString()) - 1));
                        Params.Temp_GWCList.get(holder.getLayoutPosition()).setNum(Integer.parseInt(tv_gwc_popnum.getText().toString()));
                    }

                    // Each pass compares the same pair, so the effect is that the bag count
                    // follows this row only when the row holds the shown product.
                    for (int i = 0; i < Temp_List.size(); i++) {
                        if (Params.Temp_GWCList.get(holder.getLayoutPosition()).getProductId().equals(Temp_List.get(0).getProductId())) {
                            Temp_List.get(0).setNum(Integer.parseInt(tv_gwc_popnum.getText().toString()));
                        }
                    }

                    // A row that reaches 0 is removed from the cart, which shifts the positions of
                    // the rows after it.
                    if (Integer.parseInt(tv_gwc_popnum.getText().toString()) == 0) {
                        Params.Temp_GWCList.remove(holder.getLayoutPosition());
                    }
                    tvDxNum.setVisibility(View.VISIBLE);
                    tvDxNum.setText("x" + Temp_List.get(0).getNum());
                    if (Temp_List.get(0).getNum() == 0) {
                        tvDxNum.setVisibility(View.GONE);
                        tvDxNum.setText("");
                    }
                    gwcAdapter.notifyDataSetChanged();
                    tvGwcNum.setText(GetGWCNum() + "");

                    // After the last row is removed, the panel, badge, bottom bar and overlay are
                    // hidden together.
                    if (Params.Temp_GWCList.size() == 0) {
                        liGwc.setVisibility(View.GONE);
                        tvGwcNum.setVisibility(View.GONE);
                        li_bottom_buttom.setVisibility(View.GONE);
                        li_bantouming.setVisibility(View.GONE);
                    }
                }
            });
            imv_gwcpop_jia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Raises the row's number by one and stores it in the cart entry before the
                    // totals are recomputed.
                    tv_gwc_popnum.setText("" + (Integer.parseInt(tv_gwc_popnum.getText().toString()) + 1));
                    Params.Temp_GWCList.get(holder.getLayoutPosition()).setNum(Integer.parseInt(tv_gwc_popnum.getText().toString()));
                    tvGwcNum.setText(GetGWCNum() + "");

                    tvDxNum.setVisibility(View.VISIBLE);
                    tvDxNum.setText("x" + Temp_List.get(0).getNum());
                    for (int i = 0; i < Temp_List.size(); i++) {
                        if (Params.Temp_GWCList.get(holder.getLayoutPosition()).getProductId().equals(Temp_List.get(0).getProductId())) {
                            Temp_List.get(0).setNum(Integer.parseInt(tv_gwc_popnum.getText().toString()));
                        }
                    }
                    // Set again after the sync above, so the label shows the count the sync may
                    // have changed.
                    tvDxNum.setVisibility(View.VISIBLE);
                    tvDxNum.setText("x" + Temp_List.get(0).getNum());
                }
            });
            cb_gwc_popchoose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // By the time this runs, the click has already toggled the box. An unchecked
                    // box marks the entry 1 (excluded), and a checked one marks it 0.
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

            // Hides the divider on the last row only.
            if (holder.getLayoutPosition() == Params.Temp_GWCList.size() - 1) {
                view_gwcpop.setVisibility(View.GONE);
            } else {
                view_gwcpop.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows a full-screen confirm popup under the title bar. Cancel only dismisses it, and confirm
     * empties the cart.
     */
    public void ShowPopClear() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_clear, null);
        TextView tv_pop_cancel = (TextView) view.findViewById(R.id.tv_pop_cancel);
        TextView tv_pop_sure = (TextView) view.findViewById(R.id.tv_pop_sure);
        TextView tv_pop_titlle = (TextView) view.findViewById(R.id.tv_pop_titlle);

        tv_pop_titlle.setText("确认" + "清空购物车吗?");

        // Focusable, with a background and outside touches enabled, so the popup can take input
        // and react to touches outside its content.
        final PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);
        // On Android N and later, the popup is placed at an absolute y just below li_titile, taken
        // from its window position plus height. Older versions anchor it with showAsDropDown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] location = new int[2];
            li_titile.getLocationInWindow(location); //获取在当前窗口內的绝对坐标
            pop.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, location[1] + li_titile.getHeight());
        } else {
            pop.showAsDropDown(li_titile);
        }

        tv_pop_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });

        // Empties the shared cart and refreshes the list before the views are reset.
        tv_pop_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                Params.Temp_GWCList.clear();
                gwcAdapter.notifyDataSetChanged();

                // Zeroes every shown product, so the next bag tap starts again from a fresh count.
                for (int i = 0; i < Temp_List.size(); i++) {
                    Temp_List.get(i).setNum(0);
                }
                tvDxNum.setVisibility(View.GONE);
                tvDxNum.setText("");
                liGwc.setVisibility(View.GONE);
                tvGwcNum.setVisibility(View.GONE);
                li_bottom_buttom.setVisibility(View.GONE);
                li_bantouming.setVisibility(View.GONE);
            }
        });
    }


}
