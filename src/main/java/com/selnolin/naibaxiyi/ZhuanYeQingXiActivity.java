/*
 * Shows cleaning service groups as swipeable tabs. onCreate binds the views and wires the tab
 * listener, then requests the group list. The response callback builds one fragment per recognized
 * group name, hands the same datas list to the pager adapter, and jumps to the tab named by the
 * launching intent's "name" extra. Selecting a tab, or resuming with Params.NeedRefresh set, sends
 * a "com.servicedemo4" broadcast whose "refrech" extra carries a code for a group. GetGWCNum
 * totals item counts in the shared temporary cart.
 */
package com.selnolin.naibaxiyi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnolin.demon.ZhuanYeCleanFirstTypeM;
import com.selnolin.fragment.ZhuanYeQingXiClothesFragment;
import com.selnolin.fragment.ZhuanYeQingXiDaiXiFragment;
import com.selnolin.fragment.ZhuanYeQingXiJiaFangFragment;
import com.selnolin.fragment.ZhuanYeQingXiXieFragment;
import com.selnolin.fragment.ZhuanYeQingXisheChiPinFragment;
import com.selnolin.utils.Params;
import com.yolanda.nohttp.NoHttp;

import java.util.ArrayList;
import java.util.List;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;
import share.HttpIP;

