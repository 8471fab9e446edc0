/*
 * Displays a meal plan day by day. Each PlanDetails row shows a 1-based sequence number and a day
 * label built from startDate. It also shows up to four sections for breakfast, lunch, dinner and
 * other notes. A section's container is hidden when its value is null and shown with the text
 * otherwise. The adapter sets no click handling.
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
import com.example.healthycampus.bean.PlanDetails;

import java.util.List;

public class PlanDetailsAdapter extends RecyclerView.Adapter<PlanDetailsAdapter.BaseViewHodler> {
    private List<PlanDetails> list;
    private Context context;

    public PlanDetailsAdapter(Context context, List<PlanDetails> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public BaseViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHodler hodler = new BaseViewHodler(LayoutInflater.from(context).inflate(R.layout.item_plan_details, parent, false));
        return hodler;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHodler hodler, int position) {
        // Appending "" turns the int into a String, so the text overload of setText is used.
        // Passing the bare int would be read as a string resource id.
        hodler.tv_number.setText((position + 1) + "");
        // Example: a startDate of 3 gives "第3天", meaning day 3.
        hodler.tv_state.setText("第" + list.get(position).getStartDate() + "天");


        // Only null hides a section. An empty string still shows the container with just its meal
        // prefix. Each section is set in both directions so recycled rows never keep a previous
        // day's sections.
        if (list.get(position).getBreakfast() == null) {
            hodler.ll_1.setVisibility(View.GONE);
        } else {
            hodler.ll_1.setVisibility(View.VISIBLE);
            hodler.tv_1.setText("早餐：" + list.get(position).getBreakfast());
        }

        if (list.get(position).getLunch() == null) {
            hodler.ll_2.setVisibility(View.GONE);
        } else {
            hodler.ll_2.setVisibility(View.VISIBLE);
            hodler.tv_2.setText("中餐：" + list.get(position).getLunch());
        }

        if (list.get(position).getDinner() == null) {
            hodler.ll_3.setVisibility(View.GONE);
        } else {
            hodler.ll_3.setVisibility(View.VISIBLE);
            hodler.tv_3.setText("晚餐：" + list.get(position).getDinner());
        }

        if (list.get(position).getOther() == null) {
            hodler.ll_4.setVisibility(View.GONE);
        } else {
            hodler.ll_4.setVisibility(View.VISIBLE);
            // The other section shows its text as it is, with no prefix, unlike the three meal
            // sections.
            hodler.tv_4.setText(list.get(position).getOther());
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Finds the four section containers, their texts, the number and the day label once per
     * inflated row.
     */
    class BaseViewHodler extends RecyclerView.ViewHolder {
        private LinearLayout ll_1, ll_2, ll_3, ll_4;
        private TextView tv_1, tv_2, tv_3, tv_4, tv_number, tv_state;

        public BaseViewHodler(@NonNull View itemView) {
            super(itemView);
            ll_1 = itemView.findViewById(R.id.ll_1);
            ll_2 = itemView.findViewById(R.id.ll_2);
            ll_3 = itemView.findViewById(R.id.ll_3);
            ll_4 = itemView.findViewById(R.id.ll_4);
            tv_1 = itemView.findViewById(R.id.tv_1);
            tv_2 = itemView.findViewById(R.id.tv_2);
            tv_3 = itemView.findViewById(R.id.tv_3);
            tv_4 = itemView.findViewById(R.id.tv_4);
            tv_number = itemView.findViewById(R.id.tv_number);
            tv_state = itemView.findViewById(R.id.tv_state);

        }
    }


}
