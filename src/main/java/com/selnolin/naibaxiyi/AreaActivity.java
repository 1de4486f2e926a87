package com.selnolin.naibaxiyi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cityselector.CityModel;
import cityselector.sort.CharacterParser;
import cityselector.sort.PinyinComparator;
import cityselector.sort.SideBar;

import com.selnolin.demon.AreaListM;
import com.selnolin.utils.CommonUtil;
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
 * First step of choosing an address's area (started by AddAddressActivity): lists the areas the
 * service covers, grouped under the first letter of their pinyin, with a letter side bar and a
 * search field that filters the list as the user types. A tapped area goes on to CityActivity
 * (service point) and from there to QuActivity (community). The choice comes back to
 * AddAddressActivity through Params; this screen closes when the later steps finish (result 200,
 * or clearareaActivity when the service point has no communities).
 */
public class AreaActivity extends BaseActivity {

    @BindView(R.id.lv_area_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_area_dialog)
    TextView tv_dialog;
    @BindView(R.id.sb_area_sidebar)
    SideBar mSideBar;
    @BindView(R.id.ed_searcharea)
    EditText edSearcharea;

    // Every area from the server, already sorted; mAllLists is the part matching the search text.
    private List<CityModel.CityInfo> mAreas = new ArrayList<>();
    private List<CityModel.CityInfo> mAllLists = new ArrayList<>();
    private CharacterParser characterParser;
    private PinyinComparator pinyinComparator;
    private AreaAdapter adapter;
    private LinearLayoutManager manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_area);
        ButterKnife.bind(this);
        ChangLayTitle("选择地区");
        LayBack();
        AddActivity(this);
        AddareaActivity(this);
        init();
        getAreaData();
    }

    SectionSupport<CityModel.CityInfo> sectionSupport = new SectionSupport<CityModel.CityInfo>() {
        @Override
        public String getTitle(CityModel.CityInfo date) {
            return date.getSortLetters();
        }

        @Override
        public int sectionHeaderLayoutId() {
            return R.layout.activity_area_header;
        }

        @Override
        public int sectionTitleTextViewId() {
            return R.id.tv_area_header_letter;
        }
    };

    private void init() {
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();

        manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new AreaAdapter(this, R.layout.activity_area_item, mAllLists, sectionSupport);
        mRecyclerView.setAdapter(adapter);

        mSideBar.setTextView(tv_dialog);
        mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // The section's header row is put at the top of the list.
                int position = getPositionForSection(s.charAt(0));
                if (position != -1) {
                    manager.scrollToPositionWithOffset(position, 0);
                }
            }
        });

        edSearcharea.addTextChangedListener(this);
    }

    /**
     * Loads every area once; the search filters the loaded list.
     */
    private void getAreaData() {
        mRequest = NoHttp.createStringRequest(HttpIP.GetArea, Const.POST);
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<AreaListM>(this, true, AreaListM.class) {
            @Override
            public void doWork(AreaListM result, boolean isCache) {
                mAreas.clear();
                List<AreaListM.ObjectBean.AreaListBean> areas = result.getObject().getAreaList();
                if (areas != null) {
                    for (int i = 0; i < areas.size(); i++) {
                        CityModel.CityInfo cityInfo = new CityModel.CityInfo();
                        cityInfo.setNid(areas.get(i).getAreaId());
                        cityInfo.setTitle(areas.get(i).getAreaName());
                        cityInfo.setSortLetters(getSortLetter(areas.get(i).getAreaName()));
                        mAreas.add(cityInfo);
                    }
                }
                // A stable sort: areas under the same letter keep the server's order.
                Collections.sort(mAreas, pinyinComparator);
                filter(edSearcharea.getText().toString());
            }

            @Override
            public void onFinally(JSONObject jsonObject) throws JSONException {
                super.onFinally(jsonObject);
                if (!"100".equals(jsonObject.getString("msgcode"))) {
                    CommonUtil.showToask(AreaActivity.this, jsonObject.getString("msg"));
                }
            }
        }, true, true);
    }

    /**
     * "A" to "Z" from the first letter of the name's pinyin, "#" for anything else.
     */
    private String getSortLetter(String name) {
        String selling = characterParser.getSelling(name);
        if (selling.length() == 0) {
            return "#";
        }
        String letter = selling.substring(0, 1).toUpperCase();
        return letter.matches("[A-Z]") ? letter : "#";
    }

    /**
     * Shows the areas whose name contains key (all of them for an empty key).
     */
    private void filter(String key) {
        mAllLists.clear();
        for (int i = 0; i < mAreas.size(); i++) {
            String title = mAreas.get(i).getTitle();
            if (key.length() == 0 || (title != null && title.contains(key))) {
                mAllLists.add(mAreas.get(i));
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void afterTextChanged(Editable s) {
        filter(s.toString().trim());
    }

    /**
     * Adapter position of the header of the section with the given letter, or -1 if no shown
     * area has it. Each section's header row comes before its first area, so the position is the
     * area's index plus the number of sections before it.
     */
    private int getPositionForSection(char section) {
        int sections = 0;
        for (int i = 0; i < mAllLists.size(); i++) {
            char letter = mAllLists.get(i).getSortLetters().charAt(0);
            boolean newSection = i == 0 || !mAllLists.get(i - 1).getSortLetters().equals(mAllLists.get(i).getSortLetters());
            if (letter == section) {
                return i + sections;
            }
            if (newSection) {
                sections++;
            }
        }
        return -1;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // CityActivity passes QuActivity's 200 up when a community was chosen: the choice is in
        // Params, so this step closes too.
        if (resultCode == 200) {
            setResult(200, data);
            onBackPressed();
        }
    }

    private class AreaAdapter extends SectionAdapter<CityModel.CityInfo> {

        public AreaAdapter(Context context, int layoutId, List<CityModel.CityInfo> lists, SectionSupport<CityModel.CityInfo> sectionSupport) {
            super(context, layoutId, lists, sectionSupport);
        }

        @Override
        public void convert(ViewHolder holder, final CityModel.CityInfo info) {
            holder.setText(R.id.tv_area_item_title, info.getTitle());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(AreaActivity.this, CityActivity.class);
                    intent.putExtra("areaId", info.getNid());
                    intent.putExtra("title_province", info.getTitle());
                    startActivityForResult(intent, 100);
                }
            });
        }
    }
}
