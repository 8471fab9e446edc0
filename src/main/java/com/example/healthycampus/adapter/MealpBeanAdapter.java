/*
 * Shows TodayPlanBean plan items in item_today_plan_meal cells. Each cell has a logo loaded
 * through GlideRounded.setGlideRounded2 and the item text. The type passed at construction decides
 * how the tv_heat status badge looks: type 1 shows not-finished or finished labels, type 4 hides
 * it, and any other type shows a check-in or finished label. Taps on the badge go to the
 * ClickOnItemClick from setBaseOnItemClick, with the position and that type. One listener can
 * therefore tell apart several adapters built with different types.
 */
package com.example.healthycampus.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.healthycampus.R;
import com.example.healthycampus.base.ClickOnItemClick;
import com.example.healthycampus.bean.TodayPlanBean;
import com.example.healthycampus.until.GlideRounded;

import java.util.List;

public class MealpBeanAdapter extends RecyclerView.Adapter<MealpBeanAdapter.BaseViewHodler> {

    private Context context;
    private List<TodayPlanBean> list;
    private ClickOnItemClick onItemClick;
    /**
     * Fixed at construction; it selects the badge behaviour and is also reported back on every
     * badge tap.
     */
    private int type;

    public MealpBeanAdapter(Context context,List<TodayPlanBean> list,int type){
        this.context=context;
        this.list=list;
        this.type=type;
    }
    @NonNull
    @Override
    public BaseViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHodler(LayoutInflater.from(context).inflate(R.layout.item_today_plan_meal,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHodler holder, final int position) {
        GlideRounded.setGlideRounded2(context,list.get(position).getLogoUrl(),holder.iv_photo);
        // In type 1, a finishFlag of "0" shows 未完成 (not finished) in white on car_blue. Any other
        // flag shows 已完成 (finished) in the home_bg colour on button_bg2. finishFlag must be
        // non-null, since equals is called on it.
        if(type==1){
            holder.tv_name.setText(list.get(position).getItem());
            // tv_time is hidden in all three type branches, so it is never visible in this
            // adapter.
            holder.tv_time.setVisibility(View.GONE);
            holder.tv_heat.setVisibility(View.VISIBLE);
            if(list.get(position).getFinishFlag().equals("0")){
                holder.tv_heat.setText("未完成");
                holder.tv_heat.setTextColor(Color.parseColor("#FFFFFF"));
                holder.tv_heat.setBackgroundResource(R.drawable.car_blue);
            }else {
                holder.tv_heat.setText("已完成");
                holder.tv_heat.setTextColor(context.getResources().getColor(R.color.home_bg));
                holder.tv_heat.setBackgroundResource(R.drawable.button_bg2);
            }
        }else if(type==4){
            holder.tv_name.setText(list.get(position).getItem());
            holder.tv_time.setVisibility(View.GONE);
            holder.tv_heat.setVisibility(View.GONE);
        }else {
            holder.tv_name.setText(list.get(position).getItem());
            holder.tv_time.setVisibility(View.GONE);
            holder.tv_heat.setVisibility(View.VISIBLE);
            // For the remaining types, a finishFlag of "0" shows the 打卡 (check in) label in white
            // on car_blue. finishFlag and getHealthModule must both be non-null here, since equals
            // is called on them.
            if(list.get(position).getFinishFlag().equals("0")){
                if(list.get(position).getHealthModule().equals("21")||list.get(position).getHealthModule().equals("13")){
                    holder.tv_heat.setText("打卡");
                }else {
                    holder.tv_heat.setText("打卡");
                }
                holder.tv_heat.setTextColor(Color.parseColor("#FFFFFF"));
                holder.tv_heat.setBackgroundResource(R.drawable.car_blue);
            }else {
                holder.tv_heat.setText("已完成");
                holder.tv_heat.setTextColor(context.getResources().getColor(R.color.home_bg));
                holder.tv_heat.setBackgroundResource(R.drawable.button_bg2);
            }
        }

        // The listener is attached for every type and passes type along, so the receiver knows
        // which label set the tapped badge was showing.
        holder.tv_heat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClick.onItemClick(view,position,type);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }



    public void setBaseOnItemClick(ClickOnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    class BaseViewHodler extends RecyclerView.ViewHolder {
        private ImageView iv_photo;
        private TextView tv_name, tv_heat, tv_time;

        public BaseViewHodler(@NonNull View itemView) {
            super(itemView);
            // The logo ImageView uses the id iv in the layout but is held here as iv_photo.
            iv_photo = itemView.findViewById(R.id.iv);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_heat = itemView.findViewById(R.id.tv_heat);
            tv_time = itemView.findViewById(R.id.tv_time);
        }
    }
}
