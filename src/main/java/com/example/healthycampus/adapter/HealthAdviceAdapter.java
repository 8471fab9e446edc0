/*
 * Lists health advice as item_health_advice rows, with the advice type as the label, the advice
 * text as the body, and a coloured marker chosen from the type. onCreateViewHolder inflates the
 * row and the holder caches its three views. onBindViewHolder fills them from the bean at the
 * given position. The list is held by reference, and its size sets the row count.
 */
package com.example.healthycampus.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.healthycampus.R;
import com.example.healthycampus.base.BaseOnItemClick;
import com.example.healthycampus.bean.HealthAdviceBean;

import java.util.List;

public class HealthAdviceAdapter extends RecyclerView.Adapter<HealthAdviceAdapter.BaseViewHodler> {

    private Context context;
    private List<HealthAdviceBean> list;
    private BaseOnItemClick onItemClick;

    public HealthAdviceAdapter(Context context, List<HealthAdviceBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public BaseViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHodler(LayoutInflater.from(context).inflate(R.layout.item_health_advice, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHodler holder, @SuppressLint("RecyclerView") int position) {
        holder.tv_messageState.setText(list.get(position).getAdviseType());
        holder.tv_messageContent.setText(list.get(position).getHealthAdvise());
        // The comparisons are exact string matches. 中医 (traditional Chinese medicine) gets
        // yyy_point, 常规 (routine) blue, and 运动 (exercise) red. Any other type, including spelling
        // variants, falls through to the green marker.
        if (list.get(position).getAdviseType().equals("中医")){
            holder.iv_state.setImageResource(R.mipmap.yyy_point);
        }else if (list.get(position).getAdviseType().equals("常规")){
            holder.iv_state.setImageResource(R.mipmap.blue_posint);
        }else if (list.get(position).getAdviseType().equals("运动")){
            holder.iv_state.setImageResource(R.mipmap.red_point);
        }else {
            holder.iv_state.setImageResource(R.mipmap.green_point);
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class BaseViewHodler extends RecyclerView.ViewHolder {


        private TextView tv_messageState, tv_messageContent;
        private ImageView iv_state;

        public BaseViewHodler(@NonNull View itemView) {
            super(itemView);
            tv_messageState = itemView.findViewById(R.id.tv_messageState);
            tv_messageContent = itemView.findViewById(R.id.tv_messageContent);
            iv_state = itemView.findViewById(R.id.iv_state);
        }
    }

    /**
     * Stores a listener. onBindViewHolder in this class attaches no click handler that calls it.
     */
    public void setBaseOnItemClick(BaseOnItemClick onItemClick) {

        this.onItemClick = onItemClick;
    }

}
