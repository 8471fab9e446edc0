/*
 * Renders a strip of selectable titles from HoriTitleBean items. Each cell's width is fixed when
 * its holder is created, from the screen width and the list size at that moment. Each bound cell
 * shows its typeName and is coloured as selected or not from isChick. Taps on the title text are
 * passed with the position to the BaseOnItemClick stored by setBaseOnItemClick. That callback has
 * to be set before the first tap, because the listener calls it directly.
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

public class MyPlanTitleAdapter extends RecyclerView.Adapter<MyPlanTitleAdapter.BaseViewHodler> {
    private List<HoriTitleBean> list;
    private Context context;
    private BaseOnItemClick onItemClick;

    public MyPlanTitleAdapter(Context context, List<HoriTitleBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public BaseViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHodler hodler = new BaseViewHodler(LayoutInflater.from(context).inflate(R.layout.item_myplan_title, parent, false));
        // Fewer than five titles share the screen width; otherwise four fit on screen
        if (list.size() < 5) {
            // Example: a 1080 px wide screen with 3 titles gives 360 px per cell, and integer
            // division drops any leftover pixels. Height is a fixed 45 dp converted to px.
            int width = ScreenUtil.getScreenWidth(context) / list.size();
            hodler.itemView.setLayoutParams(new ViewGroup.LayoutParams(width, SystemUtils.dp2px(context, 45.0F)));
        } else {
            // With five or more titles each cell is a quarter of the screen, for example 270 px on
            // a 1080 px screen, whatever the count.
            int width = ScreenUtil.getScreenWidth(context) / 4;
            hodler.itemView.setLayoutParams(new ViewGroup.LayoutParams(width, SystemUtils.dp2px(context, 45.0F)));
        }
        return hodler;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHodler hodler, int position) {
        hodler.tv_name.setText(list.get(position).getTypeName());
        // Both colour branches run on every bind, so a recycled holder never keeps the previous
        // item's selected look.
        setBackg(position, hodler.tv_name, hodler.view);
        hodler.tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The position is captured when the row is bound, so it is the index as of the
                // last bind.
                onItemClick.onItemClick(v, position);
            }
        });

    }

    /**
     * A selected item gets blue text and the title_view_select colour on view_bg. Any other item
     * gets black text on white.
     */
    private void setBackg(int postion, TextView textView, View view) {
        if (list.get(postion).isChick()) {
            textView.setTextColor(Color.parseColor("#4083D5"));
            view.setBackgroundResource(R.color.title_view_select);
        } else {
            textView.setTextColor(Color.parseColor("#000000"));
            view.setBackgroundResource(R.color.white);
        }

    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the title text and the coloured background view for each inflated cell.
     */
    class BaseViewHodler extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private View view;

        public BaseViewHodler(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            view = itemView.findViewById(R.id.view_bg);
        }
    }

    public void setBaseOnItemClick(BaseOnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }


}
