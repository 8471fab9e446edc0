/*
 * Shows one RecyclerView row per EatFoodBean, each summing up a day's food intake: the date label,
 * the day's total calories and the calories for breakfast, lunch and dinner. Rows come from
 * item_histoy_eatfood and read the caller's list directly by position, so the row count follows
 * its current size.
 */
package com.example.healthycampus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.healthycampus.R;
import com.example.healthycampus.base.BaseOnItemClick;
import com.example.healthycampus.bean.EatFoodBean;

import java.util.List;

public class EatFoodAdapter extends RecyclerView.Adapter<EatFoodAdapter.BaseViewHodler> {

    private Context context;
    private List<EatFoodBean> list;

    private BaseOnItemClick onItemClick;

    public EatFoodAdapter(Context context, List<EatFoodBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public BaseViewHodler onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_histoy_eatfood, viewGroup, false);
        return new BaseViewHodler(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHodler viewHodler, int position) {
        viewHodler.tv_time.setText(list.get(position).getDateName());
        // The total is wrapped in a fixed Chinese label and a kcal suffix; for a total of 1850 the
        // text becomes 今日摄入总量:1850kcal.
        viewHodler.tv_kcal.setText("今日摄入总量:"+list.get(position).getTotalCalories()+"kcal");
        // The three meal values go to tv_1, tv_2 and tv_3 in breakfast, lunch, dinner order,
        // matching the layout's three slots.
        viewHodler.tv_1.setText(list.get(position).getBreakfastCalories());
        viewHodler.tv_2.setText(list.get(position).getLunchCalories());
        viewHodler.tv_3.setText(list.get(position).getDinnerCalories());

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setBaseOnItemClick(BaseOnItemClick onItemClick){
        this.onItemClick = onItemClick;
    }

    class BaseViewHodler extends RecyclerView.ViewHolder{
        private LinearLayout ll_1,ll_2,ll_3;
        private TextView tv_1,tv_2,tv_3,tv_time,tv_kcal;
        public BaseViewHodler(@NonNull View itemView) {
            super(itemView);
            // Containers and texts are resolved once when the holder is created, so each bind only
            // assigns text and does no view lookups.
            ll_1 = itemView.findViewById(R.id.ll_1);
            ll_2 = itemView.findViewById(R.id.ll_2);
            ll_3 = itemView.findViewById(R.id.ll_3);

            tv_1 = itemView.findViewById(R.id.tv_1);
            tv_2 = itemView.findViewById(R.id.tv_2);
            tv_3 = itemView.findViewById(R.id.tv_3);
            tv_time  = itemView.findViewById(R.id.tv_time);
            tv_kcal  = itemView.findViewById(R.id.tv_kcal);
        }
    }
}
