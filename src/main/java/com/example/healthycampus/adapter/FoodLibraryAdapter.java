/*
 * Lists food categories as item_food rows that show only a name. Each row's background depends on
 * two things: where the row sits in the list and whether its bean reports isClick.
 * onBindViewHolder sets the text and calls setBackg to choose the shape, then sends taps on the
 * name to the listener from setBaseOnItemClick, along with the position. Changing which item is
 * highlighted means changing the beans' isClick flags and binding the rows again, because the
 * background is read only at bind time.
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
import com.example.healthycampus.bean.FoodLibraryBean;

import java.util.List;

public class FoodLibraryAdapter extends RecyclerView.Adapter<FoodLibraryAdapter.BaseViewHodler> {

    private Context context;
    private List<FoodLibraryBean>list;
    private BaseOnItemClick onItemClick;

    public FoodLibraryAdapter(Context context,List<FoodLibraryBean>list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public BaseViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHodler(LayoutInflater.from(context).inflate(R.layout.item_food,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHodler holder, @SuppressLint("RecyclerView") int position) {
        holder.tv_name.setText(list.get(position).getName());
        setBackg(position,holder.ll_heard);
        // Only the name text view is clickable, not the whole row container.
        holder.tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClick.onItemClick(view,position);
            }
        });
    }
    /**
     * Picks a top, middle or bottom background, each in a blue form for the clicked item and a
     * plain form otherwise. With 5 items, position 0 gets the top shape, positions 1 to 3 the
     * middle one and position 4 the bottom one. With a single item, position 0 matches the first
     * branch, so that lone row gets the top shape, never the bottom one.
     */
    private void setBackg(int position, LinearLayout relativeLayout){
        if (position == 0){
            if (list.get(0).isClick()){
                relativeLayout.setBackgroundResource(R.drawable.blue_right_top);
            }else {
                relativeLayout.setBackgroundResource(R.drawable.bg_right_top);
            }
        }else if (position< (list.size() > 0 ? list.size() - 1 : 0)){
            if (list.get(position).isClick()){
                relativeLayout.setBackgroundResource(R.drawable.blue_right);
            }else {
                relativeLayout.setBackgroundResource(R.color.white);
            }
        }else if (position==list.size() - 1){
            if (list.get(position).isClick()){
                relativeLayout.setBackgroundResource(R.drawable.blue_right_bottom);
            }else {
                relativeLayout.setBackgroundResource(R.drawable.bg_right_bottom);
            }

        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class BaseViewHodler extends RecyclerView.ViewHolder{


        private TextView tv_name;
        private LinearLayout ll_heard;
        public BaseViewHodler(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            ll_heard = itemView.findViewById(R.id.ll_heard);
        }
    }

    public void setBaseOnItemClick(BaseOnItemClick onItemClick){

        this.onItemClick = onItemClick;
    }

}
