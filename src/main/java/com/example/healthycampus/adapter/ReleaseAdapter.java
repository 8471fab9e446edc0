/*
 * Shows the image slots of a post being written, where each RecommendBean's type picks the slot.
 * Type 0 is an add button, type 1 a picture loaded from its Uri, and type 2 a picture loaded from
 * a file path held in its name. Taps on the delete icon and on the picture go to one
 * BaseOnItemClick listener with the slot position, so that listener tells them apart by the
 * clicked view.
 */
package com.example.healthycampus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.healthycampus.R;
import com.example.healthycampus.base.BaseOnItemClick;
import com.example.healthycampus.bean.RecommendBean;

import java.io.File;
import java.util.List;

public class ReleaseAdapter extends RecyclerView.Adapter<ReleaseAdapter.BaseViewHodler> {
    private Context context;
    private List<RecommendBean> list;

    public ReleaseAdapter(Context context, List<RecommendBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public BaseViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHodler(LayoutInflater.from(context).inflate(R.layout.item_release, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHodler hodler, int position) {
        // Type 0 hides the delete icon and shows the add image. Types 1 and 2 show the delete icon
        // and load through Glide, with the add image as placeholder and the food image on error.
        if (list.get(position).getType() == 0) {
            hodler.iv_delete.setVisibility(View.GONE);
            hodler.iv_photo.setImageResource(R.mipmap.add_image);
        } else if (list.get(position).getType() == 1) {
            Glide.with(context).load(list.get(position).getUri())
                    .error(R.mipmap.food)
                    .placeholder(R.mipmap.add)
                    .into(hodler.iv_photo);
            hodler.iv_delete.setVisibility(View.VISIBLE);
        } else if (list.get(position).getType() == 2) {
            hodler.iv_delete.setVisibility(View.VISIBLE);
            Glide.with(context).load(new File(list.get(position).getName()))
                    .error(R.mipmap.food)
                    .placeholder(R.mipmap.add)
                    .into(hodler.iv_photo);
        }

        hodler.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClick.onItemClick(view, position);
            }
        });

        hodler.iv_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A picture tap is forwarded only while the last slot is the add slot (type 0),
                // and then for any position, not just that slot. For example, with slots [photo,
                // photo, add] a tap on position 0 is still forwarded, but once the last slot holds
                // a photo, no picture tap is forwarded.
                if (list.get(list.size() - 1).getType() == 0) {
                    onItemClick.onItemClick(view, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class BaseViewHodler extends RecyclerView.ViewHolder {
        private ImageView iv_photo;
        private ImageView iv_delete;

        public BaseViewHodler(@NonNull View view) {
            super(view);
            iv_photo = view.findViewById(R.id.iv_photo);
            iv_delete = view.findViewById(R.id.iv_delete);
        }
    }

    private BaseOnItemClick onItemClick;

    public void setBaseOnItemClick(BaseOnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

}
