/*
 * Shows the products of one cleaning type group, lets the user add them to a cart, and opens
 * booking with the cart total. onCreate takes the group list and the index from the arguments.
 * Each tap on a type in the horizontal gallery fetches that type's products into Temp_List, which
 * is shown in the grid adapter or, for the type named 套装, as rows built by setSuitData. Every add
 * path raises the product's count, mirrors it into the static Temp_GWCList cart imported from
 * Params, refreshes the count and price labels through GetGWCNum and plays a fly-to-cart
 * animation. The cart panel's adapter edits that same list, and setChoose, run after each load and
 * on a broadcast, copies cart counts back onto the loaded products.
 */
package com.selnolin.fragment;

import dramerix.NXHooldeView;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PathMeasure;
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
import static com.selnolin.utils.Params.Temp_GWCList;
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

/**
 * 专业清洗
 * 衣物护理详情
 */
public class ZhuanYeQingXiClothesFragment extends Fragment implements View.OnClickListener {
    @BindView(R.id.imv_gwc_bo)
    ImageView imvGwcBo;
    @BindView(R.id.view_gwc)
    View viewGwc;
    @BindView(R.id.gv_clean)
    CustomGridView gvClean;
    @BindView(R.id.view_bottom)
    View viewBottom;
    @BindView(R.id.tv_gwc_num)
    TextView tvGwcNum;
    @BindView(R.id.re_showgwc)
    RelativeLayout reShowgwc;
    @BindView(R.id.li_fuwu_bottom)
    LinearLayout liFuwuBottom;
    @BindView(R.id.li_gwc_list)
    RecyclerView liGwcList;
    @BindView(R.id.li_gwc)
    LinearLayout liGwc;
    @BindView(R.id.tv_gwc_qj)
    TextView tvGwcQj;
    @BindView(R.id.tv_clean_price)
    TextView tvCleanPrice;
    @BindView(R.id.tv_gwc_clean)
    TextView tvGwcClean;
    @BindView(R.id.tv_gwc_close)
    TextView tvGwcClose;
    @BindView(R.id.li_wc)
    RelativeLayout liWc;
    @BindView(R.id.li_clean_stype)
    RecyclerView mRecyclerView;
    /**
     * Container that setSuitData fills with one inflated row per product when the 套装 type is
     * selected; it takes gvClean's place on screen.
     */
    @BindView(R.id.li_clean_suit)
    LinearLayout liCleanSuit;
    private View fview;
    /**
     * Type groups unpacked in onCreate from the first element of the "Cleandata" parcelable list;
     * only the entry at index is used, for its group id and its product types.
     */
    private List<ZhuanYeCleanFirstTypeM.ObjectBean.TypeGroupBean> Temp_list_f;
    /**
     * Position of this fragment's group in Temp_list_f, parsed from the "index" string argument; a
     * non-numeric string makes Integer.parseInt throw in onCreate.
     */
    private int index;
    private LinearLayout li_titile;
    private LinearLayout li_bantouming;
    private LinearLayout li_bottom_buttom;
    private LinearLayout li_xjf_top;
    private CleanAdapter adapter;
    private GalleryAdapter mAdapter;

    /**
     * Product types of the current group, also held by GalleryAdapter; the check flag is 1 on the
     * selected type and 0 elsewhere, and every selection path clears all flags before setting one.
     */
    ArrayList<ZhuanYeCleanFirstTypeM.ObjectBean.TypeGroupBean.ProTypesBean> Temp_id = new ArrayList<>();
    /**
     * Products of the selected type. CleanAdapter holds this same list, so getListData refills it
     * in place with clear and addAll rather than replacing it, and grid and suit row positions
     * index it directly.
     */
    ArrayList<CleanTypeListM.ObjectBean.ProductsBean> Temp_List = new ArrayList<>();


    /**
     * 内衣套装头部相关
     */
    private LinearLayout li_tz_header;
    private ImageView imv_tz;
    private TextView tv_tz_name;
    private TextView tv_tz_price;
    private TextView tv_tz_introduce;
    private TextView tv_tz_num;
    /**
     * Total of included cart lines, written only by GetGWCNum; the booking button reads it, so it
     * is as current as the last label refresh.
     */
    private double yg_price;

