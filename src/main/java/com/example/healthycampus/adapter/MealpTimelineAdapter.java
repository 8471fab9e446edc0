/*
 * Shows a vertical timeline of PlanDetails entries, one row per entry with up to four meal lines,
 * the entry's implement time and a completion marker. Each meal line's container is hidden when
 * its value is null, and the marker depends on TimeUtil.comPareTime applied to today's date,
 * formatted as yyyy-MM-dd, and the entry's time. MealpListBeanAdapter builds one of these for each
 * expanded plan from the bean's items.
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
import com.example.healthycampus.bean.PlanDetails;
import com.example.healthycampus.until.TimeUtil;

import java.util.List;

public class MealpTimelineAdapter extends RecyclerView.Adapter<MealpTimelineAdapter.BaseViewHodler> {
    private Context context;
    private List<PlanDetails> list;

    public MealpTimelineAdapter(Context context, List<PlanDetails> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public BaseViewHodler onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new BaseViewHodler(LayoutInflater.from(context).inflate(R.layout.item_plan_timeline, viewGroup, false));
    }

    /**
     * Every branch sets visibility in both directions, so a recycled row that showed a meal for an
     * earlier entry is hidden again when this entry's value is null.
     */
    @Override
    public void onBindViewHolder(@NonNull BaseViewHodler hodler, int i) {
        // Null hides the whole ll_1 container; an empty string still shows it with empty text,
        // since only null is tested.
        if (list.get(i).getBreakfast() == null){
            hodler.ll_1.setVisibility(View.GONE);
        }else {
            hodler.ll_1.setVisibility(View.VISIBLE);
            hodler.tv_1.setText(list.get(i).getBreakfast());
        }
        if (list.get(i).getLunch() == null){
            hodler.ll_2.setVisibility(View.GONE);
        }else {
            hodler.ll_2.setVisibility(View.VISIBLE);
            hodler.tv_2.setText(list.get(i).getLunch());
        }
        if (list.get(i).getDinner() == null){
            hodler.ll_3.setVisibility(View.GONE);
        }else {
            hodler.ll_3.setVisibility(View.VISIBLE);
            hodler.tv_3.setText(list.get(i).getDinner());
        }
        if (list.get(i).getOther() == null){
            hodler.ll_4.setVisibility(View.GONE);
        }else {
            hodler.ll_4.setVisibility(View.VISIBLE);
            hodler.tv_4.setText(list.get(i).getOther());
        }
        hodler.tv_time.setText(list.get(i).getImplementTime());
        // When comPareTime returns false the row shows the finish state in tv_state; when it
        // returns true the state text and connector are hidden and only the weilai image is shown.
        if (!TimeUtil.comPareTime(TimeUtil.getTimeString("yyyy-MM-dd"),list.get(i).getImplementTime())){
            hodler.tv_state.setVisibility(View.VISIBLE);
            // Exact string equality with today's yyyy-MM-dd text decides this, so only an
            // implement time written in exactly that form counts as today; that row hides
            // view_state, while other rows in this branch show it.
            if (list.get(i).getImplementTime().equals(TimeUtil.getTimeString("yyyy-MM-dd")))
                hodler.view_state.setVisibility(View.INVISIBLE);
            else hodler.view_state.setVisibility(View.VISIBLE);
            // Only the flag value "1" gives the completed label, the #4083D5 colour and the
            // complete image; any other value gives the red label and the uncomplete image.
            if (list.get(i).getFinishFlag().equals("1")){
                hodler.tv_state.setText("已完成");
                hodler.tv_state.setTextColor(Color.parseColor("#4083D5"));
                hodler.iv_state.setImageResource(R.mipmap.complete);
            }else {
                hodler.tv_state.setText("未完成");
                hodler.tv_state.setTextColor(Color.RED);
                hodler.iv_state.setImageResource(R.mipmap.uncomplete);
            }
        }else {
            hodler.tv_state.setVisibility(View.INVISIBLE);
            hodler.view_state.setVisibility(View.INVISIBLE);
            hodler.iv_state.setImageResource(R.mipmap.weilai);
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so a plan whose items are null shows an empty child list
        // instead of failing.
        return list==null?0:list.size();
    }

    class BaseViewHodler extends RecyclerView.ViewHolder {
        private LinearLayout ll_1,ll_2,ll_3,ll_4;
        private TextView tv_1,tv_2,tv_3,tv_4,tv_time,tv_state;
        private View view_state;
        private ImageView iv_state;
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
            tv_time = itemView.findViewById(R.id.tv_time);
            iv_state = itemView.findViewById(R.id.iv_state);
            view_state = itemView.findViewById(R.id.view_state);
            tv_state = itemView.findViewById(R.id.tv_state);
        }
    }
}
