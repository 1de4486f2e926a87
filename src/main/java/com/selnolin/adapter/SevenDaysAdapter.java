/*
 * Binds a list of day entries to RecyclerView cells that show the week text and the date text,
 * colours the checked day and shows its underline. Every bind stores the cell's adapter position
 * as a tag on the cell's root view. This adapter is the one click listener for all cells, so a tap
 * reads that tag and passes it on to the optional OnItemClickListener. The owner changes the list
 * and its check values, then calls a notify method to redraw.
 */
package com.selnolin.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnolin.demon.YuYueTimeM;
import com.selnolin.naibaxiyi.R;

import java.util.ArrayList;

/**
 * The day strip of the pickup-time screen: one cell per bookable day with its week day and date.
 * The day with check == 1 is highlighted. A tap reports the day's index in the list.
 */
public class SevenDaysAdapter extends RecyclerView.Adapter<SevenDaysAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * Held by reference, so getItemCount and onBindViewHolder always read the caller's current
     * contents.
     */
    private ArrayList<YuYueTimeM.ObjectBean.DatesBean> datas;
    private Context mContext;
    /**
     * Stays null until setOnItemClickListener is called, and onClick ignores taps while it is
     * null.
     */
    private OnItemClickListener mOnItemClickListener = null;

    /**
     * The list is kept, not copied; notify after changing it.
     */
    public SevenDaysAdapter(Context mContext, ArrayList<YuYueTimeM.ObjectBean.DatesBean> datas) {
        this.mContext = mContext;
        this.datas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent's context; mContext is used only to look up the two colours.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_seven_days, parent, false);
        // The same listener object, this adapter, is set on every cell, and the position tag tells
        // the cells apart.
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        YuYueTimeM.ObjectBean.DatesBean day = datas.get(position);
        // Rewritten on every bind because a recycled view can come back at a different position;
        // onClick unboxes this Integer.
        holder.itemView.setTag(position);
        holder.tvWeek.setText(day.getWeek());
        holder.tvDate.setText(day.getDateString());

        int color;
        // Any check value other than 1 gets the plain colour. INVISIBLE rather than GONE keeps the
        // line's space, so the cell keeps its layout.
        if (day.getCheck() == 1) {
            color = mContext.getResources().getColor(R.color.MainColor);
            holder.viewLine.setVisibility(View.VISIBLE);
        } else {
            color = mContext.getResources().getColor(R.color.FirstTextColor);
            holder.viewLine.setVisibility(View.INVISIBLE);
        }
        holder.tvWeek.setTextColor(color);
        holder.tvDate.setTextColor(color);
    }

    @Override
    public void onClick(View view) {
        if (mOnItemClickListener != null) {
            // The tag holds the position from the last bind, which is the index into datas for the
            // tapped day.
            mOnItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Finds the three child views once per inflated cell, so a bind only sets text, colour and
     * visibility.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvWeek;
        private final TextView tvDate;
        private final View viewLine;

        public ViewHolder(View view) {
            super(view);
            tvWeek = (TextView) view.findViewById(R.id.tv_sevendays_week);
            tvDate = (TextView) view.findViewById(R.id.tv_sevendays_date);
            viewLine = view.findViewById(R.id.view_sevendays_line);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
