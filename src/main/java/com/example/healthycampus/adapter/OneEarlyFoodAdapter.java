/*
 * Lists the food items of a meal plan, each with a rounded logo and its item name. Rows whose
 * itemSort is "1", "2" or "3" and whose isExit is true also show a breakfast, lunch or dinner
 * header with a completion button. Two flags fixed at construction control that button.
 * selfAccount decides whether its visibility is set and whether a pending item reads "check in" or
 * "not completed". future hides the button for the account owner. Button taps reach the
 * MealPanOnItemClick with the position and itemSort, but only while the item's isAllFinishFlag is
 * true.
 */
package com.example.healthycampus.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.healthycampus.R;
import com.example.healthycampus.base.MealPanOnItemClick;
import com.example.healthycampus.bean.EatFoodBean;
import com.example.healthycampus.until.GlideRounded;

import java.util.List;

public class OneEarlyFoodAdapter extends RecyclerView.Adapter<OneEarlyFoodAdapter.BaseViewHodler> {
    private List<EatFoodBean> list;
    private Context context;
    private MealPanOnItemClick onItemClick;
    private boolean future;
    private boolean selfAccount;

    public OneEarlyFoodAdapter(Context context, List<EatFoodBean> list, boolean future, boolean selfAccount) {
        this.context = context;
        this.list = list;
        this.future = future;
        this.selfAccount = selfAccount;
    }

    @NonNull
    @Override
    public BaseViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHodler hodler = new BaseViewHodler(LayoutInflater.from(context).inflate(R.layout.item_one_eatfood, parent, false));
        return hodler;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHodler hodler, int position) {
        GlideRounded.setGlideRounded1(context, list.get(position).getLogoUrl(), hodler.iv);
        hodler.tv_1.setText(list.get(position).getItem());


        // Visibility is set only for the account owner. For other accounts the button keeps the
        // visibility from the layout or from the previous bind of a recycled holder.
        if (selfAccount) {
            if (future) {// 控制器未来不显示打卡事件
                hodler.bt_complete.setVisibility(View.GONE);
            } else {
                hodler.bt_complete.setVisibility(View.VISIBLE);
            }

        }
        hodler.bt_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // isAllFinishFlag true is the pending state, which setTextBg labels as check in or
                // not completed. So only pending items fire the callback, and taps on finished
                // items do nothing.
                if (list.get(position).isAllFinishFlag()) {
                    onItemClick.onItemClick(v, position, list.get(position).getItemSort());
                }
            }
        });

        // The header is hidden first, so a recycled row that was a header does not stay one.
        // Example: itemSort "2" with isExit true shows the lunch header, while itemSort "2" with
        // isExit false stays hidden. getItemSort must not be null.
        hodler.ll_1.setVisibility(View.GONE);
        if (list.get(position).getItemSort().equals("1") && list.get(position).isExit()) {
            hodler.ll_1.setVisibility(View.VISIBLE);
            hodler.tv_time.setText("早餐");
            setTextBg(list.get(position).isAllFinishFlag(), hodler.bt_complete);
        } else if (list.get(position).getItemSort().equals("2") && list.get(position).isExit()) {
            hodler.ll_1.setVisibility(View.VISIBLE);
            hodler.tv_time.setText("中餐");
            setTextBg(list.get(position).isAllFinishFlag(), hodler.bt_complete);
        } else if (list.get(position).getItemSort().equals("3") && list.get(position).isExit()) {
            hodler.ll_1.setVisibility(View.VISIBLE);
            hodler.tv_time.setText("晚餐");
            setTextBg(list.get(position).isAllFinishFlag(), hodler.bt_complete);
        }

    }


    /**
     * false gives the completed style, with blue text on button_bg_code. true gives white text on
     * car_blue, labelled check in for the owner and not completed for anyone else.
     */
    private void setTextBg(boolean istrue, TextView textView) {
        if (!istrue) {
            textView.setText("已完成");
            textView.setTextColor(Color.parseColor("#4083D5"));
            textView.setBackgroundResource(R.drawable.button_bg_code);
        } else {
            if (selfAccount) {
                textView.setText("打卡");

            } else {
                textView.setText("未完成");
            }

            textView.setTextColor(Color.WHITE);
            textView.setBackgroundResource(R.drawable.car_blue);
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the header container, the name, meal label and button texts, and the logo for each
     * inflated row.
     */
    class BaseViewHodler extends RecyclerView.ViewHolder {
        private LinearLayout ll_1;
        private TextView tv_1, tv_time, bt_complete;
        private ImageView iv;

        public BaseViewHodler(@NonNull View itemView) {
            super(itemView);
            tv_1 = itemView.findViewById(R.id.tv_1);
            tv_time = itemView.findViewById(R.id.tv_time);
            ll_1 = itemView.findViewById(R.id.ll_1);
            iv = itemView.findViewById(R.id.iv);
            bt_complete = itemView.findViewById(R.id.bt_complete_click);

        }
    }

    /**
     * Has to be set before a pending item's button is tapped, because the click handler calls it
     * directly.
     */
    public void setBaseOnItemClick(MealPanOnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }


}
