/*
 * Shows selectable foods as item_right_food_list rows with a logo, a name, calories and a weight,
 * plus an icon that toggles between add and remove. Each bean's isCheck flag decides which icon is
 * shown. Taps on that icon go to the ChooseOnItemClick set through setChooseOnItemClick, along
 * with the row position. The icon changes only when the row is bound again.
 */
package com.example.healthycampus.adapter;

import android.annotation.SuppressLint;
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
import com.example.healthycampus.base.ChooseOnItemClick;
import com.example.healthycampus.bean.FoodDetailsl;
import com.example.healthycampus.until.GlideRounded;

import java.util.List;

public class FoodRightAdapter extends RecyclerView.Adapter<FoodRightAdapter.BaseViewHodler> {

    private Context context;
    private List<FoodDetailsl>list;
    private ChooseOnItemClick onItemClick;

    public FoodRightAdapter(Context context,List<FoodDetailsl>list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public BaseViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHodler(LayoutInflater.from(context).inflate(R.layout.item_right_food_list,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHodler holder, @SuppressLint("RecyclerView") int position) {
        GlideRounded.setGlideRounded1(context,list.get(position).getLogoUrl(),holder.iv);
        holder.tv_name.setText(list.get(position).getName());

        // Missing calories show as "0kcal/". A value such as "52" becomes "52kcal/".
        holder.tv_kcal.setText(list.get(position).getCalories() == null || list.get(position).getCalories().isEmpty() ? "0kcal/" : list.get(position).getCalories()+"kcal/");
        // The weight line is hidden for null, empty or exactly "0g". Other strings, such as "0 g"
        // or "0", are still shown as they are. VISIBLE is set explicitly because a recycled holder
        // may have been hidden by an earlier row.
        if (list.get(position).getWeight() == null || list.get(position).getWeight().isEmpty()|| list.get(position).getWeight().equals("0g")){
            holder.tv_number.setVisibility(View.GONE);
        }else {
            holder.tv_number.setVisibility(View.VISIBLE);
            holder.tv_number.setText(list.get(position).getWeight());
        }
        // Checked items show the clear2x icon, which offers removal, and unchecked items show the
        // add icon.
        if (list.get(position).isCheck()){
            holder.iv_add.setImageResource(R.mipmap.clear2x);
        }else {
            holder.iv_add.setImageResource(R.mipmap.add);
        }
        holder.iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the position through onChooseOnItemClick rather than the BaseOnItemClick
                // used by the sibling adapters.
                onItemClick.onChooseOnItemClick(view,position);

            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size() == 0 ? 0:list.size();
    }

    class BaseViewHodler extends RecyclerView.ViewHolder{


        private TextView tv_name,tv_kcal,tv_weight,tv_number;
        private ImageView iv;
        private LinearLayout ll_heard;
        private ImageView iv_add;
        public BaseViewHodler(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_kcal = itemView.findViewById(R.id.tv_kcal);
            tv_weight = itemView.findViewById(R.id.tv_weight);
            tv_number = itemView.findViewById(R.id.tv_number);
            iv = itemView.findViewById(R.id.iv);
            ll_heard = itemView.findViewById(R.id.ll_heard);
            iv_add = itemView.findViewById(R.id.iv_add);
        }
    }

    public void setChooseOnItemClick(ChooseOnItemClick onItemClick){

        this.onItemClick = onItemClick;
    }

}
