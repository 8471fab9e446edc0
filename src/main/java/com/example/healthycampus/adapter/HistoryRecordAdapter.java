/*
 * Builds one item_deit row per HistoryRecordBean. The number of rows follows the list size, but
 * binding reads no bean fields. Each row's image view is set to the photoframe resource. The text
 * views cached by the holder are left with whatever the layout or an earlier bind gave them.
 */
package com.example.healthycampus.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.healthycampus.R;
import com.example.healthycampus.base.BaseOnItemClick;
import com.example.healthycampus.bean.HistoryRecordBean;

import java.util.List;

public class HistoryRecordAdapter extends RecyclerView.Adapter<HistoryRecordAdapter.BaseViewHodler> {

    private Context context;
    private List<HistoryRecordBean>list;
    private BaseOnItemClick onItemClick;

    public HistoryRecordAdapter(Context context,List<HistoryRecordBean>list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public BaseViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHodler(LayoutInflater.from(context).inflate(R.layout.item_deit,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHodler holder, @SuppressLint("RecyclerView") int position) {
        // The same fixed image is set for every position, so all rows look alike apart from their
        // layout defaults.
        holder.iv_photo.setImageResource(R.mipmap.photoframe);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class BaseViewHodler extends RecyclerView.ViewHolder{


        private TextView tv_during,tv_time,tv_type,tv_min;
        private ImageView iv_photo;

        public BaseViewHodler(@NonNull View itemView) {
            super(itemView);
            // The image view has the layout id iv, not a name matching the field.
            iv_photo = itemView.findViewById(R.id.iv);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_type = itemView.findViewById(R.id.tv_type);
            tv_min = itemView.findViewById(R.id.tv_min);
        }
    }

    public void setBaseOnItemClick(BaseOnItemClick onItemClick){

        this.onItemClick = onItemClick;
    }

}
