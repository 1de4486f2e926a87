/*
 * Shows a home screen made of an image carousel, a grid of groups and a list of appraisals, all
 * filled from one POST request. onCreateView inflates the layout, binds the views, wires both
 * adapters in init and then calls getData; a pull-to-refresh calls getData again. The adapters
 * hold the very ArrayList instances kept in Temp_listcenter and Temp_listpj, so getData refills
 * those lists in place and then notifies the adapters. onResume empties the shared
 * Params.Temp_GWCList each time the fragment resumes.
 */
package com.selnolin.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnolin.demon.SYM;
import com.selnolin.naibaxiyi.R;
import com.selnolin.naibaxiyi.ZhuanYeQingXiActivity;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.ImgDataUtil;
import com.selnolin.utils.Params;
import com.selnolin.utils.PreferencesUtils;
import com.selnolin.utils.ToolUtils;
import com.selnolin.views.CustomGridView;
import com.selnolin.views.ImageCycleView;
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

public class ShouYeFragment extends Fragment {
    private View fview;
    @BindView(R.id.ic_fragment_home_lunbo) ImageCycleView LunBo;
    @BindView(R.id.sy_gv) CustomGridView syGv;
    @BindView(R.id.sy_pj) MyListView syPj;
    @BindView(R.id.li_center) LinearLayout liCenter;
    @BindView(R.id.rl_sy_refresh) SwipeRefreshLayout mRefresh;

    private CenterAdapter centeradapter;
    private PJAdapter pjadapter;

    /**
     * Backing list of CenterAdapter; it has to be changed in place and not reassigned, or the grid
     * would keep showing the old list.
     */
    ArrayList<SYM.ObjectBean.GroupsBean> Temp_listcenter = new ArrayList<>();
    /**
     * Backing list of PJAdapter, under the same in-place rule as Temp_listcenter.
     */
    ArrayList<SYM.ObjectBean.AppraisalBean> Temp_listpj = new ArrayList<>();

    public static ShouYeFragment instantiation() {
        return new ShouYeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        fview = inflater.inflate(R.layout.shouye_fragment_layout, null);
        // Binding must come before init and getData, since both read the bound view fields.
        ButterKnife.bind(this, fview);
        init(fview);
        // Loads once per view creation; later loads come only from the swipe-refresh listener.
        getData();
        return fview;
    }

    @Override
    public void onResume() {
        super.onResume();
        Params.Temp_GWCList.clear();
    }

