/*
 * Lists today's recommended items, each with a rounded image, the item text and a check-in button
 * controlled by the item's finishFlag. A flag of "0" shows a blue check-in button that forwards
 * the tap and row position to the listener from setBaseOnItemClick. Any other flag shows a
 * completed label in the home_bg colour and removes the click handler. All button styling is
 * reapplied on every bind because holders move between finished and unfinished rows.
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

//完成今日推荐吃什么
public class CompleteTodyEatAdapter extends RecyclerView.Adapter<CompleteTodyEatAdapter.BaseViewHodler> {
    private Context context;
    private List<TodayPlanBean> list;
    private BaseOnItemClick onItemClick;

    public CompleteTodyEatAdapter(Context context, List<TodayPlanBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public CompleteTodyEatAdapter.BaseViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CompleteTodyEatAdapter.BaseViewHodler(LayoutInflater.from(context).inflate(R.layout.item_complete_tody, parent, false));    //获得上下文，通过from函数加载xml布局，并将其转化成一个view对象
    }

    @Override
    public void onBindViewHolder(@NonNull CompleteTodyEatAdapter.BaseViewHodler hodler, int position) {
        GlideRounded.setGlideRounded1(context, list.get(position).getLogoUrl(), hodler.iv);
        // The item text is the only text from the bean; the button label comes from finishFlag
        // alone.
        hodler.tv_1.setText(list.get(position).getItem());
        //判断是否打卡 ?0没打卡:其他已打卡
        if (list.get(position).getFinishFlag().equals("0")) {//未打卡
            if (list.get(position).getHealthModule().equals("21")) {

                hodler.bt_complete.setText("打卡");
            } else {
                hodler.bt_complete.setText("打卡");
            }
            // Colour and background are set explicitly because a recycled holder may still show
            // the completed style.
            hodler.bt_complete.setTextColor(Color.parseColor("#FFFFFF"));
            hodler.bt_complete.setBackgroundResource(R.drawable.car_blue);
            hodler.bt_complete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the bound position so the receiver can mark that item as checked in
                    // and rebind it.
                    onItemClick.onItemClick(v, position);

                }
            });


        } else {
            // Any flag other than "0" counts as completed, including values not listed in the
            // comment above.
            hodler.bt_complete.setText("已完成");
            hodler.bt_complete.setTextColor(context.getResources().getColor(R.color.home_bg));
            hodler.bt_complete.setBackgroundResource(R.drawable.button_bg);
            //复用的条目不保留打卡点击
            hodler.bt_complete.setOnClickListener(null);
        }


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setBaseOnItemClick(BaseOnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    class BaseViewHodler extends RecyclerView.ViewHolder {

        private TextView tv_1;
        private ImageView iv;
        private TextView bt_complete;


        public BaseViewHodler(@NonNull View itemView) {
            super(itemView);
            tv_1 = itemView.findViewById(R.id.tv_1);
            iv = itemView.findViewById(R.id.iv);
            // Although its name suggests a button, bt_complete is a TextView found by the
            // bt_complete_click id.
            bt_complete = itemView.findViewById(R.id.bt_complete_click);
        }
    }
}
