/*
 * Shows finished recipe items, binding each EatFoodBean to a row with its logo URL loaded through
 * GlideRounded.setGlideRounded1 and its item text in tv_1.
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
import com.example.healthycampus.base.BaseOnItemClick;
import com.example.healthycampus.bean.EatFoodBean;
import com.example.healthycampus.until.GlideRounded;

import java.util.List;

//完成菜谱
public class CompleteFoodAdapter extends RecyclerView.Adapter<CompleteFoodAdapter.BaseViewHodler> {
    private Context context;
    private List<EatFoodBean> list;
    private BaseOnItemClick onItemClick;

    public CompleteFoodAdapter(Context context, List<EatFoodBean> list){
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public CompleteFoodAdapter.BaseViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CompleteFoodAdapter.BaseViewHodler(LayoutInflater.from(context).inflate(R.layout.item_complete, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CompleteFoodAdapter.BaseViewHodler hodler, int position) {
        // Uses the same loader as the today-eat list, so both show their images in the same style.
        GlideRounded.setGlideRounded1(context,list.get(position).getLogoUrl(),hodler.iv);
        // Nothing else is bound, so the rows have no completion state or button.
        hodler.tv_1.setText(list.get(position).getItem());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Stores the listener for later use; the binding here attaches no click handler.
     */
    public void setBaseOnItemClick(BaseOnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    class BaseViewHodler extends RecyclerView.ViewHolder {
        private TextView tv_1;
        private ImageView iv;

        /**
         * Looks up both views once, so later binds only set the image and text.
         */
        public BaseViewHodler(@NonNull View itemView) {
            super(itemView);
            tv_1 = itemView.findViewById(R.id.tv_1);
            iv = itemView.findViewById(R.id.iv);
        }
    }
}
