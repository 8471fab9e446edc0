/*
 * Lists students' physical test results in one of three layouts chosen by the type given to the
 * constructor: 1 gives the right-half layout, 2 the left-half layout, and anything else the full
 * layout. getItemViewType returns the same view type for every row, onCreateViewHolder inflates
 * the matching layout and holder, and onBindViewHolder picks its branch by the holder's class.
 * Each branch fills name and score, then shares setContentText for the colored level text and the
 * gender icon.
 */
package com.example.healthycampus.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.healthycampus.R;
import com.example.healthycampus.bean.StudentScoreBean;

import java.util.List;

//体测详情
public class ReportDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<StudentScoreBean> list;
    /**
     * These view-type ids tie getItemViewType to onCreateViewHolder; any value other than
     * RIGHT_VIEW or LEFT_VIEW falls through to the full layout.
     */
    private static int RIGHT_VIEW = 1;
    private static int LEFT_VIEW = 2;
    private static int CONTENT_VIEW = 3;
    /**
     * Fixed for the adapter's life with no setter, so every row uses the same layout and switching
     * layouts means building a new adapter.
     */
    private int type;

    /**
     * @param type 类型  1-右半屏显示，2-左半屏显示  3-全屏显示
     */
    public ReportDetailsAdapter(Context context, List<StudentScoreBean> list, int type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each layout is paired with the holder that reads its ids: item_report_details with
        // BaseRightHodler, item_report_details2 with BaseLiftHodler, and item_report_details1 with
        // BaseViewHodler.
        if (viewType == RIGHT_VIEW) {
            BaseRightHodler hodler = null;
            View view = null;
            view = LayoutInflater.from(context).inflate(R.layout.item_report_details, parent, false);
            hodler = new BaseRightHodler(view);
            return hodler;
        } else if (viewType == LEFT_VIEW) {
            BaseLiftHodler hodler = null;
            View view = null;
            view = LayoutInflater.from(context).inflate(R.layout.item_report_details2, parent, false);
            hodler = new BaseLiftHodler(view);
            return hodler;
        } else {
            BaseViewHodler hodler = null;
            View view = null;
            view = LayoutInflater.from(context).inflate(R.layout.item_report_details1, parent, false);
            hodler = new BaseViewHodler(view);
            return hodler;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The branch is chosen by holder class rather than by position, which matches
        // getItemViewType since every row shares one view type. The right half shows name, score
        // and level only; the left half adds height with weight and the item data; the full layout
        // adds the item data.
        if (holder instanceof ReportDetailsAdapter.BaseRightHodler) {
            BaseRightHodler hodler = (BaseRightHodler) holder;
            hodler.tv_name.setText(list.get(position).getUserName());
            hodler.tv_grade.setText(list.get(position).getItemScore());
            setContentText(hodler.tv_state, position, hodler.iv_sex);
        } else if (holder instanceof ReportDetailsAdapter.BaseLiftHodler) {
            BaseLiftHodler hodler = (BaseLiftHodler) holder;
            hodler.tv_name.setText(list.get(position).getUserName());
            hodler.tv_grade.setText(list.get(position).getItemScore());
            // The Java literal is a single backslash, so height 170 and weight 60 display as
            // "170\60".
            hodler.tv_bmi.setText(list.get(position).getHeight() + "\\" + list.get(position).getWeight());
            hodler.tv_number.setText(list.get(position).getItemData());
            setContentText(hodler.tv_state, position, hodler.iv_sex);
        } else {
            BaseViewHodler hodler = (BaseViewHodler) holder;
            hodler.tv_name.setText(list.get(position).getUserName());
            hodler.tv_grade.setText(list.get(position).getItemScore());
            hodler.tv_number.setText(list.get(position).getItemData());
            setContentText(hodler.tv_state, position, hodler.iv_sex);
        }
    }

    /**
     * Maps the row's level text to a label and color. Excellent and normal share one color, good
     * and obese another, pass and underweight a third, and fail and overweight a fourth. Any other
     * text shows "无" in a dark gray.
     */
    private void setContentText(TextView tv_state, int position, ImageView iv_sex) {

        // getItemLevel() must be non-null, since equals is called on it.
        if (list.get(position).getItemLevel().equals("优秀")) {
            tv_state.setText("优秀");
            tv_state.setTextColor(Color.parseColor("#4083D5"));
        } else if (list.get(position).getItemLevel().equals("良好")) {
            tv_state.setText("良好");
            tv_state.setTextColor(Color.parseColor("#7B7EF0"));
        } else if (list.get(position).getItemLevel().equals("及格")) {
            tv_state.setText("及格");
            tv_state.setTextColor(Color.parseColor("#38C383"));
        } else if (list.get(position).getItemLevel().equals("不及格")) {
            tv_state.setText("不及格");
            tv_state.setTextColor(Color.parseColor("#F56C89"));
        } else if (list.get(position).getItemLevel().equals("正常")) {
            tv_state.setText("正常");
            tv_state.setTextColor(Color.parseColor("#4083D5"));
        } else if (list.get(position).getItemLevel().equals("超重")) {
            tv_state.setText("超重");
            tv_state.setTextColor(Color.parseColor("#F56C89"));
        } else if (list.get(position).getItemLevel().equals("肥胖")) {
            tv_state.setText("肥胖");
            tv_state.setTextColor(Color.parseColor("#7B7EF0"));

        } else if (list.get(position).getItemLevel().equals("低体重")) {
            tv_state.setText("低体重");
            tv_state.setTextColor(Color.parseColor("#38C383"));

        } else {
            tv_state.setText("无");
            tv_state.setTextColor(Color.parseColor("#333333"));

        }

        // A null gender or "0" shows the wonman icon; any other value, such as "1", shows the man
        // icon.
        if (list.get(position).getGender() != null && !list.get(position).getGender().equals("0")) {
            iv_sex.setImageResource(R.mipmap.man);
        } else {
            iv_sex.setImageResource(R.mipmap.wonman);
        }
    }

    /**
     * Ignores position and returns one view type for all rows; for example, a type of 3 or 0 gives
     * CONTENT_VIEW.
     */
    @Override
    public int getItemViewType(int position) {
        if (type == 1)
            return RIGHT_VIEW;
        else if (type == 2)
            return LEFT_VIEW;
        else
            return CONTENT_VIEW;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    //全屏
    class BaseViewHodler extends RecyclerView.ViewHolder {

        private TextView tv_name;
        private ImageView iv_sex;
        private TextView tv_grade;
        private TextView tv_state;
        private TextView tv_number;

        public BaseViewHodler(@NonNull View view) {
            super(view);

            tv_name = view.findViewById(R.id.tv_name);
            iv_sex = view.findViewById(R.id.iv_sex);
            tv_grade = view.findViewById(R.id.tv_grade);
            tv_state = view.findViewById(R.id.tv_state);
            tv_number = view.findViewById(R.id.tv_number);
        }
    }

    //左半屏
    class BaseLiftHodler extends RecyclerView.ViewHolder {

        private TextView tv_name;
        private ImageView iv_sex;
        private TextView tv_grade;
        private TextView tv_state;
        private TextView tv_bmi;
        private TextView tv_number;


        public BaseLiftHodler(@NonNull View view) {
            super(view);

            tv_name = view.findViewById(R.id.tv_name);
            iv_sex = view.findViewById(R.id.iv_sex);
            tv_grade = view.findViewById(R.id.tv_grade);
            tv_state = view.findViewById(R.id.tv_state);
            tv_bmi = view.findViewById(R.id.tv_bmi);
            tv_number = view.findViewById(R.id.tv_number);

        }
    }

    //右半屏
    class BaseRightHodler extends RecyclerView.ViewHolder {

        private TextView tv_name;
        private ImageView iv_sex;
        private TextView tv_grade;
        private TextView tv_state;

        public BaseRightHodler(@NonNull View view) {
            super(view);

            tv_name = view.findViewById(R.id.tv_name);
            iv_sex = view.findViewById(R.id.iv_sex);
            tv_grade = view.findViewById(R.id.tv_grade);
            tv_state = view.findViewById(R.id.tv_state);
        }
    }
}
