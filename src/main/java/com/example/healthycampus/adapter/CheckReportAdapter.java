/*
 * Lists measurement reports, one row per StudentBean, showing the report name, the class formed
 * from grade plus class name, the modify time and the measured and unmeasured counts. The continue
 * button is shown only while some students remain unmeasured. The view-report and continue buttons
 * both pass the tapped view and row position to the listener from setBaseOnItemClick. The holder
 * keeps the count's default text colour so that a recycled row can be restored after it was shown
 * in red.
 */
package com.example.healthycampus.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.healthycampus.R;
import com.example.healthycampus.base.BaseOnItemClick;
import com.example.healthycampus.bean.StudentBean;

import java.util.List;

public class CheckReportAdapter extends RecyclerView.Adapter<CheckReportAdapter.BaseViewHodler> {
    private Context context;
    private List<StudentBean> list;
    private BaseOnItemClick onItemClick;

    public CheckReportAdapter(Context context, List<StudentBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public CheckReportAdapter.BaseViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CheckReportAdapter.BaseViewHodler(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_check_report, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CheckReportAdapter.BaseViewHodler hodler, int position) {
        // Every text is set on each bind, because a holder is reused for other reports.
        hodler.tv_name.setText(list.get(position).getReportName());
        hodler.tv_grade.setText("测量班级："+ list.get(position).getGrade()+list.get(position).getClassName());
        hodler.tv_manual_time.setText("测量时间："+list.get(position).getModifyTime());
        hodler.tv_studentNumber.setText("已测量学生数："+list.get(position).getMeasureNum()+"人");
        //未测量学生数为0时
        if(list.get(position).getNoMeasure()==0){
            // INVISIBLE rather than GONE keeps the button's space, so the row layout does not
            // shift between finished and unfinished reports.
            hodler.tv_continue_report.setVisibility(View.INVISIBLE);
            hodler.tv_studentNoNumber.setText("未测量学生数："+0+"人");
            // Restores the colour captured from the layout, since a recycled holder may still
            // carry the red set in the other branch.
            hodler.tv_studentNoNumber.setTextColor(hodler.noNumberColors);
        }else{
            // Text, colour and background are set again each time because the holder may come from
            // a row where the button was hidden.
            hodler.tv_continue_report.setVisibility(View.VISIBLE);
            hodler.tv_continue_report.setText("继续测量");//继续测量
            hodler.tv_continue_report.setTextColor(context.getResources().getColor(R.color.white));
            hodler.tv_continue_report.setBackgroundResource(R.drawable.char_bg2);
            hodler.tv_studentNoNumber.setText("未测量学生数："+list.get(position).getNoMeasure()+"人");
            hodler.tv_studentNoNumber.setTextColor(context.getResources().getColor(R.color.red));
        }
        hodler.tv_check_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The receiver gets the tapped view, so it can tell this button from the continue
                // button at the same position.
                onItemClick.onItemClick(v,position);
            }
        });
        hodler.tv_continue_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count is checked again when tapped, so the continue button forwards a click
                // only while the report still has unmeasured students.
                if(list.get(position).getNoMeasure()!=0){
                    onItemClick.onItemClick(v,position);
                }

            }
        });




    }



    @Override
    public int getItemCount() {
        return (list.size() != 0) ? list.size() : 0;
    }



    public void setBaseOnItemClick(BaseOnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    class BaseViewHodler extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private TextView tv_time;
        private TextView tv_grade;
        private TextView tv_manual_time;
        private TextView tv_studentNumber;
        private TextView tv_studentNoNumber;
        private TextView tv_check_report;//查看报告
        private TextView tv_continue_report;//继续测量
        private ColorStateList noNumberColors;

        public BaseViewHodler(@NonNull View itemView) {
            super(itemView);

            tv_name = itemView.findViewById(R.id.tv_name);
            tv_time = itemView.findViewById(R.id.tv_time);
               tv_grade = itemView.findViewById(R.id.tv_grade);
            tv_manual_time = itemView.findViewById(R.id.tv_manual_time);
            tv_studentNumber = itemView.findViewById(R.id.tv_studentNumber);
            tv_studentNoNumber = itemView.findViewById(R.id.tv_studentNoNumber);
            // Read before any bind recolours the view, so it holds the colour defined in the item
            // layout.
            noNumberColors = tv_studentNoNumber.getTextColors();
            tv_check_report = itemView.findViewById(R.id.tv_check_report);
       tv_continue_report = itemView.findViewById(R.id.tv_continue_report);
        }
    }
}
