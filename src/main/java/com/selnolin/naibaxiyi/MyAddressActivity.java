/*
 * Lists the user's saved addresses with pull-to-refresh, load-more and an empty-state panel, and
 * lets the user add, edit, delete or mark an address as default. getData fetches a page into
 * Temp_list, which the adapter draws. Row buttons send delete and set-default requests; a delete
 * first needs a popup confirm. On success a delete reloads page 1, while set-default updates the
 * flags in place. Static flags in Params link this screen to others: onResume checks flags set by
 * saves or deletes, and with a needback extra a row tap returns the chosen address through Params
 * and closes.
 */
package com.selnolin.naibaxiyi;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnolin.adapter.BaseLoadMoreHeaderAdapter;
import com.selnolin.demon.AddressListM;
import com.selnolin.demon.CommonM;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.Params;
import com.selnolin.utils.PreferencesUtils;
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

public class MyAddressActivity extends BaseActivity {

    @BindView(R.id.lv_myaddress)
    RecyclerView lvMyaddress;
    @BindView(R.id.refresh_myaddress)
    SwipeRefreshLayout refreshMyaddress;
    @BindView(R.id.iv_address_no)
    ImageView ivAddressNo;
    @BindView(R.id.ll_address_no)
    LinearLayout llAddressNo;
    @BindView(R.id.li_line)
    LinearLayout liLine;

