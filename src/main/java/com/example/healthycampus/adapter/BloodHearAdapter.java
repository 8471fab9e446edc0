/*
 * Binds measurement records into table rows whose columns depend on the type chosen at
 * construction: blood pressure, blood sugar, temperature, blood oxygen, body measurement, sleep,
 * vision or fitness, numbered 1 to 8. Each bind splits the measure time into a date line and a
 * time line, fills tv2 to tv4 from the fields that type uses, and hides the ll3 or ll4 column
 * where that type has no value. For types 1 to 7, setTextColor turns the status code into a label
 * and colour in tv5. Type 8 instead shows the item level as given, colours it by its text, and
 * forwards clicks on ll_click to the listener from setBaseOnItemClick.
 */
package com.example.healthycampus.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.healthycampus.R;
import com.example.healthycampus.base.BaseOnItemClick;
import com.example.healthycampus.bean.BloodHearBean;

import java.util.List;

//血压
public class BloodHearAdapter extends RecyclerView.Adapter<BloodHearAdapter.BaseViewHodler> {
    private Context context;
    private List<BloodHearBean> list;
    /**
     * Used only by type 8 rows, so it must be set through setBaseOnItemClick before such a row is
     * tapped.
     */
    private BaseOnItemClick onItemClick;
 /**
  * Picks the record kind for every row; values 1 to 8 are handled in onBindViewHolder, and any
  * other value fills only the time column.
  */
 private int type;
    public BloodHearAdapter(Context context, List<BloodHearBean> list, int type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    @NonNull
    @Override
    public BloodHearAdapter.BaseViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHodler(LayoutInflater.from(context).inflate(R.layout.item_table_blood, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BloodHearAdapter.BaseViewHodler hodler, int position) {
       //1正常 2偏高 3偏低  4肥胖
        String status = "";
        // A null or empty status falls back to "1", which setTextColor shows as normal, like any
        // code other than "2", "3" or "4".
        if (list.get(position).getStatus() != null && !list.get(position).getStatus().isEmpty()) {
            status = list.get(position).getStatus();
        } else {
            status = "1";
        }
     // Splits on spaces and puts the first piece above the second, so the value must contain at
     // least one space; any pieces after the second are dropped.
     hodler.tv1.setText(list.get(position).getMeasureTime().split(" ")[0]+"\n"+list.get(position).getMeasureTime().split(" ")[1]);
        if(type==1){//血压
            // Blood pressure reads as systolic over diastolic, for example 120 and 80 give
            // "120/80", and heart rate goes in tv4 while ll3 is hidden.
            hodler.tv2.setText(list.get(position).getSystolicPressure()+"/"+list.get(position).getDiastolicPressure());
            hodler.tv4.setText(list.get(position).getHeartRate());
            setTextColor(status,hodler.tv5,1);
            hodler.ll3.setVisibility(View.GONE);
        }else if(type==2){  //血糖
            // Blood sugar uses two columns, fasting in tv2 and non-fasting in tv3, so only ll4 is
            // hidden.
            hodler.ll4.setVisibility(View.GONE);
            hodler.tv2.setText(list.get(position).getFasting());
            hodler.tv3.setText(list.get(position).getNonFasting());
            setTextColor(status,hodler.tv5,2);
        }else if(type==3){//体温
            hodler.ll4.setVisibility(View.GONE);
            hodler.ll3.setVisibility(View.GONE);
            // Temperature and pulse fill tv2 and tv3, and both extra columns are hidden.
            hodler.tv2.setText(list.get(position).getTemperature());
            hodler.tv3.setText(list.get(position).getPulseRate());
            setTextColor(status,hodler.tv5,3);
        }else if(type==4){//血氧
            hodler.ll4.setVisibility(View.GONE);
            hodler.tv2.setText(list.get(position).getBloodOxygen());
            hodler.ll3.setVisibility(View.GONE);
            setTextColor(status,hodler.tv5,4);
        }else if(type==5){//体质测量
            hodler.tv2.setText(list.get(position).getHeight()+"\\"+list.get(position).getWeight());
            hodler.tv4.setText(list.get(position).getBmi());
            hodler.ll3.setVisibility(View.GONE);
            setTextColor(status,hodler.tv5,5);
        }else if(type==6){//睡眠
            hodler.ll4.setVisibility(View.GONE);
            hodler.ll3.setVisibility(View.GONE);
            hodler.tv2.setText(list.get(position).getDuration());
            setTextColor(status,hodler.tv5,6);
        }else if(type==7){//小视力
            // Vision is the only type that fills tv2, tv3 and tv4 and hides no column.
            hodler.tv2.setText(list.get(position).getLeftEye());
            hodler.tv3.setText(list.get(position).getRightEye());
            hodler.tv4.setText(list.get(position).getColorDiscrimination());
            setTextColor(status,hodler.tv5,7);
        }else if(type==8){//体能测量
            hodler.ll4.setVisibility(View.GONE);
            hodler.ll3.setVisibility(View.GONE);
            hodler.tv2.setText(list.get(position).getItemScore());
            // Fitness rows skip setTextColor, so tv5 shows the level text itself instead of a
            // label built from the status code.
            hodler.tv5.setText(list.get(position).getItemLevel());
            // The pass label is matched exactly rather than with contains, because the fail label
            // "不及格" contains "及格" and would otherwise be coloured as a pass.
            if(list.get(position).getItemLevel().equals("及格")){
                hodler.tv5.setTextColor(Color.parseColor("#07d2ca"));
            }else if(list.get(position).getItemLevel().contains("不及格")){
                hodler.tv5.setTextColor(Color.parseColor("#ff615d"));
            }else if(list.get(position).getItemLevel().contains("优秀")){
                hodler.tv5.setTextColor(Color.parseColor("#f3b667"));
            }else  if(list.get(position).getItemLevel().contains("良好")){
                hodler.tv5.setTextColor(Color.parseColor("#FFC300"));
            }else{
                hodler.tv5.setTextColor(Color.parseColor("#333333"));
            }
            hodler.ll_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position this holder was bound to, together with the tapped
                    // view.
                    onItemClick.onItemClick(v, position);

                }
            });
        }
    }

    /**
     * Maps a status code and type to a label and colour: "2" means high (type 7 becomes myopia, 5
     * overweight, 6 too much), "3" means low (5 underweight, 6 too little), "4" means obese for
     * every type, and anything else means normal. For example, status "3" with type 5 gives "偏廋"
     * in #ff615d. The type parameter hides the field, but each caller passes its own branch
     * number, which equals the field.
     */
    private void setTextColor(String status, TextView tv5,int type) {
        if(status.equals("2")){
            if(type==7){
                tv5.setText("近视");
            }else if(type==5){
                tv5.setText("超重");
            }else if(type==6){
                tv5.setText("偏多");
            }else{
                tv5.setText("偏高");
            }
            // Every "high" label, whatever the type, shares the amber colour that "4" also uses.
            tv5.setTextColor(Color.parseColor("#f3b667"));
        }else  if(status.equals("3")){
            if(type==5){
                tv5.setText("偏廋");
            }else if(type==6){
                tv5.setText("偏少");
            }else{
                tv5.setText("偏低");
            }
            tv5.setTextColor(Color.parseColor("#ff615d"));
        }else  if(status.equals("4")){
            tv5.setText("肥胖");
            tv5.setTextColor(Color.parseColor("#f3b667"));
        } else {
            tv5.setText("正常");
            tv5.setTextColor(Color.parseColor("#07d2ca"));
        }
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor is used directly, so the count follows any later
        // changes made to it by the caller.
        return list.size();
    }


    public void setBaseOnItemClick(BaseOnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Looks up every cell once per inflated row, so recycled rows can be rebound without searching
     * the layout again.
     */
    class BaseViewHodler extends RecyclerView.ViewHolder {

        private TextView tv1;
        private TextView tv2;
        private TextView tv3;
        private TextView tv4;
        private TextView tv5;
        private LinearLayout ll1;
        private LinearLayout ll2;
        private LinearLayout ll3;
        private LinearLayout ll4;
        private LinearLayout ll5;
        private LinearLayout ll_click;

        public BaseViewHodler(@NonNull View itemView) {
            super(itemView);
            tv1 = itemView.findViewById(R.id.tv_1);
            tv2 = itemView.findViewById(R.id.tv_2);
            tv3 = itemView.findViewById(R.id.tv_3);
            tv4 = itemView.findViewById(R.id.tv_4);
            tv5 = itemView.findViewById(R.id.tv_5);
            ll1 = itemView.findViewById(R.id.ll1);
            ll2 = itemView.findViewById(R.id.ll2);
            ll3 = itemView.findViewById(R.id.ll3);
            ll4 = itemView.findViewById(R.id.ll4);
            ll5 = itemView.findViewById(R.id.ll5);
            ll_click = itemView.findViewById(R.id.ll_click);
        }
    }
}
