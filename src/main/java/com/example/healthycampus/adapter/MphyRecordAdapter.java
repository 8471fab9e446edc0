/*
 * Shows one row per MapRecordBean in a RecyclerView. Each row gets the same fixed icon, the number
 * text "50" and a fixed caption. The list therefore decides only how many rows appear, not what
 * they show. Rows are inflated from item_mph_record, and their views are looked up once in the
 * holder.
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
import com.example.healthycampus.bean.MapRecordBean;

import java.util.List;

public class MphyRecordAdapter extends RecyclerView.Adapter<MphyRecordAdapter.BaseViewHodler> {
    private List<MapRecordBean> list;
    private Context context;
    private BaseOnItemClick onItemClick;

    public MphyRecordAdapter(Context context, List<MapRecordBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public BaseViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHodler hodler = new BaseViewHodler(LayoutInflater.from(context).inflate(R.layout.item_mph_record, parent, false));
        return hodler;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHodler hodler, int position) {
        // Nothing is read from list.get(position), so every row shows identical content whatever
        // the bean holds.
        hodler.iv_photo.setImageResource(R.mipmap.yundong);
        hodler.tv_name.setText("50");
        hodler.tv_content.setText("运动成绩显示");
    }

    @Override
    public int getItemCount() {
        // The row count follows the list size, so a null list throws here on first layout.
        return list.size();
    }

    /**
     * Holds the three views found once per inflated row, so binding does not repeat the
     * findViewById lookups.
     */
    class BaseViewHodler extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private TextView tv_content;
        private ImageView iv_photo;

        public BaseViewHodler(@NonNull View itemView) {
            super(itemView);
            iv_photo = itemView.findViewById(R.id.iv);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_content = itemView.findViewById(R.id.tv_content);
        }
    }

    public void setBaseOnItemClick(BaseOnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }


}
