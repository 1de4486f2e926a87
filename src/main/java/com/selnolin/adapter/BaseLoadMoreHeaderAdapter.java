package com.selnolin.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView adapter over a list the caller owns (kept by reference: change the list, then call
 * a notify method), with one row layout, an optional header view, item clicks and load-more.
 * <p>
 * <b>Position rule</b> (what every caller in the app relies on):
 * <ul>
 * <li>Layout position p always shows data row p, so in {@link #convert} the caller may use
 * {@code holder.getLayoutPosition()} as the index into its list (HelpActivity, MyMessActivity,
 * OrderedFragment, the cart lists of the ZhuanYeQingXi fragments, and the "last row" checks
 * {@code getLayoutPosition() == list.size() - 1}).</li>
 * <li>A header added with {@link #addHeadView} takes layout position 0 <i>in place of</i> data
 * row 0, which is never shown. Callers with a header (MyZhangHuActivity, MyJiFenActivity,
 * MyFenXiaoActivity) put a blank placeholder at index 0 of their list for it. The item count is
 * the list size (at least 1 with a header, so the header shows while the list is still empty).</li>
 * <li>{@link OnItemClickListener#onItemClick} gets <b>layout position - 1</b> for a tapped data
 * row, so the tapped row's data is {@code list.get(position + 1)}, as every caller reads it
 * (OrderedFragment, MyAddressActivity, CouponsListActivity, YuYueQuJianCouponsActivity,
 * ZhuanYeQingXisheChiPinFragment). A tap on the header is not reported.</li>
 * </ul>
 * Load-more: when the list is scrolled so that its last row is visible, the adapter marks itself
 * loading and calls {@link OnLoadMoreListener#onLoadMore} once; the caller calls
 * {@code setLoading(false)} when the page has arrived, which allows the next one.
 */
public abstract class BaseLoadMoreHeaderAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 1;
    private static final int TYPE_ITEM = 2;

    protected Context mContext;
    protected List<T> mDatas;
    private int mItemLayoutId;
    private View mHeadView;
    private boolean isLoading = false;
    private OnItemClickListener mOnItemClickListener;
    private OnLoadMoreListener mOnLoadMoreListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public BaseLoadMoreHeaderAdapter(Context context, RecyclerView recyclerView, List<T> datas, int itemLayoutId) {
        this.mContext = context;
        this.mDatas = datas;
        this.mItemLayoutId = itemLayoutId;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);
                // Only a real scroll by the user counts (the (0, 0) calls after a layout do not).
                if (mOnLoadMoreListener == null || isLoading || (dx <= 0 && dy <= 0)) {
                    return;
                }
                RecyclerView.LayoutManager manager = rv.getLayoutManager();
                if (manager instanceof LinearLayoutManager) {
                    int lastVisible = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
                    if (lastVisible == getItemCount() - 1) {
                        isLoading = true;
                        mOnLoadMoreListener.onLoadMore();
                    }
                }
            }
        });
    }

    /**
     * Binds one data row; holder.itemView is an inflated itemLayoutId.
     */
    public abstract void convert(Context context, RecyclerView.ViewHolder holder, T item);

    /**
     * Shows view at layout position 0, in place of data row 0 (see the class comment).
     */
    public void addHeadView(View view) {
        this.mHeadView = view;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.mOnLoadMoreListener = listener;
    }

    /**
     * false once the requested page has been handled, so the next scroll to the end loads again.
     */
    public void setLoading(boolean loading) {
        this.isLoading = loading;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0 && mHeadView != null) {
            return TYPE_HEADER;
        }
        return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new SimpleViewHolder(mHeadView);
        }
        View view = LayoutInflater.from(mContext).inflate(mItemLayoutId, parent, false);
        final SimpleViewHolder holder = new SimpleViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null && holder.getLayoutPosition() != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(v, holder.getLayoutPosition() - 1);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }
        convert(mContext, holder, mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        if (mHeadView != null) {
            return Math.max(mDatas.size(), 1);
        }
        return mDatas.size();
    }

    private static class SimpleViewHolder extends RecyclerView.ViewHolder {
        SimpleViewHolder(View itemView) {
            super(itemView);
        }
    }
}
