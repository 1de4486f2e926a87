/*
 * Fetches the list of type groups with a POST request and shows one tab per group, using a
 * TabLayout tied to a ViewPager. When the response arrives, doWork appends the groups to datas and
 * builds one DaoHnagFragment per group. It then installs TabFragmentAdapter on the first response
 * or tells the existing adapter to refresh. The adapter takes its page count and titles from the
 * same datas list, and its pages from the fragment list built in that pass.
 */
package com.selnolin.naibaxiyi;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnolin.demon.ZhuanYeCleanFirstTypeM;
import com.selnolin.fragment.DaoHnagFragment;
import com.yolanda.nohttp.NoHttp;

import java.util.ArrayList;
import java.util.List;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;
import share.HttpIP;

public class PriceListActivity extends BaseActivity {

    @BindView(R.id.tablatyout)
    TabLayout tablatyout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
   /**
    * Shared by reference with TabFragmentAdapter, so its size sets the number of tabs. It is only
    * ever appended to, never cleared.
    */
   ArrayList<ZhuanYeCleanFirstTypeM.ObjectBean.TypeGroupBean> datas=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_price_list);
        ButterKnife.bind(this);
        ChangLayTitle("价目中心");
        AddActivity(this);
        init();
        LayBack();
        getData();
    }

    private void init() {
        // Linking the tabs before any adapter exists is fine: the tabs are filled from the
        // adapter's getPageTitle once getData sets it.
        tablatyout.setupWithViewPager(viewpager);
        tablatyout.setTabTextColors(getResources().getColor(R.color.FirstTextColor), getResources().getColor(R.color.colorAccent));

    }
   private TabFragmentAdapter adapter;
    private void  getData() {
        mRequest= NoHttp.createStringRequest(HttpIP.GetFirstType, Const.POST);
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<ZhuanYeCleanFirstTypeM>(this, true, ZhuanYeCleanFirstTypeM.class) {
            @Override
            public void doWork(ZhuanYeCleanFirstTypeM result, boolean isCache) {
                // Appends the server's groups to what datas already holds.
                datas.addAll(result.getObject().getTypeGroup());
                List<Fragment> fragmentlist = new ArrayList<>();
                for (int i=0;i<datas.size();i++){
                    DaoHnagFragment daoHnagFragment=new DaoHnagFragment();
                    // Each fragment gets the whole group list wrapped as a single element, not
                    // just its own group. Its position goes separately under "index" as a decimal
                    // string, so the third tab gets "2".
                    ArrayList cleandata = new ArrayList<>();
                    cleandata.add(datas);

                    Bundle bundle=new Bundle();
                    bundle.putParcelableArrayList("Cleandata",cleandata);
                    bundle.putString("index",i+"");
                    daoHnagFragment.setArguments(bundle);
                    fragmentlist.add(daoHnagFragment);
                }
                // Only the first response creates the adapter. On later responses the adapter
                // keeps the fragment list it was built with and is only told to refresh.
                if (adapter == null) {
                    adapter = new TabFragmentAdapter(fragmentlist, datas, getSupportFragmentManager(), PriceListActivity.this);
                    viewpager.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
            @Override
            public void onFinally(JSONObject t) throws JSONException {
                super.onFinally(t);
            }
        },true,false);
    }
    /**
     * Serves prebuilt fragments by position and takes titles from the group list it was given.
     */
    public class TabFragmentAdapter extends FragmentPagerAdapter
    {
        ArrayList<ZhuanYeCleanFirstTypeM.ObjectBean.TypeGroupBean> list_type;
        private List<Fragment> fragments;
        private Context context;

        public TabFragmentAdapter(List<Fragment> listFragment, ArrayList<ZhuanYeCleanFirstTypeM.ObjectBean.TypeGroupBean> list_type, FragmentManager fragmentManger, Context context)
        {
            super(fragmentManger);
            this.context = context;
            this.fragments = listFragment;
            this.list_type = list_type;
        }

        @Override
        public Fragment getItem(int position)  //得到相应位置的Fragment
        {
            return fragments.get(position);
        }

        @Override
        public int getCount()  //设置要显示的Fragment的数量
        {
            // The count comes from the group list, not the fragment list. The two match because
            // getData builds one fragment for each entry of datas.
            return list_type.size();
        }

        @Override
        public CharSequence getPageTitle(int position)  //设置要显示的Fragment的Title
        {
            return list_type.get(position).getGroupName();
        }
    }
}
