/*
 * Shows RecommendBean images loaded from their file URLs through GlideRounded. A checkbox icon is
 * visible on each item whose isCheckBox is true. Taps anywhere on an item's area go to the
 * BaseOnItemClick with that item's position.
 */
package com.example.healthycampus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.healthycampus.R;
import com.example.healthycampus.base.BaseOnItemClick;
import com.example.healthycampus.bean.RecommendBean;
import com.example.healthycampus.until.GlideRounded;

import java.util.List;

public class PersonalIconAdapter extends RecyclerView.Adapter<PersonalIconAdapter.BaseViewHodler> {
    private List<RecommendBean> list;
    private Context context;
    private BaseOnItemClick onItemClick;

    public PersonalIconAdapter(Context context, List<RecommendBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public BaseViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHodler hodler = new BaseViewHodler(LayoutInflater.from(context).inflate(R.layout.item_personal_icon, parent, false));
        return hodler;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHodler hodler, int position) {

        GlideRounded.setGlidePhoto(context, list.get(position).getFileUrl(), hodler.iv_photo);
        // Both branches set visibility, so a recycled holder never keeps an earlier item's
        // checkmark. GONE also frees the icon's space.
        if (list.get(position).isCheckBox()) {
            hodler.checkbox.setVisibility(View.VISIBLE);
        } else {
            hodler.checkbox.setVisibility(View.GONE);
        }
        hodler.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The position is the one captured at the last bind of this holder.
                onItemClick.onItemClick(v, position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the photo, the checkbox icon and the tap area once per inflated item.
     */
    class BaseViewHodler extends RecyclerView.ViewHolder {
        private ImageView iv_photo;
        private ImageView checkbox;
        private LinearLayout ll_item;

        public BaseViewHodler(@NonNull View itemView) {
            super(itemView);
            iv_photo = itemView.findViewById(R.id.iv_photo);
            checkbox = itemView.findViewById(R.id.checkbox);
            ll_item = itemView.findViewById(R.id.ll_item);
        }
    }

    /**
     * Has to be set before the first tap, because the item listener calls it directly.
     */
    public void setBaseOnItemClick(BaseOnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }


}
