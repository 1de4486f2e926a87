/*
 * Shows the product types of one group as a vertical list of images, and each tap opens a detail
 * screen or a last-item screen. The group is picked by index from the list passed in the
 * arguments. onCreate must copy that group's types into Temp_id before onCreateView runs, because
 * the adapter built in init shares that same list. init also starts RMService and registers a
 * receiver for the "jason.broadcast" action, which hides a view in the host activity, and
 * onDestroyView unregisters it, so each view gets one registration and one removal.
 */
package com.selnolin.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnolin.adapter.BaseLoadMoreHeaderAdapter;
import com.selnolin.demon.ZhuanYeCleanFirstTypeM;
import com.selnolin.naibaxiyi.R;
import com.selnolin.naibaxiyi.SheChiPinCleanLastActivity;
import com.selnolin.naibaxiyi.SheChiPinCleanXQActivity;
import com.selnolin.naibaxiyi.ZhuanYeQingXiActivity;
import com.selnolin.utils.ImgDataUtil;

import java.util.ArrayList;
import java.util.List;

import receiver.RMService;

import share.HttpIP;

public class ZhuanYeQingXisheChiPinFragment extends Fragment {
    private View fview;
    @BindView(R.id.lv_shechipin)
    RecyclerView mRecyclerView;
    private NewsAdapter adapter;
    /**
     * Filled once in onCreate and shared by reference with the adapter and the click handler,
     * which both index into it.
     */
    List<ZhuanYeCleanFirstTypeM.ObjectBean.TypeGroupBean.ProTypesBean> Temp_id = new ArrayList<>();
    private List<ZhuanYeCleanFirstTypeM.ObjectBean.TypeGroupBean> Temp_list_f;
    private int index;
    private LinearLayout li_bantoumin;

    public static ZhuanYeQingXisheChiPinFragment instantiation() {
        return new ZhuanYeQingXisheChiPinFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Takes element 0 of the "Cleandata" list and casts it to the list of groups. With no
            // arguments at all, Temp_id stays empty and the list shows nothing.
            Temp_list_f = (List) getArguments().getParcelableArrayList("Cleandata").get(0);
            // index arrives as a string, and Integer.parseInt throws NumberFormatException if it
            // is not a whole number; e.g. "2" selects the third group.
            index = Integer.parseInt(getArguments().getString("index"));
            Temp_id.addAll(Temp_list_f.get(index).getProTypes());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so layout params from the container are not applied.
        fview = inflater.inflate(R.layout.fragment_chechipin, null);
        ButterKnife.bind(this, fview);
        init(fview);
        return fview;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the registration made in init; without it the receiver would stay registered with
        // the activity after this view is gone.
        getActivity().unregisterReceiver(broadcastReceiver);
    }

    private void init(View view) {
        Intent intent = new Intent(getActivity(), RMService.class);
        getActivity().startService(intent);
        // Only broadcasts with this exact action reach broadcastReceiver.
        IntentFilter intentFilter = new IntentFilter("jason.broadcast");
        getActivity().registerReceiver(broadcastReceiver, intentFilter);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(manager);
        adapter = new NewsAdapter(getActivity(), mRecyclerView, Temp_id, R.layout.item_shechipin);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseLoadMoreHeaderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped position maps to element position + 1 of Temp_id. Position size - 2
                // reads the last element and opens the last-item screen with its intro; e.g. with
                // 5 elements, position 3 reads element 4. Every other position opens the detail
                // screen.
                if (position != (Temp_id.size() - 2)) {
                    Intent aItent = new Intent(getActivity(), SheChiPinCleanXQActivity.class);
                    aItent.putExtra("title", Temp_id.get(position + 1).getTypeName());
                    aItent.putExtra("Service", Temp_id.get(position + 1).getParticularIntro());
                    // The group id sent is the constant "4", whichever index this fragment was
                    // given.
                    aItent.putExtra("typeGroupId", "4");
                    aItent.putExtra("proTypeId", Temp_id.get(position + 1).getProTypeId());
                    aItent.putExtra("pic", Temp_id.get(position + 1).getTypeImage());
                    startActivity(aItent);
                } else {
                    Intent intent = new Intent(getActivity(), SheChiPinCleanLastActivity.class);
                    intent.putExtra("intro", Temp_id.get(position + 1).getTypeIntro());
                    startActivity(intent);
                }
            }
        });
        // The host must be a ZhuanYeQingXiActivity, since the cast throws ClassCastException
        // otherwise. The view looked up here is the one the receiver hides.
        ZhuanYeQingXiActivity activity = (ZhuanYeQingXiActivity) getActivity();
        li_bantoumin = (LinearLayout) activity.findViewById(R.id.li_bantouming);

    }

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            // Only an attid of 4 hides the view. Any other value changes nothing, and so does a
            // missing key, which getInt reads as 0.
            if (bundle.getInt("attid") == 4) {
                li_bantoumin.setVisibility(View.GONE);
            }
        }
    };

    public class NewsAdapter extends BaseLoadMoreHeaderAdapter<ZhuanYeCleanFirstTypeM.ObjectBean.TypeGroupBean.ProTypesBean> {

        public NewsAdapter(Context context, RecyclerView rv, List<ZhuanYeCleanFirstTypeM.ObjectBean.TypeGroupBean.ProTypesBean> Listdata, int item_layout) {
            super(context, rv, Listdata, item_layout);
        }

        @Override
        public void convert(Context mContext, RecyclerView.ViewHolder holder, ZhuanYeCleanFirstTypeM.ObjectBean.TypeGroupBean.ProTypesBean item) {
            View v = holder.itemView;
            ImageView imageView = (ImageView) v.findViewById(R.id.imv_shechipin);
            // Builds the image URL by appending the item's icon path to the image base address.
            ImgDataUtil.loadImage(getActivity(), HttpIP.Base_IpIMage + item.getTypeIcon(), imageView);
        }
    }
}
