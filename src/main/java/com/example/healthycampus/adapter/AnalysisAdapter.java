/*
 * Shows one row per PercentBean with a class name and three counts: students, boys and girls.
 * Empty count strings are shown as "0", so a class with no data still reads as a number rather
 * than a blank cell. Row views are created from item_analysis_type and looked up once per holder.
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
import com.example.healthycampus.bean.PercentBean;

import java.util.List;

public class AnalysisAdapter extends RecyclerView.Adapter<AnalysisAdapter.BaseViewHodler>{
    private Context context;
    private List<PercentBean> list;
    private BaseOnItemClick onItemClick;

    public AnalysisAdapter(Context context, List<PercentBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public BaseViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
       return new BaseViewHodler(LayoutInflater.from(context).inflate(R.layout.item_analysis_type,parent,false));

    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHodler hodler, int position) {

        // An empty count becomes "0", and any other text, such as "12", is shown as is. The value
        // is never parsed, so non-numeric text passes through unchanged.
        hodler.tv_overall2.setText(list.get(position).getStudentNum().isEmpty() ? "0" : list.get(position).getStudentNum());
        hodler.tv_overall3.setText(list.get(position).getBoyNum().isEmpty() ? "0" : list.get(position).getBoyNum());
        hodler.tv_overall4.setText(list.get(position).getGirlNum().isEmpty() ? "0" : list.get(position).getGirlNum());
        // The class name has no fallback, so an empty name leaves that cell blank.
        hodler.tv_className.setText(list.get(position).getClassName());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setBaseOnItemClick(BaseOnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    class BaseViewHodler extends RecyclerView.ViewHolder{

        private TextView tv_className;
        private TextView tv_overall2;
        private TextView tv_overall3;
        private TextView tv_overall4;

        public BaseViewHodler(@NonNull View itemView) {
            super(itemView);
            tv_className = itemView.findViewById(R.id.tv_className);
            tv_overall2 = itemView.findViewById(R.id.tv_overall2);
            tv_overall3 = itemView.findViewById(R.id.tv_overall3);
            tv_overall4 = itemView.findViewById(R.id.tv_overall4);

        }
    }

}
