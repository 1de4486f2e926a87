/*
 * getQuData posts the launching areaId and directionMark, a search key and isGroup "0". doWork
 * then rebuilds mAllLists through seperateLists and refreshes AreaAdapter, which shows the entries
 * under first-letter headers. The side bar scrolls the list to a letter through
 * getPositionForSection. Both the keyboard search action and the tv_qu_search click re-query with
 * the typed text. Tapping an entry puts its id and name on the launching intent, appends the name
 * to the shared address in Params, and closes with result code 200.
 */
package com.selnolin.naibaxiyi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cityselector.CityModel;
import cityselector.sort.CharacterParser;
import cityselector.sort.PinyinComparator;
import cityselector.sort.SideBar;

import com.selnolin.demon.ServiceCommunity;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.Params;
import com.yolanda.nohttp.NoHttp;
import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.recyclerview.support.SectionAdapter;
import com.zhy.base.adapter.recyclerview.support.SectionSupport;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;
import share.HttpIP;

/**
 * Lists the communities of the service point given by the "areaId" and "directionMark" extras,
 * grouped under first letters, and returns the chosen one to the caller.
 */
public class QuActivity extends BaseActivity {
    @BindView(R.id.ed_searchqu)
    EditText edSearchqu;
    @BindView(R.id.tv_null)
    TextView tvNull;
    @BindView(R.id.tv_area_shi)
    TextView tvAreaShi;
    @BindView(R.id.tv_area_dialo)
    TextView tvAreaDialog;
    @BindView(R.id.sb_qu_sidebar)
    SideBar sbQuSidebar;
    @BindView(R.id.lv_qu_list)
    RecyclerView mRecyclerView;
    /**
     * Holds the raw community list from the most recent response. onFinally uses its size to
     * decide whether tv_null is shown.
     */
    private List<ServiceCommunity.ObjectBean.CommunityListBean> list = new ArrayList<>();
    /**
     * The adapter's backing list, shared by reference. It must be changed in place, since a new
     * list would not reach the adapter.
     */
    private List<CityModel.CityInfo> mAllLists = new ArrayList<>();
      /**
       * Created in init_title. They must exist before seperateLists runs from the response
       * callback.
       */
      private CharacterParser characterParser;
    private PinyinComparator pinyinComparator;
    private AreaAdapter adapter;
    private String title_qu;
    private String id_qu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qu);
        ButterKnife.bind(this);
        init_title();
        AddActivity(this);
        AddareaActivity(this);
        ChangLayTitle("选择社区");
        //获取区数据
        getQuData("");
        LayBack();
    }

    /**
     * Groups rows by their sort letter, with headers drawn from sort_header whose title TextView
     * shows that letter.
     */
    SectionSupport<CityModel.CityInfo> sectionSupport = new SectionSupport<CityModel.CityInfo>() {
        @Override
        public String getTitle(CityModel.CityInfo date) {
            return date.getSortLetters();
        }

        @Override
        public int sectionHeaderLayoutId() {
            return R.layout.sort_header;
        }

        @Override
        public int sectionTitleTextViewId() {
            return R.id.tv_sort_head_hint;
        }
    };

    public void init_title() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new AreaAdapter(baseContext, R.layout.item_area_list, mAllLists, sectionSupport);
        mRecyclerView.setAdapter(adapter);

        // Shows the city name passed by the caller under "title_city".
        tvAreaShi.setText(getIntent().getStringExtra("title_city"));
        tvAreaShi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
         sbQuSidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Only the first character of the touched letter is used. -1 means no entry has
                // that letter, so the list stays where it is.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    mRecyclerView.scrollToPosition(position);
                }
            }
        });
         characterParser = CharacterParser.getInstance();

        pinyinComparator = new PinyinComparator();
        sbQuSidebar.setTextView(tvAreaDialog);

        edSearchqu.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    InputMethodManager imm = (InputMethodManager) edSearchqu.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Hides the keyboard using the window token of the currently focused view.
                    imm.hideSoftInputFromWindow(baseContext.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    // An empty query only shows a toast and sends no request.
                    if (TextUtils.isEmpty(edSearchqu.getText().toString())) {
                        CommonUtil.showToask(QuActivity.this, "请输入搜索内容");
                    } else {
                        getQuData(edSearchqu.getText().toString());
                    }

                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
    }
    private void getQuData(final String searchKey) {
        //区社区的数据
        mRequest = NoHttp.createStringRequest(HttpIP.GetServiceCommunity, Const.POST);
        // Both ids are read again from the launching intent on every request, so every search
        // stays within the same service point.
        mRequest.add("areaId", getIntent().getStringExtra("areaId"));
        mRequest.add("directionMark", getIntent().getStringExtra("directionMark"));
        mRequest.add("searchKey", searchKey);
        mRequest.add("isGroup", "0");
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<ServiceCommunity>(this, true, ServiceCommunity.class) {
            @Override
            public void doWork(ServiceCommunity result, boolean isCache) {
                // Cleared before refilling so that a new search replaces the old rows instead of
                // adding to them.
                mAllLists.clear();
                list = result.getObject().getCommunityList();
                seperateLists(list);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFinally(JSONObject t) throws JSONException {
                super.onFinally(t);
                // list still holds the previous result if this response did not replace it, so
                // tv_null follows the last stored list.
                if (list.size() == 0) {
                    tvNull.setVisibility(View.VISIBLE);
                }else {
                    tvNull.setVisibility(View.GONE);
                }
            }
        }, true, true);
    }


    private void seperateLists(List<ServiceCommunity.ObjectBean.CommunityListBean> lists) {
        // A null or empty list adds nothing, which leaves mAllLists empty after the clear in
        // doWork.
        if (lists != null && lists.size() > 0) {
            for (int i = 0; i < lists.size(); i++) {
                CityModel.CityInfo cityInfo = new CityModel.CityInfo();
                cityInfo.setNid(lists.get(i).getCommunityId());//社区ID
                cityInfo.setTitle(lists.get(i).getCommunityName());//地址名称
                // The sort key is the first character of the name's spelling from characterParser,
                // upper-cased. For example, a spelling starting with "h" gives "H". An empty
                // spelling would make substring throw.
                String letter = characterParser.getSelling(lists.get(i).getCommunityName()).substring(0, 1).toUpperCase();
                //正则表达式，判断首字母是否是英文字母
                if (letter.matches("[A-Z]")) {
                    // This exact name always gets "C", whatever letter its spelling produced.
                    if (TextUtils.equals("重庆市", lists.get(i).getCommunityName())) {
                        cityInfo.setSortLetters("C");
                    } else {
                        cityInfo.setSortLetters(letter.toUpperCase());
                    }
                } else {
                    // Any name whose first spelled character is not A to Z is grouped under "#".
                    cityInfo.setSortLetters("#");
                }
                mAllLists.add(cityInfo);
                // The list is re-sorted after every addition. The final order is the same as
                // sorting once after the loop.
                Collections.sort(mAllLists, pinyinComparator);
            }
        }

    }

    private class AreaAdapter extends SectionAdapter<CityModel.CityInfo> {

        public AreaAdapter(Context mContext, int layoutId, List<CityModel.CityInfo> lists, SectionSupport<CityModel.CityInfo> sectionSupport) {
            super(mContext, layoutId, lists, sectionSupport);
        }

        @Override
        public void convert(ViewHolder holder, final CityModel.CityInfo info) {
            // Each row shows only the community name. The click handler captures that row's info.
            holder.setText(R.id.tv_brand_item_title, info.getTitle());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    title_qu = info.getTitle();
                    id_qu = info.getNid();
                    Intent intent = getIntent();
                    // The result goes back on the same intent that launched this screen, so the
                    // caller's extras come back alongside id_qu and title_qu.
                    intent.putExtra("id_qu", id_qu);
                    intent.putExtra("title_qu", title_qu);
                    //设置全局地址
                    Params.Area += title_qu;
                    Params.Area_withnocity += title_qu;
                    Params.Area_success = 1;
                    Params.address_communityid=info.getNid();
                    // The caller receives result code 200 together with the chosen community id
                    // and name.
                    setResult(200, intent);
                    onBackPressed();
                }
            });
        }

        /**
         * Returns the adapter position (counting the section headers up to it) of the first entry
         * whose sort letter starts with section, or -1 if none does.
         */
        public int getPositionForSection(char section) {
            // Counts the headers that come before and at the current entry, so the returned index
            // lines up with adapter rows.
            int headers = 0;
            for (int i = 0; i < mAllLists.size(); i++) {
                String sortStr = mAllLists.get(i).getSortLetters().toUpperCase();
                char firstChar = sortStr.charAt(0);
                // A new header starts at the first entry and wherever the sort string differs from
                // the previous entry's.
                if (i == 0 || !sortStr.equals(mAllLists.get(i - 1).getSortLetters().toUpperCase())) {
                    headers++;
                }
                if (firstChar == section) {
                    // For sort letters A, A, B and section 'B', the loop reaches i=2 with
                    // headers=2 and returns 4. That is the first B row, after header A, two A rows
                    // and header B.
                    return i + headers;
                }
            }
            return -1;
        }
    }

    @Override
    public void doClick(View view) {
        super.doClick(view);
        switch (view.getId()) {
            // The search button applies the same empty check as the keyboard search action.
            case R.id.tv_qu_search:
                if (TextUtils.isEmpty(edSearchqu.getText().toString())) {
                    CommonUtil.showToask(QuActivity.this, "请输入搜索内容");
                } else {
                    getQuData(edSearchqu.getText().toString());
                }
                break;
             default:
                break;
        }
    }
}
