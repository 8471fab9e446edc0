/*
 * Feeds a banner carousel with images. Each page is an ImageView created in code and filled by
 * Glide from the BannerBean's image URL. The list goes to the BannerAdapter parent, which passes
 * each page's bean and position to onBindView.
 */
package com.example.healthycampus.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.healthycampus.R;
import com.example.healthycampus.bean.BannerBean;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class BannerImageAdapter extends BannerAdapter<BannerBean, BannerImageAdapter.BannerViewHolder> {

    private List<BannerBean> mDatas;
    private Context context;

    public BannerImageAdapter(List<BannerBean> mDatas, Context context) {
        super(mDatas);
        this.mDatas = mDatas;
        this.context = context;
    }

    //创建ViewHolder
    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The view fills the whole page, and FIT_XY stretches the image to it without keeping its
        // aspect ratio.
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return new BannerViewHolder(imageView);
    }


    //绑定数据
    @Override
    public void onBindView(BannerViewHolder holder, BannerBean data, int position, int size) {

        // phon shows while the image loads, and erro replaces it if the load fails.
        Glide.with(context).
                load(data.getImageUrl())
                .error(R.mipmap.erro)
                .placeholder(R.mipmap.phon)
                .into(holder.imageView);

    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

       public BannerViewHolder(ImageView view) {
            super(view);
            this.imageView = view;
        }
    }
}
