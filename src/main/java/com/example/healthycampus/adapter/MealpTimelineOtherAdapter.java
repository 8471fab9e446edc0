/*
 * Renders PlanDetails entries as timeline rows using the item_plan_other_timeline layout; the
 * binding rules match MealpTimelineAdapter step for step, so a change to one usually has to be
 * mirrored in the other. Each row shows up to four meal lines, the implement time and a state
 * marker chosen from TimeUtil.comPareTime on today's yyyy-MM-dd string and the entry's time,
 * together with the finish flag.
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

public class MealpTimelineOtherAdapter extends RecyclerView.Adapter<MealpTimelineOtherAdapter.BaseViewHodler> {
    private Context context;
    private List<PlanDetails> list;

    public MealpTimelineOtherAdapter(Context context, List<PlanDetails> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public BaseViewHodler onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // This layout must contain every id the holder looks up (ll_1 to ll_4, tv_1 to tv_4,
        // tv_time, tv_state, view_state, iv_state), because binding writes to all of them.
        return new BaseViewHodler(LayoutInflater.from(context).inflate(R.layout.item_plan_other_timeline, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHodler hodler, int i) {
        // A meal line is hidden only when its getter returns null; an empty string leaves the line
        // visible with blank text. Visibility is reset in both branches because holders are
        // recycled across entries.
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
        // A false result shows tv_state with the finish state; a true result hides tv_state and
        // view_state and sets the weilai image.
        if (!TimeUtil.comPareTime(TimeUtil.getTimeString("yyyy-MM-dd"),list.get(i).getImplementTime())){
            hodler.tv_state.setVisibility(View.VISIBLE);
            // If the implement time is exactly today's formatted date, view_state becomes
            // invisible, otherwise it stays visible; INVISIBLE keeps its space in the layout,
            // unlike GONE.
            if (list.get(i).getImplementTime().equals(TimeUtil.getTimeString("yyyy-MM-dd")))
                hodler.view_state.setVisibility(View.INVISIBLE);
            else hodler.view_state.setVisibility(View.VISIBLE);
            // Compared as a string: "1" means finished, and any other value, such as "0" or an
            // empty string, falls to the unfinished look with red text.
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
        // A null list counts as zero rows.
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