    private MyAddressAdapter mAdapter;
    /**
     * Rows the adapter draws; page 1 replaces them and later pages append.
     */
    ArrayList<AddressListM.RowsBean> Temp_list = new ArrayList<>();
    /**
     * Page number for the next list request; a pull, an onResume reload or a delete resets it to
     * 1.
     */
    int index = 1;
    @BindView(R.id.view_address)
    View viewAddress;
    private LinearLayoutManager linearLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_address);
        ButterKnife.bind(this);
        ChangLayTitle("我的地址");
        AddActivity(this);
        ShowLayAdd();

        init();
        LayBack();
        getData(true);

    }
    @Override
    protected void onResume() {
        super.onResume();
        // A flag set by another screen, or by a delete here, reloads page 1 with isShow false.
        // Only SaveAddressOk is cleared at this point.
        if (Params.SaveAddressOk == 1 || Params.NeedRefresh == 1) {
            Params.SaveAddressOk = 0;
            index = 1;
            getData(false);
        }
    }
    private void init() {
        refreshMyaddress.setColorSchemeColors(getResources().getColor(R.color.MainColor));
        refreshMyaddress.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                index = 1;
                getData(true);
            }
        });
        linearLayoutManager = new LinearLayoutManager(this);
        lvMyaddress.setLayoutManager(linearLayoutManager);
        mAdapter = new MyAddressAdapter(this, lvMyaddress, Temp_list, R.layout.item_myaddress);
        lvMyaddress.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseLoadMoreHeaderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A tap selects an address only when the screen was opened with a non-empty
                // needback extra. It copies the receiver, phone, combined address text, address id
                // and community id of the entry at position + 1 into Params. It then sets
                // Area_success and closes with the pre_in/pre_out transition.
                if (!TextUtils.isEmpty(getIntent().getStringExtra("needback"))) {
                    Params.Area_success = 1;
                    Params.address_id = Temp_list.get(position + 1).getAddressId();
                    Params.address_mobile = Temp_list.get(position + 1).getMobile();
                    Params.address_xq = Temp_list.get(position + 1).getAreaName() + Temp_list.get(position + 1).getCommunityName() + Temp_list.get(position + 1).getDetail();
                    Params.address_name = Temp_list.get(position + 1).getReceiver();
                    Params.communityId=Temp_list.get(position + 1).getCommunityId();
                    finish();
                    overridePendingTransition(R.anim.pre_in, R.anim.pre_out);
                }
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseLoadMoreHeaderAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Asks for the next page; unlike the review screen, a failed load-more does not
                // step this back.
                index++;
                getData(false);
            }
        });

    }

    public void getData(Boolean isShow) {
        Request<String> r = NoHttp.createStringRequest(HttpIP.AddressList, Const.POST);
        r.addHeader("token", PreferencesUtils.getString(MyAddressActivity.this, "token"));
        r.add("page", index);
        CallServer.getRequestInstance().add(MyAddressActivity.this, 0, r, new CustomHttpListener<AddressListM>(this, true, AddressListM.class) {
            @Override
            public void doWork(AddressListM datas, boolean isReload) {
                // Page 1 replaces all rows, and later pages append.
                if (index == 1) {
                    Temp_list.clear();
                }
                Temp_list.addAll(datas.getRows());
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinally(JSONObject jo) throws JSONException {
                super.onFinally(jo);
                // Only the string "100" counts as success; otherwise the server's msg is shown as
                // a toast.
                if (!"100".equals(jo.getString("msgcode"))) {
                    CommonUtil.showToask(MyAddressActivity.this, jo.getString("msg"));
                }
                // An empty list swaps the RecyclerView and divider for the empty-state panel, and
                // any rows bring them back. This runs after errors too, so a failed first load
                // shows the panel.
                if (Temp_list.size() == 0) {
                    llAddressNo.setVisibility(View.VISIBLE);
                    lvMyaddress.setVisibility(View.GONE);
                    liLine.setVisibility(View.GONE);
                } else {
                    llAddressNo.setVisibility(View.GONE);
                    lvMyaddress.setVisibility(View.VISIBLE);
                    liLine.setVisibility(View.VISIBLE);
                }
                // Ends the pull spinner and the adapter's loading state on every reply handled
                // here.
                refreshMyaddress.setRefreshing(false);
                mAdapter.setLoading(false);
            }
        }, true, isShow);
    }

    /**
     * Asks the server to delete the given address id once the popup has been confirmed.
     */
    public void getDelData(String addressId, final int position) {
        Request<String> r = NoHttp.createStringRequest(HttpIP.delAddress, Const.POST);
        r.addHeader("token", PreferencesUtils.getString(MyAddressActivity.this, "token"));
        r.add("addressId", addressId);
        CallServer.getRequestInstance().add(MyAddressActivity.this, 0, r, new CustomHttpListener<CommonM>(this, true, CommonM.class) {
            @Override
            public void doWork(CommonM datas, boolean isReload) {
                // A successful delete reloads the whole list from page 1 instead of removing the
                // row locally. It also sets NeedRefresh, which onResume checks as well.
                index = 1;
                getData(false);
                Params.NeedRefresh = 1;
            }

            @Override
            public void onFinally(JSONObject jo) throws JSONException {
                super.onFinally(jo);
                // Shows the server's msg whether or not the delete succeeded.
                CommonUtil.showToask(MyAddressActivity.this, jo.getString("msg"));

                // Shows the empty panel if no rows remain. It never hides the panel; getData's
                // reply does that.
                if (Temp_list.size() == 0) {
                    llAddressNo.setVisibility(View.VISIBLE);
                    lvMyaddress.setVisibility(View.GONE);
                    liLine.setVisibility(View.GONE);
                }

            }
        }, true, true);
    }

    /**
     * Makes the given address the default on the server; position is the row's layout position,
     * read when the row is tapped.
     */
    public void getMoData(String addressId, final int position) {
        Request<String> r = NoHttp.createStringRequest(HttpIP.MoAddress, Const.POST);
        r.addHeader("token", PreferencesUtils.getString(MyAddressActivity.this, "token"));
        r.add("addressId", addressId);
        CallServer.getRequestInstance().add(MyAddressActivity.this, 0, r, new CustomHttpListener<CommonM>(this, true, CommonM.class) {
            @Override
            public void doWork(CommonM datas, boolean isReload) {
                // On success, clears the default flag on every row, sets it on the row at position
                // and redraws, without reloading from the server. position must still be a valid
                // index into Temp_list, or get throws.
                for (int i = 0; i < Temp_list.size(); i++) {
                    Temp_list.get(i).setIsDefault(0);
                }
                Temp_list.get(position).setIsDefault(1);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinally(JSONObject jo) throws JSONException {
                super.onFinally(jo);
                CommonUtil.showToask(MyAddressActivity.this, jo.getString("msg"));

            }
        }, true, true);
    }
    @Override
    public void doClick(View v) {
        switch (v.getId()) {
            // tv_lay_addaddress opens AddAddressActivity with no addressId extra; the row's edit
            // button passes one.
            case R.id.tv_lay_addaddress:
                startActivity(new Intent(MyAddressActivity.this, AddAddressActivity.class));
                break;
            default:
                break;
        }
    }

    public class MyAddressAdapter extends BaseLoadMoreHeaderAdapter<AddressListM.RowsBean> {

        public MyAddressAdapter(Context mContext, RecyclerView mRecyclerView, List<AddressListM.RowsBean> data, int mLayoutId) {
            super(mContext, mRecyclerView, data, mLayoutId);
        }

        @Override
        public void convert(Context context, RecyclerView.ViewHolder holder, final AddressListM.RowsBean s) {
            View footLine = holder.itemView.findViewById(R.id.view_foot1);
            View footGap = holder.itemView.findViewById(R.id.view_foot2);
            TextView tvName = holder.itemView.findViewById(R.id.tv_myaddress_name);
            TextView tvPhone = holder.itemView.findViewById(R.id.tv_myaddress_phone);
            TextView tvXqAddress = holder.itemView.findViewById(R.id.tv_myaddress_xqaddress);
            final TextView tvMark = holder.itemView.findViewById(R.id.tv_myaddress_mark);
            TextView tvMorenClick = holder.itemView.findViewById(R.id.tv_moren_click);
            LinearLayout liUpdate = holder.itemView.findViewById(R.id.li_myaddress_update);
            LinearLayout liDelete = holder.itemView.findViewById(R.id.li_myaddress_delete);
            final CheckBox ckMyaddress = holder.itemView.findViewById(R.id.ck_myaddress);

            Log.i("devtag", holder.getLayoutPosition() + "");

            tvName.setText(s.getReceiver());
            tvPhone.setText(s.getMobile());
            // Joins area, store, community and detail with single spaces.
            tvXqAddress.setText(s.getAreaName() + " " + s.getStoreName() + " " + s.getCommunityName() + " " + s.getDetail());
            // isDefault 1 shows the mark and checks the box. Any other value hides the mark and
            // unchecks the box, so a reused view never keeps an old state.
            if (s.getIsDefault() == 1) {
                tvMark.setVisibility(View.VISIBLE);
                ckMyaddress.setChecked(true);
            } else {
                tvMark.setVisibility(View.GONE);
                ckMyaddress.setChecked(false);
            }

            // The last row hides both footer separators, and every other row shows them.
            if (holder.getLayoutPosition() == Temp_list.size() - 1) {
                footGap.setVisibility(View.GONE);
                footLine.setVisibility(View.GONE);
            } else {
                footLine.setVisibility(View.VISIBLE);
                footGap.setVisibility(View.VISIBLE);
            }
            liUpdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //修改地址
                    Intent intent = new Intent(MyAddressActivity.this, AddAddressActivity.class);
                    intent.putExtra("addressId", s.getAddressId());
                    startActivity(intent);
                }
            });
            liDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // holder.getLayoutPosition() is read when the row is tapped, not when it is
                    // bound, so it matches the row's place at that moment.
                    ShowDelLogout(s.getAddressId(), holder.getLayoutPosition());
                }
            });
            //修改默认收货地址
            ckMyaddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getMoData(s.getAddressId(), holder.getLayoutPosition());
                }
            });
            tvMorenClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    /**
     * Shows a full-screen confirm popup. Sure dismisses it and calls getDelData, while Cancel only
     * dismisses it.
     */
    public void ShowDelLogout(final String addressId, final int position) {

        final View view = LayoutInflater.from(this).inflate(R.layout.pop_clear, null);
        final TextView cancel = (TextView) view.findViewById(R.id.tv_pop_cancel);
        final TextView sure = (TextView) view.findViewById(R.id.tv_pop_sure);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_pop_titlle);
        tvTitle.setText("确定删除该地址？");

        final PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setFocusable(true);
        // A background drawable lets outside touches and the back key dismiss a focusable
        // PopupWindow.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);

        // Both branches place the popup just below viewAddress. From Android N on, its y comes
        // from viewAddress's position in the window plus its height, and it is shown over the
        // decor view; earlier versions use showAsDropDown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] location = new int[2];
            viewAddress.getLocationInWindow(location);
            pop.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, location[1] + viewAddress.getHeight());
        } else {
            pop.showAsDropDown(viewAddress);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                getDelData(addressId, position);
            }
        });

    }
}
