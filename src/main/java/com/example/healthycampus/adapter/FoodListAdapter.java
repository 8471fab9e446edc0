/*
 * Lists foods as item_food_list rows with a rounded logo, a name and a calorie figure per 100 g.
 * The type given to the constructor selects the name source for every row: 1 uses getName, and any
 * other value uses getFoodName. Taps anywhere on the ll_heard container go to the listener set
 * through setBaseOnItemClick, along with the row position.
 */
package com.example.healthycampus.adapter;

import android.annotation.SuppressLint;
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
import com.example.healthycampus.bean.FoodDetailsl;
import com.example.healthycampus.until.GlideRounded;

import java.util.List;

public class FoodListAdapter extends RecyclerView.Adapter<FoodListAdapter.BaseViewHodler> {

    private Context context;
    private List<FoodDetailsl>list;
    private BaseOnItemClick onItemClick;
    private int type;

    public FoodListAdapter(Context context,List<FoodDetailsl>list,int type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    @NonNull
    @Override
    public BaseViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHodler(LayoutInflater.from(context).inflate(R.layout.item_food_list,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHodler holder, @SuppressLint("RecyclerView") int position) {
        GlideRounded.setGlideRounded1(context,list.get(position).getLogoUrl(),holder.iv);
        if (type == 1){
            holder.tv_name.setText(list.get(position).getName());
        }else {
            holder.tv_name.setText(list.get(position).getFoodName());
        }
        // A null or empty calorie value falls back to the text "100kcal/100g". Otherwise the value
        // gets a suffix, so "52" becomes "52kcal/100g". The null check comes first, so isEmpty is
        // never called on null.
        holder.tv_kcal.setText(list.get(position).getCalories() == null || list.get(position).getCalories().isEmpty() ? "100kcal/100g" : list.get(position).getCalories()+"kcal/100g");

            // A new listener replaces the old one on every bind, so a recycled row reports its
            // current position.
            holder.ll_heard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClick.onItemClick(view,position);
                }
            });
    }

    @Override
    public int getItemCount() {
        return list.size() == 0 ? 0:list.size();
    }

    class BaseViewHodler extends RecyclerView.ViewHolder{


        private TextView tv_name,tv_kcal;
        private ImageView iv;
        private LinearLayout ll_heard;

        public BaseViewHodler(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_kcal = itemView.findViewById(R.id.tv_kcal);
            iv = itemView.findViewById(R.id.iv);
            ll_heard = itemView.findViewById(R.id.ll_heard);
        }
    }

    public void setBaseOnItemClick(BaseOnItemClick onItemClick){

        this.onItemClick = onItemClick;
    }

}
