/*
 * Shows one row per OrderTopData item using the item_orderdetail layout, with the item's name as
 * text and its resource id as the image background. Two connector views on each row are shown or
 * hidden by position, so the first row lacks the leading one and the last row lacks the trailing
 * one. Clicks reach an optional listener through the position stored as the row's tag.
 */
package com.selnolin.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnolin.demon.OrderTopM;
import com.selnolin.naibaxiyi.R;

import java.util.ArrayList;

public class OrderDetailAdapter extends RecyclerView.Adapter<OrderDetailAdapter.ViewHolder>
        implements View.OnClickListener{

    private ArrayList<OrderTopM.OrderTopData> datas;

    private Context mContext;
    private OnItemClickListener mOnItemClickListener = null;


    public OrderDetailAdapter(Context mContext,ArrayList<OrderTopM.OrderTopData> datas) {
        super();
        this.datas = datas;
        this.mContext=mContext;
    }

    @Override
    public OrderDetailAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_orderdetail, parent, false);
        OrderDetailAdapter.ViewHolder vh = new OrderDetailAdapter.ViewHolder(view);
        // This adapter is the click handler for every created view, and the position is supplied
        // later through the tag.
        view.setOnClickListener(this);
        return vh;
    }


    @Override
    public void onBindViewHolder(OrderDetailAdapter.ViewHolder holder, int position) {
        holder.tv_detail_text.setText(datas.get(position).getName());
        // getImv_id must return a drawable resource id, because it is passed straight to
        // setBackgroundResource.
        holder.imv_detail_pic.setBackgroundResource(datas.get(position).getImv_id());
        holder.itemView.setTag(position);

        // Both connector views are set in every branch because recycled holders keep whatever
        // visibility an earlier position gave them. INVISIBLE hides a view but keeps its space in
        // the layout.
        if(position == 0){
            holder.view_detail_before.setVisibility(View.INVISIBLE);
            holder.view_detail_after.setVisibility(View.VISIBLE);
        }else if(position == datas.size() - 1){
            holder.view_detail_after.setVisibility(View.INVISIBLE);
            holder.view_detail_before.setVisibility(View.VISIBLE);
        }else{
            holder.view_detail_after.setVisibility(View.VISIBLE);
            holder.view_detail_before.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        // With no listener set, taps are ignored; with one set, it receives the position recorded
        // at the last bind.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(view,(int)view.getTag());
        }
    }

    public void setOnItemClickListener(OrderDetailAdapter.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }


    @Override
    public int getItemCount() {
        return datas.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_detail_text;
        private final View view_detail_before;
        private final View view_detail_after;
        final ImageView imv_detail_pic;

        public ViewHolder(View view) {
            super(view);
            view_detail_before = view.findViewById(R.id.view_detail_before);
            view_detail_after= view.findViewById(R.id.view_detail_after);
            imv_detail_pic= (ImageView) view.findViewById(R.id.imv_detail_pic);
            tv_detail_text = (TextView) view.findViewById(R.id.tv_detail_text);
        }
    }

    public static interface OnItemClickListener{
        void onItemClick(View view , int position);
    }
}
