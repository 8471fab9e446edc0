/*
 * Lists students (UserDetail) in one of three display modes chosen by the type given at
 * construction. Every mode shows name, age, join date and a gender icon. Type 1 adds grade and
 * class, type 2 turns the row into a pending join request with a review badge, and any other type
 * shows the verification result. Row taps go to the BaseOnItemClick set through
 * setBaseOnItemClick, which must be set before a tap.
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
import androidx.recyclerview.widget.RecyclerView;

import com.example.healthycampus.R;
import com.example.healthycampus.base.BaseOnItemClick;
import com.example.healthycampus.bean.UserDetail;

import java.util.List;

public class StudentAdapter extends RecyclerView.Adapter<StudentAdapter.BaseViewHodler> {

    private List<UserDetail> list;
    private Context context;
    private BaseOnItemClick onItemClick;
    /**
     * Fixed for the adapter's lifetime. Values 1 and 2 each select a mode, and every other value
     * falls to the verification-result mode.
     */
    private int type;

    public StudentAdapter(Context context, List<UserDetail> list,int type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    @NonNull
    @Override
    public BaseViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHodler(LayoutInflater.from(context).inflate(R.layout.item_student_type, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHodler hodler, final int position) {
        hodler.userNameTextView.setText(list.get(position).getStudentName());
        hodler.tv_age.setText(list.get(position).getAge() + "岁");
        hodler.userNameTextView.setText(list.get(position).getStudentName());
        hodler.tv_time.setText(list.get(position).getJoinDate());
        // The null check comes first so that a missing gender does not throw. Only "0" picks the
        // female icon; null or any other value gets the male icon.
        if (list.get(position).getGender()!=null&&list.get(position).getGender().equals("0")){//女
            hodler.image.setImageResource(R.mipmap.wonman);
        }else {
            hodler.image.setImageResource(R.mipmap.man);
        }
        // Every branch sets tv_state's visibility, so a recycled row never keeps a badge from
        // another mode.
        if(type == 1){
            hodler.tv_grade.setText(list.get(position).getGradeName()+list.get(position).getClassName());
            hodler.tv_grade.setTextColor(context.getResources().getColor(R.color.titlebar_text_color));
            hodler.tv_state.setVisibility(View.GONE);
        }else if (type == 2){//审核
            // Grade and class names are joined with no separator, for example "Grade 3" + "Class
            // 2" gives "Grade 3Class 2" after the prefix.
            hodler.tv_grade.setText("申请加入" + list.get(position).getGradeName() +list.get(position).getClassName());
            hodler.tv_grade.setTextColor(context.getResources().getColor(R.color.red));
            hodler.tv_state.setVisibility(View.VISIBLE);
            hodler.tv_state.setText("点击审核");
            hodler.tv_state.setTextColor(context.getResources().getColor(R.color.white));
            hodler.tv_state.setBackgroundResource(R.drawable.car_blue);
        }else {
            hodler.tv_state.setVisibility(View.GONE);
            // getVerifyStatus() is dereferenced directly. Only "1" shows as approved; every other
            // status string shows as rejected in red.
            if (list.get(position).getVerifyStatus().equals("1")){
                hodler.tv_grade.setText("已通过");
                hodler.tv_grade.setTextColor(context.getResources().getColor(R.color.home_bg));
            }else {
                hodler.tv_grade.setText("驳回");
                hodler.tv_grade.setTextColor(context.getResources().getColor(R.color.red));
            }
        }
        // The whole row container takes the tap, and it reports the position captured at bind
        // time.
        hodler.ll_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClick.onItemClick(view,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setBaseOnItemClick(BaseOnItemClick onItemClick){
        this.onItemClick=onItemClick;
    }

    class BaseViewHodler extends RecyclerView.ViewHolder {
        private TextView userNameTextView,tv_time,tv_age,tv_grade,tv_state;
        private ImageView image;
        private LinearLayout ll_bg;
        public BaseViewHodler(@NonNull View itemView) {
            super(itemView);
            userNameTextView = itemView.findViewById(R.id.username);
            tv_state = itemView.findViewById(R.id.tv_state);
            tv_age = itemView.findViewById(R.id.tv_age);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_grade = itemView.findViewById(R.id.tv_grade);
            image = itemView.findViewById(R.id.image);
            ll_bg = itemView.findViewById(R.id.ll_bg);
        }
    }
}
