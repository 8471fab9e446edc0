/*
 * Supplies RecyclerView rows inflated from item_deit_detail, one per DietDeatilBean in the
 * caller's list, with the name and content views looked up once per holder.
 */
package com.example.healthycampus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.healthycampus.R;
import com.example.healthycampus.base.BaseOnItemClick;
import com.example.healthycampus.bean.DietDeatilBean;

import java.util.List;

public class DietdHabitDetailAdapter extends RecyclerView.Adapter<DietdHabitDetailAdapter.BaseViewHodler> {

    private Context context;
    private List<DietDeatilBean> list;

    private BaseOnItemClick onItemClick;

    public DietdHabitDetailAdapter(Context context, List<DietDeatilBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public BaseViewHodler onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_deit_detail, viewGroup, false);
        return new BaseViewHodler(inflate);
    }

    /**
     * Binding writes nothing into the holder, so every row shows the text the layout itself
     * defines; the list only decides how many rows exist.
     */
    @Override
    public void onBindViewHolder(@NonNull BaseViewHodler viewHodler, int position) {

    }

    @Override
    public int getItemCount() {
        // An empty list gives no rows, so onCreateViewHolder is never called.
        return list.size();
    }

    public void setBaseOnItemClick(BaseOnItemClick onItemClick){
        this.onItemClick = onItemClick;
    }

    class BaseViewHodler extends RecyclerView.ViewHolder{
        private TextView tv_name,tv_content;
        public BaseViewHodler(@NonNull View itemView) {
            super(itemView);
            // Both views are resolved when the holder is created and stay with it as it is
            // recycled across positions.
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_content = itemView.findViewById(R.id.tv_content);
        }
    }
}
