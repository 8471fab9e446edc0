/*
 * Renders a horizontal strip of HoriTitleBean tabs, each inflated from item_horiz_title, sized
 * from the screen width and coloured by the bean's isChick flag. The type given to the constructor
 * picks the label: 1 uses getTitle, and any other value uses getTypeName. Taps on a label go to
 * the BaseOnItemClick registered through setBaseOnItemClick, together with the bound position.
 * Selection state lives only in the beans and is read only while binding. A caller that changes
 * isChick must therefore have the rows rebound before the colours change.
 */
package com.example.healthycampus.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.healthycampus.R;
import com.example.healthycampus.base.BaseOnItemClick;
import com.example.healthycampus.bean.HoriTitleBean;
import com.example.healthycampus.until.ScreenUtil;
import com.example.healthycampus.until.SystemUtils;

import java.util.List;

public class HoriSlipAdapter extends RecyclerView.Adapter<HoriSlipAdapter.BaseViewHodler> {


    private Context context;
    private List<HoriTitleBean> list;
    private BaseOnItemClick onItemClick;
    /**
     * Chooses the label source in onBindViewHolder. The constructor always overwrites the default.
     */
    private int type=0;

    public HoriSlipAdapter(Context context, List<HoriTitleBean> list,int type) {
        this.context = context;
        this.list = list;
        this.type=type;
    }

    @NonNull
    @Override
    public BaseViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHodler hodler=new BaseViewHodler(LayoutInflater.from(context).inflate(R.layout.item_horiz_title, parent, false));
        // Fewer than five items share the screen width; otherwise four fit per screen
        if(list.size()<5){
            // Worked example: a 1080 px wide screen with 3 tabs gives 360 px per cell, so the tabs
            // fill the row exactly. The height is fixed at 55 dp, converted to pixels.
            int wd = ScreenUtil.getScreenWidth(context) / list.size();
            hodler.itemView.setLayoutParams(new ViewGroup.LayoutParams(wd, SystemUtils.dp2px(context, 55)));
        }else {
            // With 6 tabs on a 1080 px screen each cell is 270 px wide, so two tabs start out of
            // view and need scrolling. The width is fixed when the holder is created, so a
            // recycled holder keeps the width that was computed then.
            int wd = ScreenUtil.getScreenWidth(context) / 4;
            hodler.itemView.setLayoutParams(new ViewGroup.LayoutParams(wd, SystemUtils.dp2px(context, 55)));
        }
        return hodler;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHodler holder, final int position) {
        // Type 1 shows getTitle; every other type shows getTypeName.
        if(type==1){
            holder.tv_name.setText(list.get(position).getTitle());
        }else {
            holder.tv_name.setText(list.get(position).getTypeName());
        }
        // Both branches of setBackg set the text colour and the background, so a recycled holder
        // never keeps the previous tab's highlight.
        setBackg(position,holder.tv_name,holder.view);
        holder.tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               onItemClick.onItemClick(view,position);
            }
        });
    }

    /**
     * A selected bean gets blue #4083D5 text and the title_view_select background on view_bg. An
     * unselected bean gets black text and a white background.
     */
    private void setBackg(int position,TextView tv , View view){
        if(list.get(position).isChick()){
            tv.setTextColor(Color.parseColor("#4083D5"));
            view.setBackgroundResource(R.color.title_view_select);
        }else {
            tv.setTextColor(Color.parseColor("#000000"));
            view.setBackgroundResource(R.color.white);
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

        private TextView tv_name;
        private View view;

        public BaseViewHodler(@NonNull View itemView) {
            super(itemView);
            tv_name=itemView.findViewById(R.id.tv_name);
            // view_bg is the separate view whose background marks the selected tab, apart from the
            // label text.
            view=itemView.findViewById(R.id.view_bg);

        }
    }
}
