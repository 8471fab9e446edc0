/*
 * Shows today's plan items, each with a logo, a name and an action label (tv_heat). Whether the
 * label shows depends on the type and selfAccount values fixed at construction. Tracing the
 * branches, tv_heat ends up visible only when type is 1 and selfAccount is true. In that case it
 * is a blue 打卡 button whose tap goes to the BaseOnItemClick set through setBaseOnItemClick.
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
import com.example.healthycampus.base.BaseOnItemClick;
import com.example.healthycampus.bean.TodayPlanBean;
import com.example.healthycampus.until.GlideRounded;

import java.util.List;

public class TodayBeanAdapter extends RecyclerView.Adapter<TodayBeanAdapter.BaseViewHodler> {

    private List<TodayPlanBean> list;
    private Context context;
    private BaseOnItemClick onItemClick;
    private int type;
    /**
     * Decides whether the action label can be tapped. When it is false, the label is hidden on
     * every row.
     */
    private boolean selfAccount;

    public TodayBeanAdapter(Context context, List<TodayPlanBean> list, int type, boolean selfAccount) {
        this.context=context;
        this.list=list;
        this.type=type;
        this.selfAccount=selfAccount;
    }

    @NonNull
    @Override
    public BaseViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHodler(LayoutInflater.from(context).inflate(R.layout.item_today_plan,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHodler hodler, final int position) {
        // The logo URL and the row's image view are handed to GlideRounded.setGlideRounded2.
        GlideRounded.setGlideRounded2(context,list.get(position).getLogoUrl(),hodler.iv_photo);
        hodler.tv_name.setText(list.get(position).getItem());
        // Visibility is reset on every bind because the branches below may have hidden the label
        // on a recycled view.
        hodler.tv_heat.setVisibility(View.VISIBLE);
        if(type==1){
            if(selfAccount){
                // Both branches set the same text, so the health module value does not change what
                // is shown.
                if(list.get(position).getHealthModule().equals("21")||list.get(position).getHealthModule().equals("13")){
                    hodler.tv_heat.setText("打卡");
                }else {
                    hodler.tv_heat.setText("打卡");
                }
                hodler.tv_heat.setTextColor(Color.parseColor("#FFFFFF"));
                hodler.tv_heat.setBackgroundResource( R.drawable.car_blue);
            }else {
                hodler.tv_heat.setText("未完成");
                hodler.tv_heat.setTextColor(context.getResources().getColor(R.color.home_bg));
                hodler.tv_heat.setBackgroundResource(R.drawable.button_bg2);
            }
        }else {
            // Any type other than 1 hides the label, whatever the account.
            hodler.tv_heat.setVisibility(View.GONE);
            hodler.tv_heat.setBackgroundResource(R.drawable.button_bg);
        }
        // The listener is attached only for the account's own plan. It reports the position
        // captured at bind time.
        if (selfAccount){
            hodler.tv_heat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClick.onItemClick(view,position);
                }
            });
        }else{
            // Runs after the type-1 branch, so the 未完成 styling set for another account's plan is
            // hidden here as well.
            hodler.tv_heat.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setBaseOnItemClick(BaseOnItemClick onItemClick){
        this.onItemClick=onItemClick;
    }

    class BaseViewHodler extends RecyclerView.ViewHolder {
        private ImageView iv_photo;
        private TextView tv_name, tv_heat;
        public BaseViewHodler(@NonNull View itemView) {
            super(itemView);
            iv_photo = itemView.findViewById(R.id.iv);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_heat = itemView.findViewById(R.id.tv_heat);
        }
    }
}