    /**
     * Receives the "jason.broadcast" action registered in init. Bundle.getInt returns 0 for a
     * missing key, so an intent whose extras lack "attid" also triggers setChoose.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getExtras().getInt("attid") == 0) {
                setChoose();
            }
        }
    };
    private PCXQAdapter gwcAdapter;
    private Timer autoUpdate;
    private PathMeasure mPathMeasure;
    /**
     * 0 until the first fly animation, then 1 for the rest of the fragment's life; addAction aims
     * the first flight at viewBottom and later ones at tvGwcNum.
     */
    private int First;

    /**
     * The caller must still set the "Cleandata" and "index" arguments, because onCreateView reads
     * state that onCreate fills only from them.
     */
    public static ZhuanYeQingXiClothesFragment instantiation() {
        return new ZhuanYeQingXiClothesFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The parcelable list carries the whole group list as its first element, which is why
            // get(0) is cast to a raw List.
            Temp_list_f = (List) getArguments().getParcelableArrayList("Cleandata").get(0);
            index = Integer.parseInt(getArguments().getString("index"));

            // The group's types are copied so the gallery can carry selection flags, and
            // Temp_id.get(0) expects the group to have at least one type; the first type starts
            // selected.
            Temp_id.addAll(Temp_list_f.get(index).getProTypes());
            Temp_id.get(0).setCheck(1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fview = inflater.inflate(R.layout.fragment_zhuanyeqingxi, null);
        // Binding must come before init, which uses the bound views gvClean, mRecyclerView and the
        // cart widgets.
        ButterKnife.bind(this, fview);

        init(fview);
        // setGWCData must run before the first load, because setChoose inside the load callback
        // notifies the gwcAdapter it creates.
        setGWCData();

        // The initial load passes showLoading false, while gallery taps pass true.
        getListData(Temp_list_f.get(index).getTypeGroupId(), Temp_id.get(0).getProTypeId(), false, Temp_id.get(0).getTypeName());

        // Temp_id outlives the view, so this resets selection to the first type to match the
        // products just requested; otherwise a type chosen before the view was rebuilt would stay
        // checked.
        for (int i = 0; i < Temp_id.size(); i++) {
            Temp_id.get(i).setCheck(0);
        }
        Temp_id.get(0).setCheck(1);

        return fview;
    }

    /**
     * Syncs cart state onto the screen. Each loaded product whose id matches a cart line takes
     * that line's count, and the grid is refreshed. The bottom bar follows whether the cart is
     * empty. The cart panel and overlay close, and every cart line is marked included again before
     * the count and price labels are recomputed.
     */
    public void setChoose() {
        if (Temp_GWCList.size() > 0) {
            for (int i = 0; i < Temp_GWCList.size(); i++) {
                // The nested scan costs cart size times product count; products absent from the
                // cart keep whatever count they already carry.
                for (int j = 0; j < Temp_List.size(); j++) {
                    if (Temp_GWCList.get(i).getProductId().equals(Temp_List.get(j).getProductId())) {
                        Temp_List.get(j).setNum(Temp_GWCList.get(i).getNum());
                    }
                }
            }

            if (null != adapter)
                adapter.notifyDataSetChanged();

            for (int i = 0; i < Temp_id.size(); i++) {
                if (Temp_id.get(i).getCheck() == 1) {
                    Temp_id.get(i).getTypeName();
                }
            }
        }

        if (null != tvGwcNum && null != li_bottom_buttom) {
            if (Temp_GWCList.size() > 0) {
                tvGwcNum.setVisibility(View.VISIBLE);
                tvGwcNum.setText(GetGWCNum() + "");
                li_bottom_buttom.setVisibility(View.VISIBLE);
            } else {
                li_bottom_buttom.setVisibility(View.GONE);
            }
        }

        liGwc.setVisibility(View.GONE);
        li_bantouming.setVisibility(View.GONE);

        // Closing the panel here marks every cart line as included (isChoose 0), so the GetGWCNum
        // call below counts them all again.
        for (int i = 0; i < Temp_GWCList.size(); i++) {
            Temp_GWCList.get(i).setIsChoose(0);
        }
        tvGwcNum.setText(GetGWCNum() + "");
        gwcAdapter.notifyDataSetChanged();
    }

    private void init(View view) {

        // The service start and receiver registration happen each time the view is created;
        // onDestroyView unregisters the receiver, keeping one registration per view.
        Intent intent = new Intent(getActivity(), RMService.class);
        getActivity().startService(intent);

        IntentFilter filter = new IntentFilter("jason.broadcast");
        getActivity().registerReceiver(broadcastReceiver, filter);


        // Header views are looked up by id rather than bound; setlistener, called further down,
        // needs li_tz_header to be found by then.
        li_tz_header = (LinearLayout) view.findViewById(R.id.li_tz_header);
        imv_tz = (ImageView) view.findViewById(R.id.imv_tz);
        tv_tz_name = (TextView) view.findViewById(R.id.tv_tz_name);
        tv_tz_price = (TextView) view.findViewById(R.id.tv_tz_price);
        tv_tz_introduce = (TextView) view.findViewById(R.id.tv_tz_introduce);
        tv_tz_num = (TextView) view.findViewById(R.id.tv_tz_num);


        adapter = new CleanAdapter(Temp_List);
        gvClean.setAdapter(adapter);
        // Grid taps do nothing here; each row's li_item_clean view handles adding, in
        // CleanAdapter.getView.
        gvClean.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });


        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new GalleryAdapter(getActivity(), Temp_id);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new GalleryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Single selection: every flag is cleared, the tapped type is marked, and the
                // gallery is redrawn after the load is started.
                for (int i = 0; i < Temp_id.size(); i++) {
                    Temp_id.get(i).setCheck(0);
                }
                Temp_id.get(position).setCheck(1);

