/*
 * Lists SubProjectsBean entries as item_report_food rows, showing only each entry's physique item
 * text. The adapter reads the list it was given directly, so rows reflect that list's contents
 * when RecyclerView binds them. Changes to the list appear only after a notify call on the
 * adapter.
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
import com.example.healthycampus.bean.SubProjectsBean;

import java.util.List;

public class AddReportAdapter extends RecyclerView.Adapter<AddReportAdapter.BaseViewHodler>{
    private Context context;
    private List<SubProjectsBean> list;
    private BaseOnItemClick onItemClick;

    public AddReportAdapter(Context context, List<SubProjectsBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public BaseViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
       return new BaseViewHodler(LayoutInflater.from(context).inflate(R.layout.item_report_food,parent,false));

    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHodler hodler, int position) {
        // The row text is fully replaced on each bind, so a recycled row shows no stale name.
        hodler.tv_name.setText(list.get(position).getPhysiqueItem());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setBaseOnItemClick(BaseOnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    class BaseViewHodler extends RecyclerView.ViewHolder{

        private TextView tv_name;

        public BaseViewHodler(@NonNull View itemView) {
            super(itemView);

            tv_name = itemView.findViewById(R.id.tv_name);

        }
    }

}