public class ZhuanYeQingXiActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.tablatyout_clean)
    TabLayout tablatyout;
    @BindView(R.id.viewpager_clean)
    ViewPager viewpager;
    private LinearLayout li_bottom;
    /**
     * Filled from the server response. The adapter holds this same list, not a copy, and reads it
     * in getCount and getPageTitle, so removing an entry here also removes its tab.
     */
    ArrayList<ZhuanYeCleanFirstTypeM.ObjectBean.TypeGroupBean> datas = new ArrayList<>();
    private TabFragmentAdapter adapter;
    private LinearLayout li_gwc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhuan_ye_qing_xi);
        // Binding must come before init, which dereferences tablatyout and viewpager.
        ButterKnife.bind(this);

        ChangLayTitle("专业清洗");
        AddareaActivity(ZhuanYeQingXiActivity.this);
        AddActivity(this);
        init();

        LayBack();
        // Runs after init, so the pager and tabs are already linked when the response sets the
        // adapter.
        getData();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before broadcasting, so each time it is set it causes only one
        // refresh broadcast. That broadcast carries "0", the same code the first tab sends.
        if (Params.NeedRefresh == 1) {
            Params.NeedRefresh = 0;
            Intent intnt = new Intent();
            intnt.setAction("com.servicedemo4");
            intnt.putExtra("refrech", "0");
            sendBroadcast(intnt);
        }
    }

    private void init() {
        // The activity's own page callbacks below are empty, so tab-driven broadcasts come only
        // from the tab listener added further down.
        viewpager.setOnPageChangeListener(this);
        // Linked while the pager has no adapter yet. The tabs and their titles, taken from
        // getPageTitle, appear once getData sets the adapter.
        tablatyout.setupWithViewPager(viewpager);
        // The first color is for unselected tab text and the second is for the selected tab.
        tablatyout.setTabTextColors(getResources().getColor(R.color.FirstTextColor), getResources().getColor(R.color.colorAccent));
        tablatyout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The broadcast code follows the tab position for positions 0 to 2. Position 3
                // sends "4" and position 4 sends "3", so the code is not always equal to the
                // position.
                if (tab.getPosition() == 0) {
                    Intent intnt = new Intent();
                    intnt.setAction("com.servicedemo4");
                    intnt.putExtra("refrech", "0");
                    sendBroadcast(intnt);
                }
                if (tab.getPosition() == 1) {
                    Intent intnt = new Intent();
                    intnt.setAction("com.servicedemo4");
                    intnt.putExtra("refrech", "1");
                    sendBroadcast(intnt);
                }
                if (tab.getPosition() == 2) {
                    Intent intnt = new Intent();
                    intnt.setAction("com.servicedemo4");
                    intnt.putExtra("refrech", "2");
                    sendBroadcast(intnt);
                }
                if (tab.getPosition() == 3) {
                    Intent intnt = new Intent();
                    intnt.setAction("com.servicedemo4");
                    intnt.putExtra("refrech", "4");
                    sendBroadcast(intnt);
                }
                if (tab.getPosition() == 4) {
                    Intent intnt = new Intent();
                    intnt.setAction("com.servicedemo4");
                    intnt.putExtra("refrech", "3");
                    sendBroadcast(intnt);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void getData() {
        // POST to HttpIP.GetFirstType with no parameters added. The parsed ZhuanYeCleanFirstTypeM
        // arrives in doWork.
        mRequest = NoHttp.createStringRequest(HttpIP.GetFirstType, Const.POST);
        CallServer.getRequestInstance().add(ZhuanYeQingXiActivity.this, 0, mRequest, new CustomHttpListener<ZhuanYeCleanFirstTypeM>(this, true, ZhuanYeCleanFirstTypeM.class) {
            @Override
            public void doWork(ZhuanYeCleanFirstTypeM result, boolean isNull) {
                // Appends the server's groups in response order. getData is only called from
                // onCreate, so datas starts empty here.
                datas.addAll(result.getObject().getTypeGroup());
                List<Fragment> fragments = new ArrayList<Fragment>();

                // Each fragment gets the whole group list as the single element of "Cleandata",
                // plus its own position as the string "index". For example, the third group gets
                // "2". A group with any other name gets no fragment and leaves datas, so pages and
                // tab titles stay paired.
                for (int i = 0; i < datas.size(); i++) {
                    if ("洗衣".equals(datas.get(i).getGroupName())) {
                        ZhuanYeQingXiClothesFragment zhuanYeCleanFragment = new ZhuanYeQingXiClothesFragment();
                        ArrayList cleandata = new ArrayList<>();
                        cleandata.add(datas);
                        Bundle bundle = new Bundle();
                        bundle.putParcelableArrayList("Cleandata", cleandata);
                        bundle.putString("index", i + "");
                        zhuanYeCleanFragment.setArguments(bundle);
                        fragments.add(zhuanYeCleanFragment);
                    } else if ("洗鞋".equals(datas.get(i).getGroupName())) {
                        ZhuanYeQingXiXieFragment zhuanYeCleanFragment = new ZhuanYeQingXiXieFragment();
                        ArrayList cleandata = new ArrayList<>();
                        cleandata.add(datas);
                        Bundle bundle = new Bundle();
                        bundle.putParcelableArrayList("Cleandata", cleandata);
                        bundle.putString("index", i + "");
                        zhuanYeCleanFragment.setArguments(bundle);
                        fragments.add(zhuanYeCleanFragment);
                    } else if ("洗家纺".equals(datas.get(i).getGroupName())) {
                        ZhuanYeQingXiJiaFangFragment zhuanYeCleanFragment = new ZhuanYeQingXiJiaFangFragment();
                        ArrayList cleandata = new ArrayList<>();
                        cleandata.add(datas);
                        Bundle bundle = new Bundle();
                        bundle.putParcelableArrayList("Cleandata", cleandata);
                        bundle.putString("index", i + "");
                        zhuanYeCleanFragment.setArguments(bundle);
                        fragments.add(zhuanYeCleanFragment);
                    } else if ("奢侈品养护".equals(datas.get(i).getGroupName())) {
                        ZhuanYeQingXisheChiPinFragment zhuanYeCleanFragment = new ZhuanYeQingXisheChiPinFragment();
                        ArrayList cleandata = new ArrayList<>();
                        cleandata.add(datas);
                        Bundle bundle = new Bundle();
                        bundle.putParcelableArrayList("Cleandata", cleandata);
                        bundle.putString("index", i + "");
                        zhuanYeCleanFragment.setArguments(bundle);
                        fragments.add(zhuanYeCleanFragment);
                    } else if ("袋洗".equals(datas.get(i).getGroupName())) {
                        ZhuanYeQingXiDaiXiFragment zhuanYeCleanFragment = new ZhuanYeQingXiDaiXiFragment();
                        ArrayList cleandata = new ArrayList<>();
                        cleandata.add(datas);
                        Bundle bundle = new Bundle();
                        bundle.putParcelableArrayList("Cleandata", cleandata);
                        bundle.putString("index", i + "");
                        zhuanYeCleanFragment.setArguments(bundle);
                        fragments.add(zhuanYeCleanFragment);
                    } else {
                        // Removing at i shifts later groups left, and the post-decrement makes the
                        // loop re-check the same index. For example, with groups [洗衣, other, 洗鞋],
                        // "other" is removed at i=1, and 洗鞋 is then read at i=1 and gets "index"
                        // "1", its final position.
                        datas.remove(i--);
                    }
                }

                // Null on the first response. Otherwise the existing adapter keeps its original
                // fragments list and only re-reads datas on notifyDataSetChanged.
                if (adapter == null) {
                    // The fragment list and datas have equal sizes here, because every group
                    // either added one fragment or was removed.
                    adapter = new TabFragmentAdapter(fragments, datas, getSupportFragmentManager(), ZhuanYeQingXiActivity.this);
                    viewpager.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }

                // Opens the tab named in the "name" extra, assuming the server lists these groups
                // in this order. A missing extra leaves the pager on its first page.
                if ("洗衣".equals(getIntent().getStringExtra("name"))) {
                    viewpager.setCurrentItem(0);
                }
                if ("洗鞋".equals(getIntent().getStringExtra("name"))) {
                    viewpager.setCurrentItem(1);
                }
                if ("洗家纺".equals(getIntent().getStringExtra("name"))) {
                    viewpager.setCurrentItem(2);
                }
                if ("奢侈品养护".equals(getIntent().getStringExtra("name"))) {
                    viewpager.setCurrentItem(3);
                }
                if ("袋洗".equals(getIntent().getStringExtra("name"))) {
                    viewpager.setCurrentItem(4);
                }

            }

            // Only delegates to CustomHttpListener, with no extra handling.
            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, true);
    }

    //获取临时购物车商品数量
    public int GetGWCNum() {
        // Adds getNum of every entry in Params.Temp_GWCList. For example, entries with counts 2
        // and 3 give 5, and an empty cart gives 0.
        int total = 0;
        for (int i = 0; i < Params.Temp_GWCList.size(); i++) {
            total = total + Params.Temp_GWCList.get(i).getNum();
        }
        return total;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Pairs fragments with group names by position. FragmentPagerAdapter keeps created fragments
     * in the FragmentManager, so getItem is only called for positions that have not been created
     * yet.
     */
    public class TabFragmentAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments;
        ArrayList<ZhuanYeCleanFirstTypeM.ObjectBean.TypeGroupBean> list_type;
        private Context context;
        private Fragment mCurrentFragment;

        public TabFragmentAdapter(List<Fragment> fragments, ArrayList<ZhuanYeCleanFirstTypeM.ObjectBean.TypeGroupBean> list_type, FragmentManager fm, Context context) {
            super(fm);
            this.context = context;
            this.fragments = fragments;
            this.list_type = list_type;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // The count comes from list_type rather than fragments. getItem stays in range only
            // while both lists have the same size, which getData ensures before it creates the
            // adapter.
            return list_type.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return list_type.get(position).getGroupName();
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // Records the fragment the pager reports as primary, so getCurrentFragment returns the
            // page currently shown, or null before the first layout pass.
            mCurrentFragment = (Fragment) object;
            super.setPrimaryItem(container, position, object);
        }

        public Fragment getCurrentFragment() {
            return mCurrentFragment;
        }

    }

}
