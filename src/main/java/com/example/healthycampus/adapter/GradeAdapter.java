/*
 * Lists grades as item_grade rows showing a title. The row's background depends on its position
 * and on whether its bean reports isCheck. onBindViewHolder calls setBackg and sets the title. It
 * then sends taps on the whole ll_bg container to the listener from setBaseOnItemClick, along with
 * the row position. The highlight is read from the beans only at bind time, so it changes only
 * when rows are bound again.
 */
package com.example.healthycampus.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.healthycampus.R;
import com.example.healthycampus.base.BaseOnItemClick;
import com.example.healthycampus.bean.GradeBean;

import java.util.List;

public class GradeAdapter extends RecyclerView.Adapter<GradeAdapter.BaseViewHodler> {

    private Context context;
    private List<GradeBean> list;
    private BaseOnItemClick onItemClick;

    public GradeAdapter(Context context,List<GradeBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public BaseViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHodler(LayoutInflater.from(context).inflate(R.layout.item_grade,parent,false));
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull BaseViewHodler holder, int position) {

        // The background is chosen before the text is set, and the order makes no difference
        // because the two write different views.
        setBackg(position, holder.ll_bg);
        holder.tv_title.setText(list.get(position).getGrade());
        holder.ll_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClick.onItemClick(view,position);
            }
        });

    }
    /**
     * Top rows use the rounded-top drawables, middle rows use white or blue_right, and the last
     * row uses the rounded-bottom drawables. Blue forms mark the checked bean. With 2 grades,
     * position 0 takes the top branch. Position 1 fails 1 < 1 but matches 1 == 1, so it gets the
     * bottom shape. The position-0 branch is tested first, so a single-item list gets only the top
     * shape.
     */
    private void setBackg(int position,LinearLayout ll_bg){
        if (position == 0){
            if (list.get(0).isCheck()){
                ll_bg.setBackgroundResource(R.drawable.blue_right_top);
            }else {
                ll_bg.setBackgroundResource(R.drawable.bg_right_top);
            }
        }else if (position< (list.size() > 0 ? list.size() - 1 : 0)){
            if (list.get(position).isCheck()){
                ll_bg.setBackgroundResource(R.drawable.blue_right);
            }else {
                ll_bg.setBackgroundResource(R.color.white);
            }
        }else if (position==list.size() - 1){
            if (list.get(position).isCheck()){
                ll_bg.setBackgroundResource(R.drawable.blue_right_bottom);
            }else {
                ll_bg.setBackgroundResource(R.drawable.bg_right_bottom);
            }

        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class BaseViewHodler extends RecyclerView.ViewHolder{


        private TextView tv_title;
        private LinearLayout ll_bg;
        public BaseViewHodler(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            ll_bg = itemView.findViewById(R.id.ll_bg);
        }
    }

    public void setBaseOnItemClick(BaseOnItemClick onItemClick){

        this.onItemClick = onItemClick;
    }

}