                // The visible container switches right away by type name, before the response
                // arrives; doWork sets it again from the name passed through.
                if ("套装".equals(Temp_id.get(position).getTypeName())) {
                    gvClean.setVisibility(View.GONE);
                    liCleanSuit.setVisibility(View.VISIBLE);
                } else {
                    gvClean.setVisibility(View.VISIBLE);
                    liCleanSuit.setVisibility(View.GONE);
                }

                getListData(Temp_list_f.get(index).getTypeGroupId(), Temp_id.get(position).getProTypeId(), true, Temp_id.get(position).getTypeName());

                mAdapter.notifyDataSetChanged();
            }
        });

        setlistener();

        li_bottom_buttom = (LinearLayout) view.findViewById(R.id.li_bottom_buttom);
        li_xjf_top = (LinearLayout) view.findViewById(R.id.li_xjf_top);

        // The cast requires the host to be ZhuanYeQingXiActivity, and any other host throws
        // ClassCastException here; the title bar and the dimming overlay come from the activity's
        // layout, not this fragment's.
        ZhuanYeQingXiActivity activity = (ZhuanYeQingXiActivity) getActivity();
        li_titile = (LinearLayout) activity.findViewById(R.id.li_titile);


        li_bantouming = (LinearLayout) activity.findViewById(R.id.li_bantouming);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in init.
        getActivity().unregisterReceiver(broadcastReceiver);
    }

    /**
     * Routes the cart toggle, the booking button, the suit header and the service bar to onClick;
     * setGWCData wires the clear and close buttons separately.
     */
    public void setlistener() {
        reShowgwc.setOnClickListener(this);
        tvGwcQj.setOnClickListener(this);
        li_tz_header.setOnClickListener(this);
        liFuwuBottom.setOnClickListener(this);
    }

    /**
     * Posts the group and type ids to HttpIP.GetCleanTypeList through the CallServer queue with
     * request id 0; s_name is final because the anonymous listener reads it to choose between grid
     * and suit display.
     */
    private void getListData(String typeGroupId, String proTypeId, Boolean showLoading, final String s_name) {
        Request<String> request = NoHttp.createStringRequest(HttpIP.GetCleanTypeList, Const.POST);
        request.add("typeGroupId", typeGroupId);
        request.add("proTypeId", proTypeId);
        CallServer.getRequestInstance().add(getActivity(), 0, request, new CustomHttpListener<CleanTypeListM>(getActivity(), true, CleanTypeListM.class) {
            @Override
            public void doWork(CleanTypeListM cleanTypeListM, boolean isSave) {
                // The list is refilled in place so that CleanAdapter and setSuitData see the new
                // products through the same list object.
                Temp_List.clear();
                Temp_List.addAll(cleanTypeListM.getObject().getProducts());

                // setChoose runs before the views refresh, so cart counts are already on the
                // products when the grid or suit rows draw.
                setChoose();

                if ("套装".equals(s_name)) {
                    gvClean.setVisibility(View.GONE);
                    liCleanSuit.setVisibility(View.VISIBLE);
                    setSuitData();
                } else {
                    gvClean.setVisibility(View.VISIBLE);
                    liCleanSuit.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFinally(JSONObject errorObject) throws JSONException {
                super.onFinally(errorObject);
            }
        }, true, showLoading);
    }

    public void setSuitData() {
        // Rows are rebuilt from scratch on every call; without removeAllViews each refresh would
        // append a second set.
        liCleanSuit.removeAllViews();
        for (int i = 0; i < Temp_List.size(); i++) {
            // finalI copies the loop index so the listener can capture it; it indexes Temp_List,
            // the same list AddGWC uses.
            final int finalI = i;
            View view = getActivity().getLayoutInflater().inflate(R.layout.zyqx_tz_layout, null);
            final ImageView imv_tz = (ImageView) view.findViewById(R.id.imv_tz);
            TextView tv_tz_name = (TextView) view.findViewById(R.id.tv_tz_name);
            TextView tv_tz_price = (TextView) view.findViewById(R.id.tv_tz_price);
            TextView tv_tz_introduce = (TextView) view.findViewById(R.id.tv_tz_introduce);
            final TextView tv_tz_num_v = (TextView) view.findViewById(R.id.tv_tz_num);

            
            ImgDataUtil.loadClothImage(getActivity(), HttpIP.Base_IpIMage + Temp_List.get(i).getProductIcon(), imv_tz);
            tv_tz_name.setText(Temp_List.get(i).getProductName());
            tv_tz_price.setText("¥" + Temp_List.get(i).getUnitPriceStr());
            tv_tz_introduce.setText(Temp_List.get(i).getIntro());
            // A count of 0 hides the badge and clears its text; any positive count shows it.
            if (Temp_List.get(i).getNum() > 0) {
                tv_tz_num_v.setText(Temp_List.get(i).getNum() + "");
                tv_tz_num_v.setVisibility(View.VISIBLE);
            } else {
                tv_tz_num_v.setText("");
                tv_tz_num_v.setVisibility(View.GONE);
            }

            // Adding goes through AddGWC, and then only this row's badge is updated; the other
            // rows are left as they are.
            imv_tz.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AddGWC(finalI, v);
                    if (Temp_List.get(finalI).getNum() > 0) {
                        tv_tz_num_v.setText(Temp_List.get(finalI).getNum() + "");
                        tv_tz_num_v.setVisibility(View.VISIBLE);
                    } else {
                        tv_tz_num_v.setText("");
                        tv_tz_num_v.setVisibility(View.GONE);
                    }
                }
            });
            liCleanSuit.addView(view);
        }
    }

    /**
     * Adds one unit of the product at position in Temp_List. For example, a product already in the
     * cart with count 2 becomes 3 in both lists, while a product not yet in the cart is set to 1
     * and appended, whatever count it carried before. The badge and bottom bar are then shown, the
     * labels are recomputed, and the cart list is refreshed before the flight starts at view.
     */
    public void AddGWC(int position, View view) {
        Temp_List.get(position).setNum(Temp_List.get(position).getNum() + 1);

        boolean Is_Add = false;
        // Matching is by product id, so a cart line and a loaded product are linked by id rather
        // than by object identity.
        for (int j = 0; j < Temp_GWCList.size(); j++) {
            if (Temp_List.get(position).getProductId().equals(Temp_GWCList.get(j).getProductId())) {
                Temp_GWCList.get(j).setNum(Temp_List.get(position).getNum());
                Is_Add = true;
            }
        }
        if (!Is_Add) {
            Temp_List.get(position).setNum(1);
            Temp_GWCList.add(Temp_List.get(position));
        }

        tvGwcNum.setVisibility(View.VISIBLE);
        li_bottom_buttom.setVisibility(View.VISIBLE);

        tvGwcNum.setText(GetGWCNum() + "");
        gwcAdapter.notifyDataSetChanged();
        addAction(view);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.li_fuwu_bottom:
                startActivity(new Intent(getActivity(), ZYQXCanPicActivity.class));
                break;
            case R.id.li_tz_header:
                // The suit header always adds the first loaded product, with the same count rules
                // as AddGWC, and shows its count on tv_tz_num, which is also where the flight
                // starts.
                Temp_List.get(0).setNum(Temp_List.get(0).getNum() + 1);

                boolean Is_Add = false;
                for (int j = 0; j < Temp_GWCList.size(); j++) {
                    if (Temp_List.get(0).getProductId().equals(Temp_GWCList.get(j).getProductId())) {
                        Temp_GWCList.get(j).setNum(Temp_List.get(0).getNum());
                        Is_Add = true;
                    }
                }
                if (!Is_Add) {
                    Temp_List.get(0).setNum(1);
                    Temp_GWCList.add(Temp_List.get(0));
                }

                tv_tz_num.setVisibility(View.VISIBLE);

                tv_tz_num.setText(Temp_List.get(0).getNum() + "");

                tvGwcNum.setVisibility(View.VISIBLE);
                li_bottom_buttom.setVisibility(View.VISIBLE);
                tvGwcNum.setText(GetGWCNum() + "");

                adapter.notifyDataSetChanged();
                gwcAdapter.notifyDataSetChanged();
                addAction(tv_tz_num);
                break;

            case R.id.re_showgwc:
                // The panel opens only when it is closed and the cart is non-empty; with an empty
                // cart the tap has no effect.
                if (liGwc.getVisibility() == View.GONE) {
                    if (Temp_GWCList.size() > 0) {
                        liGwc.setVisibility(View.VISIBLE);
                        for (int i = 0; i < Temp_GWCList.size(); i++) {
                            Temp_GWCList.get(i).setIsChoose(0);
                        }
                        tvGwcNum.setText(GetGWCNum() + "");
                        gwcAdapter.notifyDataSetChanged();
                        li_bantouming.setVisibility(View.VISIBLE);
                    }
                }
                break;

            case R.id.tv_gwc_qj:
                // Booking opens only when Tools.isNotZero accepts the total as a string, and the
                // total is passed along as the "price" extra. Otherwise a toast asks the user to
                // choose a service.
                if (Tools.isNotZero(yg_price + "")) {
                    Intent intent = new Intent(getActivity(), YuYueQuJianActivity.class);
                    intent.putExtra("price", yg_price + "");
                    startActivity(intent);
                } else {
                    CommonUtil.showToask(getActivity(), "请选择您要预约的服务！");
                }
                break;

            case R.id.tv_gwc_clean:
                // Clearing asks for confirmation in a popup, and nothing changes until its confirm
                // button is tapped.
                ShowPopClear();
                break;
            case R.id.tv_gwc_close:
                // Closing hides the panel and overlay and marks all lines included again, so the
                // labels return to the full cart total.
                liGwc.setVisibility(View.GONE);
                li_bantouming.setVisibility(View.GONE);
                for (int i = 0; i < Temp_GWCList.size(); i++) {
                    Temp_GWCList.get(i).setIsChoose(0);
                }
                tvGwcNum.setText(GetGWCNum() + "");
                gwcAdapter.notifyDataSetChanged();
                adapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Builds the cart list over Temp_GWCList itself, so each add, minus and clear path only has to
     * call notifyDataSetChanged to show its change.
     */
    public void setGWCData() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        liGwcList.setLayoutManager(mLayoutManager);
        gwcAdapter = new PCXQAdapter(getActivity(), liGwcList, Temp_GWCList, R.layout.item_gwc);
        liGwcList.setAdapter(gwcAdapter);
        // Row taps do nothing; PCXQAdapter.convert wires its own plus, minus and checkbox
        // listeners.
        gwcAdapter.setOnItemClickListener(new BaseLoadMoreHeaderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });

        tvGwcClean.setOnClickListener(this);
        tvGwcClose.setOnClickListener(this);
    }

    /**
     * Sums counts, and unit price times count, over cart lines whose isChoose is 0, stores the
     * price in yg_price and writes it to tvCleanPrice with two decimals. For example, line A with
     * count 2 at "12.50" included and line B with count 1 at "30" excluded gives 2, and yg_price
     * 25.0 shown as ¥25.00. A price string that Double.parseDouble cannot read throws
     * NumberFormatException.
     */
    public int GetGWCNum() {
        int gwcnum = 0;
        for (int i = 0; i < Temp_GWCList.size(); i++) {
            if (Temp_GWCList.get(i).getIsChoose() == 0) {
                gwcnum += Temp_GWCList.get(i).getNum();
            }
        }
        // yg_price is a field, so it is reset before summing; without the reset each call would
        // add onto the previous total.
        yg_price = 0;
        for (int i = 0; i < Temp_GWCList.size(); i++) {
            if (Temp_GWCList.get(i).getIsChoose() == 0) {
                yg_price += (Double.parseDouble(Temp_GWCList.get(i).getUnitPriceStr())) * (Temp_GWCList.get(i).getNum());
            }
        }

        DecimalFormat df = new DecimalFormat("0.00");
        tvCleanPrice.setText("¥" + df.format(yg_price));
        return gwcnum;
    }


    public void ShowPopClear() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_clear, null);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_pop_cancel);
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_pop_sure);

        // Full-screen popup, focusable, with a background drawable set and outside touches
        // enabled.
        final PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);

        // On API 24 and above the popup is placed with showAtLocation just below the title bar's
        // bottom edge: a bar at window y 72 with height 96 puts the popup's top at 168. Older
        // versions anchor it with showAsDropDown on the same bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] location = new int[2];
            li_titile.getLocationInWindow(location);
            pop.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, location[1] + li_titile.getHeight());
        } else {
            pop.showAsDropDown(li_titile);
        }

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm empties the cart, zeroes every loaded product's count, hides the cart
                // panel, badge, bottom bar and overlay, and resets the suit header count. Suit
                // rows are rebuilt only while they are on screen, because their badges are plain
                // views rather than adapter items.
                pop.dismiss();
                Temp_GWCList.clear();
                gwcAdapter.notifyDataSetChanged();
                for (int i = 0; i < Temp_List.size(); i++) {
                    Temp_List.get(i).setNum(0);
                }
                adapter.notifyDataSetChanged();
                liGwc.setVisibility(View.GONE);
                tvGwcNum.setVisibility(View.GONE);
                li_bottom_buttom.setVisibility(View.GONE);
                li_bantouming.setVisibility(View.GONE);

                tv_tz_num.setVisibility(View.GONE);
                tv_tz_num.setText("");
                if (liCleanSuit.getVisibility() == View.VISIBLE) {
                    setSuitData();
                }

                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Plays two animations for an add. The cart icon imvGwcBo fades out and back while growing to
     * double size and returning, over 1000 ms. A new NXHooldeView is added to the window's decor
     * view, starting at childAt's window position.
     */
    public void addAction(View childAt) {
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 1f, 0F, 1f);
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1f, 2f, 1f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1f, 2f, 1f);
        ObjectAnimator.ofPropertyValuesHolder(imvGwcBo, alpha, scaleX, scaleY).setDuration(1000).start();

        final NXHooldeView flyView = new NXHooldeView(getActivity());
        int[] location = new int[2];
        // getLocationInWindow gives window coordinates, which match the decor view the fly view is
        // added to.
        childAt.getLocationInWindow(location);

        flyView.setStartPosition(new Point(location[0], location[1]));
        ViewGroup rootView = (ViewGroup) getActivity().getWindow().getDecorView();
        rootView.addView(flyView);

        int[] endLocation = new int[2];

        // Only the first call measures viewBottom; later calls target tvGwcNum, which each add
        // path has already made visible before calling here.
        if (First == 0) {
            First = 1;
            viewBottom.getLocationInWindow(endLocation);
        } else {
            tvGwcNum.getLocationInWindow(endLocation);
        }
        flyView.setEndPosition(new Point(endLocation[0], endLocation[1]));
        flyView.startBeizerAnimation();
    }



    /**
     * 清洗商品列表适配器
     */
    class CleanAdapter extends BaseAdapter {
        /**
         * The same list object as Temp_List, passed in from init.
         */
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

        /**
         * A new row is inflated on every call and the recycled view is ignored, so each row's
         * views and listener always match the current item.
         */
        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            view = getActivity().getLayoutInflater().inflate(R.layout.item_clean, null);
            ImageView imv_item_clean_pic = (ImageView) view.findViewById(R.id.imv_citem_pic);
            LinearLayout li_item_clean = (LinearLayout) view.findViewById(R.id.li_item_clean);
            final TextView tv_clean_num = (TextView) view.findViewById(R.id.tv_num);
            TextView tv_clean_name = (TextView) view.findViewById(R.id.tv_citem_name);
            TextView tv_clean_price = (TextView) view.findViewById(R.id.tv_citem_price);

            ImgDataUtil.loadClothImage(getActivity(), HttpIP.Base_IpIMage + list.get(position).getProductIcon(), imv_item_clean_pic);
            tv_clean_price.setText("¥" + list.get(position).getUnitPriceStr());

            tv_clean_name.setText(list.get(position).getProductName());
            // The badge reads like x3 for a count of 3 and is hidden at 0.
            if (list.get(position).getNum() != 0) {
                tv_clean_num.setVisibility(View.VISIBLE);
                tv_clean_num.setText("x" + list.get(position).getNum());
            } else {
                tv_clean_num.setVisibility(View.GONE);
            }
            // Same add flow as AddGWC, reached through Temp_List, which is this adapter's list; it
            // refreshes the whole grid rather than a single badge.
            li_item_clean.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Temp_List.get(position).setNum(Temp_List.get(position).getNum() + 1);

                    boolean Is_Add = false;
                    for (int j = 0; j < Temp_GWCList.size(); j++) {
                        if (Temp_List.get(position).getProductId().equals(Temp_GWCList.get(j).getProductId())) {
                            Temp_GWCList.get(j).setNum(Temp_List.get(position).getNum());
                            Is_Add = true;
                        }
                    }
                    if (!Is_Add) {
                        Temp_List.get(position).setNum(1);
                        Temp_GWCList.add(Temp_List.get(position));
                    }

                    tvGwcNum.setVisibility(View.VISIBLE);
                    li_bottom_buttom.setVisibility(View.VISIBLE);
                    tvGwcNum.setText(GetGWCNum() + "");
                    adapter.notifyDataSetChanged();
                    gwcAdapter.notifyDataSetChanged();
                    addAction(v);
                }
            });
            return view;
        }
    }

    /**
     * Cart panel rows over Temp_GWCList. Each row has an include checkbox, a name, an image, a
     * unit price and a count with minus and plus buttons. Edits are written back both to the cart
     * line and to loaded products with the same id.
     */
    public class PCXQAdapter extends BaseLoadMoreHeaderAdapter<CleanTypeListM.ObjectBean.ProductsBean> {

        public PCXQAdapter(Context context, RecyclerView rv, List<CleanTypeListM.ObjectBean.ProductsBean> dataList, int layoutId) {
            super(context, rv, dataList, layoutId);
        }

        @Override
        public void convert(final Context context, final RecyclerView.ViewHolder holder, CleanTypeListM.ObjectBean.ProductsBean data) {
            final CheckBox cb_gwc_popchoose = (CheckBox) holder.itemView.findViewById(R.id.cb_gwc_popchoose);
            TextView tv_gwc_popname = (TextView) holder.itemView.findViewById(R.id.tv_gwc_popname);
            ImageView imv_gwc_poppic = (ImageView) holder.itemView.findViewById(R.id.imv_gwc_poppic);
            TextView tv_gwc_popprice = (TextView) holder.itemView.findViewById(R.id.tv_gwc_popprice);
            final TextView tv_gwc_popnum = (TextView) holder.itemView.findViewById(R.id.tv_gwc_popnum);
            ImageView imv_gwcpop_jian = (ImageView) holder.itemView.findViewById(R.id.imv_gwcpop_jian);
            ImageView imv_gwcpop_jia = (ImageView) holder.itemView.findViewById(R.id.imv_gwcpop_jia);
            View view_gwcpop = holder.itemView.findViewById(R.id.view_gwcpop);

            // isChoose 0 means included and shows as checked; 1 means the line is left out of
            // GetGWCNum's totals.
            if (data.getIsChoose() == 0) {
                cb_gwc_popchoose.setChecked(true);
            } else {
                cb_gwc_popchoose.setChecked(false);
            }
            tv_gwc_popname.setText(data.getProductName());

            ImgDataUtil.loadClothImage(getActivity(), HttpIP.Base_IpIMage + data.getProductIcon(), imv_gwc_poppic);

            tv_gwc_popprice.setText("¥" + data.getUnitPriceStr());
            tv_gwc_popnum.setText(data.getNum() + "");

            // Lowers the row's count, stopping at 0, and copies it to the cart line and to loaded
            // products with the same id. The product lookup uses the holder position before the
            // line is removed; in the other order it would read the next line's id. For example,
            // count 1 becomes 0, matching products get 0 and the line is removed; if that empties
            // the cart, the panel, badge, bottom bar and overlay all hide.
            imv_gwcpop_jian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The count is read back from the row's text, so the TextView, not
                    // data.getNum(), is the working value in these handlers.
                    if (Integer.parseInt(tv_gwc_popnum.getText().toString()) != 0) {
                        tv_gwc_popnum.setText((Integer.parseInt(tv_gwc_popnum.getText().toString()) - 1) + "");
                        Temp_GWCList.get(holder.getLayoutPosition()).setNum(Integer.parseInt(tv_gwc_popnum.getText().toString()));
                    }
                    for (int i = 0; i < Temp_List.size(); i++) {
                        if (Temp_GWCList.get(holder.getLayoutPosition()).getProductId().equals(Temp_List.get(i).getProductId())) {
                            Temp_List.get(i).setNum(Integer.parseInt(tv_gwc_popnum.getText().toString()));
                        }
                    }
                    if (Integer.parseInt(tv_gwc_popnum.getText().toString()) == 0) {
                        Temp_GWCList.remove(holder.getLayoutPosition());
                    }


                    gwcAdapter.notifyDataSetChanged();
                    tvGwcNum.setText(GetGWCNum() + "");
                    if (Temp_GWCList.size() == 0) {
                        liGwc.setVisibility(View.GONE);
                        tvGwcNum.setVisibility(View.GONE);
                        li_bottom_buttom.setVisibility(View.GONE);
                        li_bantouming.setVisibility(View.GONE);
                    }
                    if (liCleanSuit.getVisibility() == View.VISIBLE) {
                        setSuitData();
                    }

                    adapter.notifyDataSetChanged();
                }
            });

            // Adds one to the row's count and copies it to the cart line and to matching loaded
            // products. tv_tz_num is set to the first loaded product's count whether or not the
            // changed line is that product, and suit rows are rebuilt if they are visible.
            imv_gwcpop_jia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tv_gwc_popnum.setText((Integer.parseInt(tv_gwc_popnum.getText().toString()) + 1) + "");
                    Temp_GWCList.get(holder.getLayoutPosition()).setNum(Integer.parseInt(tv_gwc_popnum.getText().toString()));

                    tvGwcNum.setText(GetGWCNum() + "");
                    for (int i = 0; i < Temp_List.size(); i++) {
                        if (Temp_GWCList.get(holder.getLayoutPosition()).getProductId().equals(Temp_List.get(i).getProductId())) {
                            Temp_List.get(i).setNum(Integer.parseInt(tv_gwc_popnum.getText().toString()));
                        }
                    }
                    // The emptiness check keeps get(0) from failing when no products are loaded.
                    if (!Temp_List.isEmpty()) {
                        tv_tz_num.setText(Temp_List.get(0).getNum() + "");
                    }
                    if (liCleanSuit.getVisibility() == View.VISIBLE) {
                        setSuitData();
                    }
                    adapter.notifyDataSetChanged();
                }
            });

            // A CheckBox toggles itself before its click listener runs, so isChecked already holds
            // the new state: unchecked excludes the line (isChoose 1) and checked includes it (0).
            // The count and price labels then drop or regain that line.
            cb_gwc_popchoose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!cb_gwc_popchoose.isChecked()) {
                        cb_gwc_popchoose.setChecked(false);
                        Temp_GWCList.get(holder.getLayoutPosition()).setIsChoose(1);
                    } else {
                        cb_gwc_popchoose.setChecked(true);
                        Temp_GWCList.get(holder.getLayoutPosition()).setIsChoose(0);
                    }
                    gwcAdapter.notifyDataSetChanged();
                    tvGwcNum.setText(GetGWCNum() + "");
                }
            });

            // The divider under a row shows on every row except the last.
            if (holder.getLayoutPosition() != Temp_GWCList.size() - 1) {
                view_gwcpop.setVisibility(View.VISIBLE);
            } else {
                view_gwcpop.setVisibility(View.GONE);
            }
        }
    }
}
