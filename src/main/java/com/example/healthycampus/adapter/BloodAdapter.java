/*
 * Shows a history of measurements from BloodHearBean records. Each row has up to three values, a
 * status button and the measurement day. The type fixed at construction picks which bean fields
 * fill the value columns, what the column labels read, and which columns and whether the status
 * button are hidden. Every row in one adapter goes through the same branch.
 */
package com.example.healthycampus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.healthycampus.R;
import com.example.healthycampus.base.BaseOnItemClick;
import com.example.healthycampus.bean.BloodHearBean;

import java.util.List;

public class BloodAdapter extends RecyclerView.Adapter<BloodAdapter.BaseViewHodler>{
    private Context context;
    private List<BloodHearBean> list;
    private BaseOnItemClick onItemClick;
    /**
     * Chooses the branch in onBindViewHolder: 1 blood pressure and heart rate, 2 blood sugar, 3
     * temperature, 4 and 8 blood oxygen and pulse, 5 height and weight, 6 sleep, and 7 eyesight.
     * Any other value fills only the time.
     */
    private int type;

    public BloodAdapter(Context context, List<BloodHearBean> list,int type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    @NonNull
    @Override
    public BaseViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
       return new BaseViewHodler(LayoutInflater.from(context).inflate(R.layout.item_histoy_blood,parent,false));

    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHodler hodler, int position) {
       // Type 1 keeps the layout's own labels. Views are only ever hidden, never shown again. This
       // holds under recycling because all rows of one adapter share a type and hide the same
       // views.
       if (type ==1){
            hodler.tv_ssy.setText(list.get(position).getSystolicPressure());
            hodler.tv_szy.setText(list.get(position).getDiastolicPressure());
            hodler.tv_xl.setText(list.get(position).getHeartRate());
            hodler.bt_state.setText(list.get(position).getStatus());
        }else if (type == 2){
           hodler.tv1.setText("空腹血糖（mmol/l）");
           hodler.tv2.setText("餐后血糖（mmol/l）");
           hodler.tv_ssy.setText(list.get(position).getFasting());
           hodler.tv_szy.setText(list.get(position).getNonFasting());
           hodler.ll3.setVisibility(View.GONE);
           hodler.bt_state.setText(list.get(position).getStatus());
       }else if (type == 3){
           hodler.tv1.setText("体温（℃）");
           hodler.tv_ssy.setText(list.get(position).getTemperature());
           hodler.bt_state.setVisibility(View.GONE);
           hodler.ll2.setVisibility(View.GONE);
           hodler.ll3.setVisibility(View.GONE);
       }else if (type == 4 || type == 8){
           hodler.tv1.setText("血氧（%）");
           hodler.tv2.setText("脉搏率/bpm");
           hodler.tv_ssy.setText(list.get(position).getBloodOxygen());
           hodler.tv_szy.setText(list.get(position).getPulseRate());
           hodler.ll3.setVisibility(View.GONE);
           hodler.bt_state.setText(list.get(position).getStatus());
       }else if (type == 5){
           hodler.tv1.setText("身高（cm）");
           hodler.tv2.setText("体重(kg)");
           hodler.tv_ssy.setText(list.get(position).getHeight());
           hodler.tv_szy.setText(list.get(position).getWeight());
           hodler.bt_state.setVisibility(View.GONE);
           hodler.ll3.setVisibility(View.GONE);
       }else if (type == 6){
           hodler.tv1.setText("睡眠时长（h）");
           hodler.tv_ssy.setText(list.get(position).getDuration());
           hodler.bt_state.setVisibility(View.GONE);
           hodler.ll2.setVisibility(View.GONE);
           hodler.ll3.setVisibility(View.GONE);
       }else if (type == 7){
           hodler.tv1.setText("左眼视力");
           hodler.tv2.setText("右眼视力");
           hodler.tv3.setText("辨色能力");
           hodler.tv_ssy.setText(list.get(position).getLeftEye());
           hodler.tv_szy.setText(list.get(position).getRightEye());
           hodler.tv_xl.setText(list.get(position).getColorDiscrimination());
           hodler.bt_state.setText(list.get(position).getStatus());
       }

       // Only the first ten characters of the measure time are shown. The text must have at least
       // ten characters, or substring throws.
       hodler.tv_time.setText(list.get(position).getMeasureTime().substring(0,10));

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setBaseOnItemClick(BaseOnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    class BaseViewHodler extends RecyclerView.ViewHolder{
        private Button bt_state;
        private TextView tv_ssy;
        private TextView tv_szy;
        private TextView tv_xl;
        private TextView tv_time;
        private TextView tv1;
        private TextView tv2;
        private TextView tv3;
        private LinearLayout ll1;
        private LinearLayout ll2;
        private LinearLayout ll3;
        private LinearLayout ll_right;

        public BaseViewHodler(@NonNull View itemView) {
            super(itemView);
            bt_state = itemView.findViewById(R.id.bt_state);
            tv_ssy = itemView.findViewById(R.id.tv_ssy);
            tv_szy = itemView.findViewById(R.id.tv_szy);
            tv_xl = itemView.findViewById(R.id.tv_xl);
            tv_time = itemView.findViewById(R.id.tv_time);

            tv1 = itemView.findViewById(R.id.tv_1);
            tv2 = itemView.findViewById(R.id.tv_2);
            tv3 = itemView.findViewById(R.id.tv_3);
            ll1 = itemView.findViewById(R.id.ll_1);
            ll2 = itemView.findViewById(R.id.ll_2);
            ll3 = itemView.findViewById(R.id.ll_3);
            ll_right = itemView.findViewById(R.id.ll_right);
        }
    }

}
