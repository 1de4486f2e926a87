// Stand-in for zhy's base-adapter library (not served by any registry): only the members this app calls.
// A CommonAdapter that puts a header row before each run of items with the same section title
// (items with equal titles must sit together). The headers are worked out again on every
// notifyDataSetChanged().
package com.zhy.base.adapter.recyclerview.support;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class SectionAdapter<T> extends CommonAdapter<T> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_SECTION = 1;

    private final SectionSupport<T> mSectionSupport;
    /** Adapter positions of the header rows, in order; header i comes before the data at headerPositions.get(i) - i. */
    private final List<Integer> mHeaderPositions = new ArrayList<>();

    public SectionAdapter(Context context, int layoutId, List<T> datas, SectionSupport<T> sectionSupport) {
        super(context, layoutId, datas);
        mSectionSupport = sectionSupport;
        findSections();
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                findSections();
            }
        });
    }

    private void findSections() {
        mHeaderPositions.clear();
        if (mDatas == null) {
            return;
        }
        String lastTitle = null;
        for (int i = 0; i < mDatas.size(); i++) {
            String title = mSectionSupport.getTitle(mDatas.get(i));
            if (i == 0 || !TextUtils.equals(title, lastTitle)) {
                mHeaderPositions.add(i + mHeaderPositions.size());
            }
            lastTitle = title;
        }
    }

    /** The data index shown at an item row, or of the first item under a header row. */
    private int dataIndexFor(int position) {
        int headersUpTo = 0;
        for (int headerPosition : mHeaderPositions) {
            if (headerPosition <= position) {
                headersUpTo++;
            }
        }
        return position - headersUpTo + (mHeaderPositions.contains(position) ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return mHeaderPositions.contains(position) ? TYPE_SECTION : TYPE_ITEM;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_SECTION) {
            View header = mInflater.inflate(mSectionSupport.sectionHeaderLayoutId(), parent, false);
            return new ViewHolder(header);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        T item = mDatas.get(dataIndexFor(position));
        if (getItemViewType(position) == TYPE_SECTION) {
            TextView title = holder.getView(mSectionSupport.sectionTitleTextViewId());
            title.setText(mSectionSupport.getTitle(item));
        } else {
            convert(holder, item);
        }
    }

    @Override
    public int getItemCount() {
        return super.getItemCount() + mHeaderPositions.size();
    }
}