    public void init(View view) {
        mRefresh.setColorSchemeResources(R.color.MainColor);
        // Pulling down reloads the data; the spinner is switched off again in onFinally of the
        // request listener.
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        setdata();
        // The adapter gets the field list itself, so the later clear and addAll in getData show up
        // after notifyDataSetChanged.
        centeradapter = new CenterAdapter(Temp_listcenter);
        syGv.setAdapter(centeradapter);
        syGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ZhuanYeQingXiActivity.class);
                // position indexes Temp_listcenter directly because the grid's adapter is backed
                // by that list; only the group name is passed on, under the extra key "name".
                intent.putExtra("name", Temp_listcenter.get(position).getGroupName());
                startActivity(intent);
            }
        });
        pjadapter = new PJAdapter(Temp_listpj);
        syPj.setAdapter(pjadapter);
        // Taps on appraisal rows are accepted but trigger nothing.
        syPj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

    public void getData(){
        // POST to HttpIP.SY, sending the value stored under preference key "token" as the
        // accountId parameter.
        Request<String> request = NoHttp.createStringRequest(HttpIP.SY, Const.POST);
        request.add("accountId", PreferencesUtils.getString(getActivity(), "token"));
        CallServer.getRequestInstance().add(getActivity(), 0, request, new CustomHttpListener<SYM>(getActivity(), true, SYM.class) {
            @Override
            public void doWork(final SYM model, boolean isNetData) {
                // Clearing first makes each response replace the lists rather than append to them;
                // a second refresh that returns 3 groups leaves 3 entries, not 6.
                Temp_listpj.clear();
                Temp_listcenter.clear();

                // The carousel gets the slide count, then calls back per position; each image URL
                // is HttpIP.Base_IpIMage followed by that slider's image path from the same model.
                LunBo.loadData(model.getObject().getSliders().size(), new ImageCycleView.LoadImageCallBack() {
                    @Override
                    public void loadAndDisplay(final ImageView imageView, final int position) {
                        ImgDataUtil.loadLbImage(getActivity(), HttpIP.Base_IpIMage + model.getObject().getSliders().get(position).getSliderImg(), imageView);
                    }
                });

                Temp_listpj.addAll(model.getObject().getAppraisal());
                Temp_listcenter.addAll(model.getObject().getGroups());
                // Both adapters are notified only after both lists have been refilled.
                centeradapter.notifyDataSetChanged();
                pjadapter.notifyDataSetChanged();
            }

            @Override
            public void onFinally(JSONObject s) throws JSONException {
                super.onFinally(s);
                // Any msgcode other than "100" shows the server's msg text as a toast; the spinner
                // is stopped after that check.
                if (!"100".equals(s.getString("msgcode"))) CommonUtil.showToask(getActivity(), s.getString("msg"));
                mRefresh.setRefreshing(false);
            }
        }, true, true);
    }

    // 适配器
    class CenterAdapter extends BaseAdapter {
        /**
         * Same instance as Temp_listcenter, so its size and contents follow getData's refills.
         */
        private List<SYM.ObjectBean.GroupsBean> list;

        public CenterAdapter(List<SYM.ObjectBean.GroupsBean> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int arg0) {
            return list.get(arg0);
        }

        @Override
        public long getItemId(int arg0) {
            // The row position doubles as the item id.
            return arg0;
        }

        @Override
        public View getView(int posit, View conView, ViewGroup arg2) {
            View v = getActivity().getLayoutInflater()
                    .inflate(R.layout.item_sy_center, null);
            ImageView centerpic = (ImageView) v.findViewById(R.id.imv_centerpic);
            TextView centername = (TextView) v.findViewById(R.id.tv_centername);
            // Group icon URL is HttpIP.Base_IpIMage followed by the group's icon path.
            ImgDataUtil.loadClothImage(getActivity(), HttpIP.Base_IpIMage + list.get(posit).getGroupIcon(), centerpic);
            centername.setText(list.get(posit).getGroupName());
            return v;
        }

    }

    // 适配器
    class PJAdapter extends BaseAdapter {
        /**
         * Same instance as Temp_listpj.
         */
        private List<SYM.ObjectBean.AppraisalBean> list;

        public PJAdapter(List<SYM.ObjectBean.AppraisalBean> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int arg0) {
            return list.get(arg0);
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        @Override
        public View getView(final int posit, View conView, ViewGroup arg2) {
            View v = getActivity().getLayoutInflater()
                    .inflate(R.layout.item_pj, null);
            ImageView touxiang = (ImageView) v.findViewById(R.id.iv_pj_touxiang);
            TextView name = (TextView) v.findViewById(R.id.tv_pj_name);
            TextView time = (TextView) v.findViewById(R.id.tv_pj_time);
            TextView content = (TextView) v.findViewById(R.id.tv_pj_content);
            View vman = v.findViewById(R.id.view_pj_man);
            View vban = v.findViewById(R.id.view_pj_ban);
            LinearLayout star = (LinearLayout) v.findViewById(R.id.li_sj_stars);

            // Avatar URL is built the same way, with Base_IpIMage prefixed to the user's head
            // image path.
            ImgDataUtil.loadYuanImage(getActivity(), HttpIP.Base_IpIMage + list.get(posit).getUserhead(), touxiang);
            name.setText(list.get(posit).getNickName());
            time.setText(list.get(posit).getCreateDate());
            content.setText(list.get(posit).getContent());
            // Adds one 20 by 15 dp star ImageView per point of the rating to li_sj_stars; a rating
            // of 3 adds three stars, and 0 or less adds none. A fresh row is inflated on each
            // call, so stars do not pile up across calls.
            int s = list.get(posit).getStar();
            for (int i = 0; i < s; i++) {
                ImageView starimv = new ImageView(getActivity());
                starimv.setBackgroundResource(R.drawable.evaluation_star_pre);
                WindowManager wm = getActivity().getWindowManager();
                Display display = wm.getDefaultDisplay();
                int width = ToolUtils.dp2px(getActivity(),20);
                int height = ToolUtils.dp2px(getActivity(),15);
                LinearLayout.LayoutParams laparms = new LinearLayout.LayoutParams(width, height);
                starimv.setLayoutParams(laparms);
                star.addView(starimv);
            }

            // Temp_listpj is the same list as this adapter's list, so only the last row hides
            // view_pj_ban; with 4 appraisals, position 3 hides it.
            if (posit == Temp_listpj.size() - 1) vban.setVisibility(View.GONE);
            return v;
        }

    }

    /**
     * Called from init before the adapters are created.
     */
    public void setdata() {
    }
}
