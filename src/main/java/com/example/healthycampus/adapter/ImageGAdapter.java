/*
 * Binds each FileImageBean to an item_release cell and hides the cell's delete icon, so the layout
 * only displays images. The number of cells always equals the list size.
 */
package com.example.healthycampus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.healthycampus.R;
import com.example.healthycampus.base.BaseOnItemClick;
import com.example.healthycampus.bean.FileImageBean;
import com.example.healthycampus.until.GlideRounded;

import java.util.List;

/**
 * Grid of FileImageBean image URLs, each loaded through GlideRounded.setGlideRounded.
 */
public class ImageGAdapter extends RecyclerView.Adapter<ImageGAdapter.BaseViewHodler> {

    private Context context;
    private List<FileImageBean> list;
    private BaseOnItemClick onItemClick;
    public  ImageGAdapter(Context context,List<FileImageBean> list){
        this.context=context;
        this.list=list;
    }

    @NonNull
    @Override
    public BaseViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return  new BaseViewHodler(LayoutInflater.from(context).inflate(R.layout.item_release,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHodler holder, int position) {
        // item_release carries a delete icon. It is hidden on every bind, so no recycled cell
        // shows it.
        holder.iv_delete.setVisibility(View.GONE);
        // getImageUrl is handed to GlideRounded.setGlideRounded along with the target ImageView,
        // and the image loads into iv_photo.
        GlideRounded.setGlideRounded(context,list.get(position).getImageUrl() ,holder.iv_photo);
    }

    @Override
    public int getItemCount() {
        // Both branches give the list's size, so an empty list produces zero cells.
        return list.size()==0?0:list.size();
    }


    public void setBaseOnItemClick(BaseOnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    class BaseViewHodler extends RecyclerView.ViewHolder {
        private ImageView iv_photo,iv_delete;
        public BaseViewHodler(@NonNull View itemView) {
            super(itemView);
            iv_photo=itemView.findViewById(R.id.iv_photo);
            // iv_delete exists only so that onBindViewHolder can hide it.
            iv_delete=itemView.findViewById(R.id.iv_delete);
        }
    }
}
