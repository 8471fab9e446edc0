/*
 * Shows picked Photo items in a grid of up to nine cells. While there are fewer than nine entries,
 * the last cell shows an add-image placeholder instead of its photo. Each cell either passes taps
 * on its image to the callback, when isMaxNumber is set, or shows a delete icon that passes its
 * own taps. Both report to the same BaseOnItemClick with the tapped view and the position. Glide
 * and the inflater are created once from the constructor's Context and reused for every bind.
 */
package com.example.healthycampus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.example.healthycampus.R;
import com.example.healthycampus.base.BaseOnItemClick;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.MainVH> {
    private ArrayList<Photo> list;
    private LayoutInflater mInflater;
    private RequestManager mGlide;
    private BaseOnItemClick onItemClick;

    public PhotoAdapter(Context context, ArrayList<Photo> resultsShow) {
        this.list = resultsShow;
        this.mInflater = LayoutInflater.from(context);
        this.mGlide = Glide.with(context);
    }

    @Override
    public MainVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MainVH(mInflater.inflate(R.layout.item_release, parent, false));
    }


    @Override
    public void onBindViewHolder(final MainVH holder, final int position) {
        Photo photo = list.get(position);
        // Example: with 4 entries, index 3 shows add_image and its uri is never loaded. With 9
        // entries, every cell loads its photo uri.
        if (position == list.size() - 1 && list.size() < 9) {
            holder.ivPhoto.setImageResource(R.mipmap.add_image);


        } else {
            mGlide.load(photo.uri).into(holder.ivPhoto);
        }
        // isMaxNumber sets the cell's role on its own, apart from the placeholder check above.
        if (list.get(position).isMaxNumber) {
            holder.ivPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Passing ivPhoto rather than iv_delete is what lets the receiver tell an
                    // image tap from a delete tap.
                    onItemClick.onItemClick(holder.ivPhoto, position);
                }
            });
            holder.iv_delete.setVisibility(View.GONE);
        } else {
            holder.iv_delete.setVisibility(View.VISIBLE);
            // The image listener is cleared so a recycled cell that used to take image taps stops
            // doing so. The delete icon needs no clearing in the other branch, because it is GONE
            // there.
            holder.ivPhoto.setOnClickListener(null);
            holder.iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    onItemClick.onItemClick(holder.iv_delete, position);
                }
            });
        }


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the photo view and the delete icon from item_release for each cell.
     */
    class MainVH extends RecyclerView.ViewHolder {
        ImageView ivPhoto;
        ImageView iv_delete;


        MainVH(View itemView) {
            super(itemView);
            ivPhoto = (ImageView) itemView.findViewById(R.id.iv_photo);
            iv_delete = (ImageView) itemView.findViewById(R.id.iv_delete);


        }
    }

    public void setBaseOnItemClick(BaseOnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }


}
