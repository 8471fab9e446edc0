/*
 * Shows a list of meal plans, each row with a logo, name, start time and a collapsible child list
 * of plan entries. Expansion state lives in each TodayPlanBean's open flag, so onBindViewHolder
 * reads it back and restores the arrow image, the visibility of the ll_buju panel and the child
 * adapter whenever a row is rebound. Taps go to the BaseRecycleOnItemClick given through
 * setBaseOnItemClick, which has to be set before the list can be tapped because the handlers call
 * it directly.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.healthycampus.R;
import com.example.healthycampus.base.BaseRecycleOnItemClick;
import com.example.healthycampus.bean.TodayPlanBean;
import com.example.healthycampus.until.GlideRounded;

import java.util.List;

public class MealpListBeanAdapter extends RecyclerView.Adapter<MealpListBeanAdapter.BaseViewHodler> {
    private Context context;
    private List<TodayPlanBean> list;
    private BaseRecycleOnItemClick onItemClick;
    /**
     * Reassigned on every bind of an open row, so it refers only to the child adapter of the most
     * recently bound open row.
     */
    private MealpTimelineAdapter timelineAdapter;

    public MealpListBeanAdapter(Context context, List<TodayPlanBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public BaseViewHodler onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new BaseViewHodler(LayoutInflater.from(context).inflate(R.layout.item_list_plan_meal, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final BaseViewHodler viewHodler, final int i) {
        GlideRounded.setGlideRounded2(context,list.get(i).getLogoUrl(),viewHodler.iv_photo);
        viewHodler.tv_name.setText(list.get(i).getDetailsName());
        viewHodler.tv_time.setText("开始时间："+list.get(i).getJoinTime());
        // The third argument is null here, which lets the listener tell a tap on tv_heat from an
        // expand tap, which passes the child RecyclerView.
        viewHodler.tv_heat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick.onItemClick(v,i,null);
            }
        });
        // Both branches set the image and the panel visibility because the holder may be recycled
        // from a row in the other state; an open row also gets a new child adapter built from the
        // bean's items on every bind.
        if (list.get(i).isOpen()){
            viewHodler.iv_zhangka.setImageResource(R.mipmap.zhangkai);
            viewHodler.ll_buju.setVisibility(View.VISIBLE);
            timelineAdapter = new MealpTimelineAdapter(context,list.get(i).getItems());
            viewHodler.recyclerView_child.setAdapter(timelineAdapter);
            timelineAdapter.notifyDataSetChanged();
        }else {
            viewHodler.iv_zhangka.setImageResource(R.mipmap.xiala);
            viewHodler.ll_buju.setVisibility(View.GONE);
        }
        // Toggles the bean's flag as well as the views, so the state survives scrolling; only
        // expanding notifies the listener, handing it the child RecyclerView so it can fill it,
        // while collapsing just hides the panel.
        viewHodler.iv_zhangka.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list.get(i).isOpen()){
                    list.get(i).setOpen(false);
                    viewHodler.iv_zhangka.setImageResource(R.mipmap.xiala);
                    viewHodler.ll_buju.setVisibility(View.GONE);
                }else {
                    list.get(i).setOpen(true);
                    viewHodler.iv_zhangka.setImageResource(R.mipmap.zhangkai);
                    viewHodler.ll_buju.setVisibility(View.VISIBLE);
                    onItemClick.onItemClick(v,i,viewHodler.recyclerView_child);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must not be null here, unlike the timeline adapters, which report zero rows for
        // a null list.
        return list.size();
    }

    class BaseViewHodler extends RecyclerView.ViewHolder {
        private ImageView iv_photo,iv_zhangka;
        private TextView tv_name,tv_time,tv_heat;
        private RecyclerView recyclerView_child;
        private LinearLayout ll_buju;
        public BaseViewHodler(@NonNull View itemView) {
            super(itemView);
            iv_photo = itemView.findViewById(R.id.iv);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_heat = itemView.findViewById(R.id.tv_heat);
            tv_time = itemView.findViewById(R.id.tv_time);
            iv_zhangka = itemView.findViewById(R.id.iv_zhangka);
            recyclerView_child = itemView.findViewById(R.id.recyclerView_child);
            // The child RecyclerView gets its LinearLayoutManager once per holder, since it cannot
            // lay out items without one and binds only swap its adapter.
            recyclerView_child.setLayoutManager(new LinearLayoutManager(context));
            ll_buju = itemView.findViewById(R.id.ll_buju);
        }
    }

    public void setBaseOnItemClick(BaseRecycleOnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

}
