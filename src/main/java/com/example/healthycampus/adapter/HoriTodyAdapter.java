/*
 * Builds a horizontal row of HoriTitleBean tabs from item_horiz_title. Each cell is 45 dp tall,
 * and its width depends on the screen width and the number of tabs. The constructor's type decides
 * whether the label comes from getTitle (type 1) or getTypeName (anything else). Highlighting
 * follows each bean's isChick flag at bind time. Label taps go to the ChooseOnItemClick set via
 * setBaseOnItemClick through onChooseOnItemClick, with the bound position.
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
import com.example.healthycampus.base.ChooseOnItemClick;
import com.example.healthycampus.bean.HoriTitleBean;
import com.example.healthycampus.until.ScreenUtil;
import com.example.healthycampus.until.SystemUtils;

import java.util.List;

public class HoriTodyAdapter extends RecyclerView.Adapter<HoriTodyAdapter.BaseViewHodler> {


    private Context context;
    private List<HoriTitleBean> list;
    private ChooseOnItemClick onItemClick;
    /**
     * The constructor always replaces this default; only the value 1 selects getTitle.
     */
    private int type=0;

    public HoriTodyAdapter(Context context, List<HoriTitleBean> list,int type) {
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
            // Example: a 720 px screen with 2 tabs gives each tab 360 px, so the pair spans the
            // full width.
            int wd = ScreenUtil.getScreenWidth(context) / list.size();
            hodler.itemView.setLayoutParams(new ViewGroup.LayoutParams(wd, SystemUtils.dp2px(context, 45)));
        }else {
            // From five tabs up each tab takes a quarter of the screen. For example, 8 tabs on a
            // 720 px screen are 180 px each, and the rest are reached by scrolling. The width is
            // computed when the holder is created, not when it is bound.
            int wd = ScreenUtil.getScreenWidth(context) / 4;
            hodler.itemView.setLayoutParams(new ViewGroup.LayoutParams(wd, SystemUtils.dp2px(context, 45)));
        }
        return hodler;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHodler holder, final int position) {
        if(type==1){
            holder.tv_name.setText(list.get(position).getTitle());
        }else {
            holder.tv_name.setText(list.get(position).getTypeName());
        }
        // The highlight is reapplied on every bind, so reused holders show the current bean's
        // state rather than a stale one.
        setBackg(position,holder.tv_name,holder.view);
        holder.tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calls onChooseOnItemClick with the position captured when this cell was bound.
                onItemClick.onChooseOnItemClick(view,position);
            }
        });
    }

    /**
     * isChick true gives #4083D5 text on the title_view_select colour. False restores black text
     * on white. Each branch sets both values, so neither state leaks between recycled cells.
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


    public void setBaseOnItemClick(ChooseOnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    class BaseViewHodler extends RecyclerView.ViewHolder {

        private TextView tv_name;
        private View view;

        public BaseViewHodler(@NonNull View itemView) {
            super(itemView);
            tv_name=itemView.findViewById(R.id.tv_name);
            // view_bg holds the selection background, separate from the tv_name label.
            view=itemView.findViewById(R.id.view_bg);

        }
    }
}
