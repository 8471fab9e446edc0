/*
 * Lists DietBean entries in RecyclerView rows built from item_deit, each showing a food name and
 * its description beside a fixed picture. The adapter reads the caller's list directly by position
 * rather than keeping its own copy.
 */
package com.example.healthycampus.adapter;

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
import com.example.healthycampus.bean.DietBean;

import java.util.List;

public class DietdAdapter extends RecyclerView.Adapter<DietdAdapter.BaseViewHodler> {

    private Context context;
    private List<DietBean> list;

    private BaseOnItemClick onItemClick;

    public DietdAdapter(Context context, List<DietBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public BaseViewHodler onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_deit, viewGroup, false);
        return new BaseViewHodler(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHodler viewHodler, int position) {
        // Every row gets the same bundled photoframe image; the bean supplies only the two texts.
        viewHodler.iv_photo.setImageResource(R.mipmap.photoframe);
        viewHodler.tv_name.setText(list.get(position).getFoodName());
        viewHodler.tv_content.setText(list.get(position).getContent());

    }


    @Override
    public int getItemCount() {
        // The count is the list size at the moment RecyclerView asks, so an empty list shows no
        // rows.
        return list.size();
    }

    public void setBaseOnItemClick(BaseOnItemClick onItemClick){
        this.onItemClick = onItemClick;
    }

    class BaseViewHodler extends RecyclerView.ViewHolder{
        private ImageView iv_photo;
        private TextView tv_name,tv_content;
        public BaseViewHodler(@NonNull View itemView) {
            super(itemView);
            // The image view is found under the id iv in item_deit.
            iv_photo = itemView.findViewById(R.id.iv);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_content = itemView.findViewById(R.id.tv_content);
        }
    }
}
