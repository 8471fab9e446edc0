/*
 * Builds one title cell per SubProjectsBean, sized as a fraction of the screen width and labelled
 * from the bean's physique item id. Binding also writes that label back into the bean as its
 * subtitle, so the caller's list gets its subTitle fields filled in for each row that has been
 * bound. A cell counts as selected from the bean's isChick flag, which sets its text colour and
 * background. Taps go to the BaseOnItemClick given through setBaseOnItemClick, which must be set
 * before the first tap because the listener calls it without a null check.
 */
package com.example.healthycampus.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.healthycampus.R;
import com.example.healthycampus.base.BaseOnItemClick;
import com.example.healthycampus.bean.SubProjectsBean;
import com.example.healthycampus.until.ScreenUtil;
import com.example.healthycampus.until.SystemUtils;

import java.util.List;

public class ReportInputTitleAdapter extends RecyclerView.Adapter<ReportInputTitleAdapter.BaseViewHodler> {

    /**
     * The caller's list is kept by reference and changed in place: setTitle writes each bound
     * item's subtitle into it.
     */
    private List<SubProjectsBean> list;
    private Context context;
    private BaseOnItemClick onItemClick;

    public ReportInputTitleAdapter(Context context, List<SubProjectsBean> list) {
        this.context=context;
        this.list=list;
    }

    @NonNull
    @Override
    public BaseViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Cell width depends on the list size when the holder is created. With fewer than 4 items
        // the screen is split evenly (1080 px wide, 2 items gives 540 px each). With 4 or more,
        // each cell is a third of the screen (360 px), so only three fit across at once. Height is
        // always 55 dp converted to pixels. A recycled holder keeps the width it was given at
        // creation even if the list size has changed since.
        BaseViewHodler hodler=new BaseViewHodler(LayoutInflater.from(context).inflate(R.layout.item_report_title,parent,false));
        if(list.size()<4){
            int itemWidth = ScreenUtil.getScreenWidth(context)/list.size();
            hodler.itemView.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, SystemUtils.dp2px(context,55)));
        }else {
            int itemWidth = ScreenUtil.getScreenWidth(context)/3;
            hodler.itemView.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, SystemUtils.dp2px(context,55)));
        }
        return hodler;
    }

    @Override

    public void onBindViewHolder(@NonNull BaseViewHodler hodler, final int position) {
        // The label is set before the colours, but neither step reads the other's result.
        setTitle(position,hodler.tv_name);
        setBackg(position,hodler.tv_name,hodler.view);
        // The listener is replaced on every bind and reports the position captured at bind time.
        hodler.tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClick.onItemClick(view,position);
            }
        });
    }

    /**
     * Maps ids 1 to 10 to fixed labels and stores the same text as the bean's subtitle. Any other
     * id leaves both the subtitle and the text view untouched, so a recycled view keeps the
     * previous row's label.
     */
    private void setTitle(int position,TextView textView){
        if(list.get(position).getPhysiqueItemId()==1){
            list.get(position).setSubTitle("身高(厘米)\\体重(千克)");
            textView.setText("身高(厘米)\\体重(千克)");
        }else if(list.get(position).getPhysiqueItemId()==2){
            list.get(position).setSubTitle("肺活量(毫升)");
            textView.setText("肺活量(毫升)");
        }else if(list.get(position).getPhysiqueItemId()==3){
            list.get(position).setSubTitle("50米跑(秒)");
            textView.setText("50米跑(秒)");
        }else if(list.get(position).getPhysiqueItemId()==4){
            list.get(position).setSubTitle("坐位体前屈(厘米)");
            textView.setText("坐位体前屈(厘米)");
        }else if(list.get(position).getPhysiqueItemId()==5){
            list.get(position).setSubTitle("1分钟跳绳(次)");
            textView.setText("1分钟跳绳(次)");
        }else if(list.get(position).getPhysiqueItemId()==6){
            list.get(position).setSubTitle("1分钟仰卧起坐(次)");
            textView.setText("1分钟仰卧起坐(次)");
        }else if(list.get(position).getPhysiqueItemId()==7){
            list.get(position).setSubTitle("50米×8往返跑(秒)");
            textView.setText("50米×8往返跑(秒)");
        }else if(list.get(position).getPhysiqueItemId()==8){
            list.get(position).setSubTitle("立定跳远(厘米)");
            textView.setText("立定跳远(厘米)");
        }else if(list.get(position).getPhysiqueItemId()==9){
            list.get(position).setSubTitle("男引体/女仰卧(次)");
            textView.setText("男引体/女仰卧(次)");
        }else if(list.get(position).getPhysiqueItemId()==10){
            list.get(position).setSubTitle("男1000/女800(秒)");
            textView.setText("男1000/女800(秒)");
        }
    }

    /**
     * Both branches set the text colour and the background, so a recycled view never keeps the
     * selection look of the row it showed before.
     */
    private void setBackg(int position,TextView textView,View view){
        if(list.get(position).isChick()){
            textView.setTextColor(Color.parseColor("#4083D5"));
            view.setBackgroundResource(R.color.title_view_select);
        }else {
            textView.setTextColor(Color.BLACK);
            view.setBackgroundResource(R.color.white);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setBaseOnItemClick(BaseOnItemClick onItemClick){
        this.onItemClick=onItemClick;
    }

    /**
     * Looks up the label and the background view once per inflated cell, so binding does not
     * search the view tree again.
     */
    class BaseViewHodler extends RecyclerView.ViewHolder {

        private TextView tv_name;
        private View view;
        public BaseViewHodler(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            view = itemView.findViewById(R.id.view_bg);
        }
    }
}
