/*
 * Shows a list of classes whose title and button depend on a display type set at construction.
 * Type 1 shows grade plus class name with an add or remove button styled from the bean's isInCheck
 * flag; type 2 shows only the class name; any other type shows grade plus class name and hides the
 * button. Button taps go to the ChooseOnItemClick listener with the row position. The adapter
 * never changes isInCheck itself, so the button only switches after the bean changes and the row
 * is bound again.
 */
package com.example.healthycampus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.healthycampus.R;
import com.example.healthycampus.base.ChooseOnItemClick;
import com.example.healthycampus.bean.ClassBean;

import java.util.List;

public class ClassNameAdapter extends RecyclerView.Adapter<ClassNameAdapter.BaseViewHodler> {
    private Context context;
    private List<ClassBean> list;
    private ChooseOnItemClick onItemClick;
    //区分显示方式，1时可添加/移除班级
    private int type;

    public ClassNameAdapter(Context context, List<ClassBean> list, int type) {
        this.context = context;
        this.list = list;
        this.type = type;

    }

    @NonNull
    @Override
    public ClassNameAdapter.BaseViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ClassNameAdapter.BaseViewHodler(LayoutInflater.from(context).inflate(R.layout.item_class_name, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ClassNameAdapter.BaseViewHodler hodler, int position) {
        // Type 1 and the default case build the same title; only type 2 leaves out the grade.
        if (type == 1) {
            hodler.tv_title.setText(list.get(position).getGrade() + list.get(position).getClassName());
        } else if (type == 2) {
            hodler.tv_title.setText(list.get(position).getClassName());
        } else {
            hodler.tv_title.setText(list.get(position).getGrade() + list.get(position).getClassName());
        }
        if (type == 1) {
            // A class already in the check shows a blue remove button; otherwise it shows a gray
            // add button.
            if (list.get(position).isInCheck()) {
                hodler.bt_add.setBackgroundResource(R.drawable.car_blue);
                hodler.bt_add.setTextColor(context.getResources().getColor(R.color.white));
                hodler.bt_add.setText("移除");

            } else {
                hodler.bt_add.setBackgroundResource(R.drawable.car_gray);
                hodler.bt_add.setTextColor(context.getResources().getColor(R.color.titlebar_text_color));
                hodler.bt_add.setText("添加");
            }
            hodler.bt_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only type 1 rows attach this listener, so setBaseOnItemClick is needed only
                    // for that mode.
                    onItemClick.onChooseOnItemClick(v, position);

                }
            });
        } else {
            // Because the type is fixed for the whole adapter, every holder in the non-1 modes
            // hides the button the same way.
            hodler.bt_add.setVisibility(View.GONE);
        }

    }


    @Override
    public int getItemCount() {
        return list.size();
    }


    public void setBaseOnItemClick(ChooseOnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    class BaseViewHodler extends RecyclerView.ViewHolder {

        private TextView tv_title;
        private Button bt_add;


        public BaseViewHodler(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            bt_add = itemView.findViewById(R.id.bt_add);

        }
    }
}
