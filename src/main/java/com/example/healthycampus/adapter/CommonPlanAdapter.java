/*
 * Lists plan entries, each with a rounded cover image loaded through
 * GlideRounded.setGlideRounded2, a name and a join button. The button reads joined on a gray
 * background when joinStatus is "1", and offers to join on a blue one otherwise. The details area
 * and the join button both forward the tapped view and row position to the same BaseOnItemClick
 * listener, which must be registered before a tap.
 */
package com.example.healthycampus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.healthycampus.R;
import com.example.healthycampus.base.BaseOnItemClick;
import com.example.healthycampus.bean.TodayPlanBean;
import com.example.healthycampus.until.GlideRounded;

import java.util.List;

public class CommonPlanAdapter extends RecyclerView.Adapter<CommonPlanAdapter.BaseViewHodler> {
    private Context context;
    private List<TodayPlanBean> list;
    private BaseOnItemClick onItemClick;

    public CommonPlanAdapter(Context context, List<TodayPlanBean> list) {
        this.context = context;
        this.list = list;

    }

    @NonNull
    @Override
    public CommonPlanAdapter.BaseViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CommonPlanAdapter.BaseViewHodler(LayoutInflater.from(context).inflate(R.layout.item_today_plan, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CommonPlanAdapter.BaseViewHodler hodler, int position) {
        // The image is requested again on every bind, so a recycled holder always shows the cover
        // of its current item.
        GlideRounded.setGlideRounded2(context, list.get(position).getLogoUrl(), hodler.iv_photo);//加载封面图
        hodler.tv_name.setText(list.get(position).getDetailsName());
        // joinStatus is compared as the string "1"; any other value, such as "0", shows the join
        // option.
        if (list.get(position).getJoinStatus().equals("1")) {//已选
            hodler.tv_heat.setText("已加入");
            hodler.tv_heat.setBackgroundResource(R.drawable.button_bg_gray);
            hodler.tv_heat.setClickable(false);

        } else {//未选
            hodler.tv_heat.setText("加入计划");
            hodler.tv_heat.setBackgroundResource(R.drawable.button_bg_blue);
            hodler.tv_heat.setClickable(true);

        }
        hodler.tv_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the details area gives the same position as the join button, so the
                // receiver tells them apart by the view it is given.
                onItemClick.onItemClick(v, position);

            }
        });

        hodler.tv_heat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick.onItemClick(v, position);

            }
        });



    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public void setBaseOnItemClick(BaseOnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    class BaseViewHodler extends RecyclerView.ViewHolder {

        private ImageView iv_photo;
        private TextView tv_name;
        private TextView tv_heat;   //加入计划
        /**
         * Holds the whole details area, a LinearLayout, even though its name has the tv_ prefix.
         */
        private LinearLayout tv_details;


        public BaseViewHodler(@NonNull View itemView) {
            super(itemView);

            iv_photo = itemView.findViewById(R.id.iv);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_heat = itemView.findViewById(R.id.tv_heat);

            tv_details = itemView.findViewById(R.id.tv_details);

        }
    }
}
