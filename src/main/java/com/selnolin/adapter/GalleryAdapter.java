/*
 * Shows a RecyclerView row for each ProTypesBean entry, putting the entry's type name in a
 * TextView inflated from item_text. onBindViewHolder chooses a background drawable by the row's
 * place in the list (first, last or in between) and by whether its check value is 1. It also
 * stores the row's position as the view's tag. The one onClick handler shared by all rows reads
 * that tag back to tell the optional listener which row was tapped.
 */
package com.selnolin.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnolin.demon.ZhuanYeCleanFirstTypeM;
import com.selnolin.naibaxiyi.R;

import java.util.ArrayList;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> implements View.OnClickListener{

    private ArrayList<ZhuanYeCleanFirstTypeM.ObjectBean.TypeGroupBean.ProTypesBean> datas;

    private Context mContext;
    /**
     * Stays null until setOnItemClickListener is called, and while it is null, taps on rows do
     * nothing.
     */
    private GalleryAdapter.OnItemClickListener mOnItemClickListener = null;


    public GalleryAdapter(Context mContext,ArrayList<ZhuanYeCleanFirstTypeM.ObjectBean.TypeGroupBean.ProTypesBean> datas) {
        super();
        this.datas = datas;
        this.mContext=mContext;
    }

    @Override
    public GalleryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text, parent, false);
        GalleryAdapter.ViewHolder vh = new GalleryAdapter.ViewHolder(view);
        // Set once per created view rather than on each bind, because the position is read later
        // from the tag that onBindViewHolder writes.
        view.setOnClickListener(this);
        return vh;
    }


    @Override
    public void onBindViewHolder(GalleryAdapter.ViewHolder holder, int position) {
        holder.mTextView.setText(datas.get(position).getTypeName());
        // Rewritten on every bind because a recycled view may still carry the tag of another
        // position, and onClick unboxes this tag as an int.
        holder.itemView.setTag(position);

        // Position 0 is tested first, so a one-item list gets the switch_01 styles and never the
        // switch_05 end styles.
        if(position == 0){
            if(datas.size() == 1){
                if(datas.get(position).getCheck() == 1){
                    holder.mTextView.setBackgroundResource(R.drawable.switch_01_pre);
                    holder.mTextView.setTextColor(mContext.getResources().getColor(R.color.Whitecolor));
                }else{
                    holder.mTextView.setBackgroundResource(R.drawable.switch_01);
                    holder.mTextView.setTextColor(mContext.getResources().getColor(R.color.FirstTextColor));
                }
            }
            // A check value of 1 gives the _pre background with the Whitecolor text color, and any
            // other value gives the plain background with FirstTextColor.
            if(datas.get(position).getCheck() == 1){
                holder.mTextView.setBackgroundResource(R.drawable.switch_01_pre);
                holder.mTextView.setTextColor(mContext.getResources().getColor(R.color.Whitecolor));
            }else{
                holder.mTextView.setBackgroundResource(R.drawable.switch_01);
                holder.mTextView.setTextColor(mContext.getResources().getColor(R.color.FirstTextColor));
            }
        }else if(position == datas.size() - 1){
            if(datas.get(position).getCheck() == 1){
                holder.mTextView.setBackgroundResource(R.drawable.switch_05_pre);
                holder.mTextView.setTextColor(mContext.getResources().getColor(R.color.Whitecolor));
            }else{
                holder.mTextView.setBackgroundResource(R.drawable.switch_05);
                holder.mTextView.setTextColor(mContext.getResources().getColor(R.color.FirstTextColor));
            }
        }else{
            if(datas.get(position).getCheck() == 1){
                holder.mTextView.setBackgroundResource(R.drawable.switch_03_pre);
                holder.mTextView.setTextColor(mContext.getResources().getColor(R.color.Whitecolor));
            }else{
                holder.mTextView.setBackgroundResource(R.drawable.switch_02);
                holder.mTextView.setTextColor(mContext.getResources().getColor(R.color.FirstTextColor));
            }
        }

    }

    @Override
    public void onClick(View view) {
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(view,(int)view.getTag());
        }
    }

    public void setOnItemClickListener(GalleryAdapter.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }


    @Override
    public int getItemCount() {
        return datas.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView mTextView;

        public ViewHolder(View view) {
            super(view);
            mTextView = (TextView) view.findViewById(R.id.tv_item_tv);
        }
    }

    /**
     * Callers implement this to receive the tapped row view and its list position.
     */
    public static interface OnItemClickListener{
        void onItemClick(View view , int position);
    }
}
