/*
 * Draws the child entries of one outer question row, with the row type passed in deciding the text
 * and color. Type 2 lists numbered questions, types 3 and 4 show answers, and only types 2 and 4
 * are clickable. A click goes to the listener set through setBaseOnItemClick with the child
 * position and the outer row index, so that listener must be set before such an entry is tapped.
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
import com.example.healthycampus.base.BaseProblemChildClick;
import com.example.healthycampus.bean.ProblemChildBean;

import java.util.List;

//常见问题子条目
public class ProblemChildAdapter extends RecyclerView.Adapter<ProblemChildAdapter.BaseViewHodler> {

    private Context context;
    private List<ProblemChildBean> list;
    private BaseProblemChildClick problemChildClick;
    /**
     * Index of the outer ProblemAdapter row, letting a listener resolve the tapped entry as that
     * row's child at the clicked position.
     */
    private int location;
    private int type;

    public ProblemChildAdapter(Context context, List<ProblemChildBean> list, int location, int type) {
        this.context = context;
        this.list = list;
        this.location = location;
        this.type = type;
    }


    @NonNull
    @Override
    public BaseViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHodler(LayoutInflater.from(context).inflate(R.layout.item_child_consult, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHodler hodler, int position) {
        if (type == 2) {
            hodler.tv_content.setTextColor(context.getResources().getColor(R.color.home_bg));
            // Numbering starts at 1, so the child at position 0 with problem "X" shows "1> X".
            hodler.tv_content.setText((position + 1) + "> " + list.get(position).getProblem());
            hodler.tv_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    problemChildClick.problemChildClick(view, position, location);
                }
            });
        } else if (type == 3) {
            hodler.tv_content.setTextColor(context.getResources().getColor(R.color.titlebar_text_color));
            hodler.tv_content.setText(list.get(position).getAnswer());
        } else if (type == 4) {
            hodler.tv_content.setTextColor(context.getResources().getColor(R.color.home_bg));
            hodler.tv_content.setText(list.get(position).getAnswer());
            hodler.tv_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    problemChildClick.problemChildClick(view, position, location);
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return list.size() == 0 ? 0 : list.size();
    }

    class BaseViewHodler extends RecyclerView.ViewHolder {
        private TextView tv_content;

        public BaseViewHodler(@NonNull View view) {
            super(view);
            tv_content = view.findViewById(R.id.tv_content);

        }
    }


    public void setBaseOnItemClick(BaseProblemChildClick problemChildClick) {
        this.problemChildClick = problemChildClick;
    }
}
