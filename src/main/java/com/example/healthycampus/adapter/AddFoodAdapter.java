/*
 * Shows a list of FoodDetailsl items, each with a name, its weight text, an energy figure computed
 * from weight and calories, and a toggle icon. A tap on the icon goes to the ClearOnItemClick set
 * through setBaseOnItemClick, together with the row position and the type value given at
 * construction.
 */
package com.example.healthycampus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.healthycampus.R;
import com.example.healthycampus.base.ClearOnItemClick;
import com.example.healthycampus.bean.FoodDetailsl;
import com.example.healthycampus.until.CommonUtils;
import com.example.healthycampus.until.GlideRounded;

import java.util.List;

public class AddFoodAdapter extends RecyclerView.Adapter<AddFoodAdapter.BaseViewHodler>{
    private Context context;
    private List<FoodDetailsl> list;
    /**
     * Fixed for the adapter's lifetime and passed unchanged as the third argument of every click
     * callback.
     */
    private int type;
    private ClearOnItemClick onItemClick;


    public AddFoodAdapter(Context context, List<FoodDetailsl> list,int type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    @NonNull
    @Override
    public BaseViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
       return new BaseViewHodler(LayoutInflater.from(context).inflate(R.layout.item_add_food,parent,false));

    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHodler hodler, int position) {
        GlideRounded.setGlideRounded1(context, "", hodler.iv_photo);
        hodler.tv_name.setText(list.get(position).getName());

        // The last character of the weight text is cut off and the rest is parsed as a float. The
        // weight must therefore be non-empty and end in exactly one non-numeric character, or
        // parsing fails.
        String weight = list.get(position).getWeight().substring(0,list.get(position).getWeight().length()-1);
        // Calories count per 100 of weight: a weight of 150 with calories 200 gives 150 / 100 *
        // 200 = 300 before CommonUtils.getNum formats it.
        hodler.tv_heat.setText(CommonUtils.getNum(Float.valueOf(weight)/100* Float.valueOf(list.get(position).getCalories())) + "kacl");

        hodler.tv_weight.setText(list.get(position).getWeight());

        // A checked item shows the clear icon and an unchecked one shows the add icon. Both
        // branches set the icon, so a recycled row never keeps the previous item's icon.
        if (list.get(position).isCheck()){
            hodler.iv_clear.setBackgroundResource(R.mipmap.clear2x);
        }else {
            hodler.iv_clear.setBackgroundResource(R.mipmap.add);
        }

        hodler.iv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the index captured when this row was bound.
                onItemClick.onItemClick(view,position,type);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setBaseOnItemClick(ClearOnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    class BaseViewHodler extends RecyclerView.ViewHolder{
        private ImageView iv_photo;
        private TextView tv_name;
        private TextView tv_weight;
        private TextView tv_heat;
        private ImageView iv_clear;

        public BaseViewHodler(@NonNull View itemView) {
            super(itemView);

            iv_photo = itemView.findViewById(R.id.iv);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_weight = itemView.findViewById(R.id.tv_weight);
            tv_heat = itemView.findViewById(R.id.tv_heat);
            iv_clear = itemView.findViewById(R.id.iv_clear);
        }
    }

}
