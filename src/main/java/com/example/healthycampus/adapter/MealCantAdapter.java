/*
 * Lists MealDetailBean dishes in item_meal_layout cells. Every cell shows the dish name. Beans
 * flagged isMeal additionally reveal a header block carrying the set-meal name. Each bind also
 * makes a GlideRounded.setGlideRounded1 call into the cell's ImageView. The adapter keeps the
 * caller's list, so the cell count follows that list's size.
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
import com.example.healthycampus.bean.MealDetailBean;
import com.example.healthycampus.until.GlideRounded;

import java.util.List;

public class MealCantAdapter extends RecyclerView.Adapter<MealCantAdapter.BaseViewHodler> {


    private Context context;
    private List<MealDetailBean> list;
    private BaseOnItemClick onItemClick;
    public MealCantAdapter(Context context,List<MealDetailBean> list){
        this.context=context;
        this.list=list;
    }
    @NonNull
    @Override
    public BaseViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHodler(LayoutInflater.from(context).inflate(R.layout.item_meal_layout,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHodler holder, int position) {
        GlideRounded.setGlideRounded1(context,"",holder.iv);
        // Both branches set the header's visibility and text. Without the else branch, a recycled
        // cell could keep the previous bean's set-meal header.
        if(list.get(position).isMeal()){
            holder.ll_layout.setVisibility(View.VISIBLE);
            holder.tv_mealNumber.setText(list.get(position).getSetMealName());
        }else {
            holder.ll_layout.setVisibility(View.GONE);
            holder.tv_mealNumber.setText("");
        }

        // The dish name is set for every bean, whether or not it belongs to a set meal.
        holder.tv_meanName.setText(list.get(position).getDishesName());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }



    public void setBaseOnItemClick(BaseOnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }



    class BaseViewHodler extends RecyclerView.ViewHolder {

        private TextView tv_mealNumber, tv_meanName, tv_mealDcri;
        private LinearLayout ll_layout;
        private ImageView iv;

        public BaseViewHodler(@NonNull View itemView) {
            super(itemView);
            tv_mealNumber = itemView.findViewById(R.id.tv_mealNumber);
            tv_meanName = itemView.findViewById(R.id.tv_meanName);
            tv_mealDcri = itemView.findViewById(R.id.tv_mealDcri);
            // ll_layout is the container toggled by isMeal, and tv_mealNumber sits within the
            // header it shows.
            ll_layout = itemView.findViewById(R.id.ll_layout);
            iv=itemView.findViewById(R.id.iv);
        }
    }
}
