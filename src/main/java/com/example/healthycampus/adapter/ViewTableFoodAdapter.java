/*
 * Shows headline cards (TableFoodBean), each with a cover image, title and creation time. A tap on
 * the card container reports the row position to the BaseOnItemClick set through
 * setBaseOnItemClick.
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
import com.example.healthycampus.bean.TableFoodBean;
import com.example.healthycampus.until.GlideRounded;

import java.util.List;

public class ViewTableFoodAdapter extends RecyclerView.Adapter<ViewTableFoodAdapter.BaseViewHodler> {

    private List<TableFoodBean> list;
    private Context context;
    private BaseOnItemClick onItemClick;

    /**
     * Keeps the caller's list itself rather than a copy of it.
     */
    public ViewTableFoodAdapter(Context context, List<TableFoodBean> list) {
        this.context=context;
        this.list=list;

    }

    @NonNull
    @Override
    public BaseViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same item layout, whatever the view type.
        return new BaseViewHodler(LayoutInflater.from(context).inflate(R.layout.table_health_headlines,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHodler hodler, final int position) {
        // The cover URL is passed straight to GlideRounded together with the row's image view.
        GlideRounded.setGlideRounded2(context,list.get(position).getCoverUrl(),hodler.iv_photo);
        hodler.tv_title.setText(list.get(position).getHeadlinesName());
        hodler.tv_time.setText(list.get(position).getCreateTime());
        // The listener is replaced on every bind, and the callback must already be set or the tap
        // has nothing to call.
        hodler.ll_heath.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClick.onItemClick(view,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts exactly the items in the caller's list.
        return list.size();
    }

    public void setBaseOnItemClick(BaseOnItemClick onItemClick){
        this.onItemClick=onItemClick;
    }

    /**
     * Caches the row's views so they are looked up once per inflated card.
     */
    class BaseViewHodler extends RecyclerView.ViewHolder {
        private ImageView iv_photo;
        private TextView tv_title,tv_content,tv_time;
        private LinearLayout ll_heath;
        public BaseViewHodler(@NonNull View itemView) {
            super(itemView);
            iv_photo = itemView.findViewById(R.id.iv_photo);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_time = itemView.findViewById(R.id.tv_time);
            ll_heath = itemView.findViewById(R.id.ll_heath);
        }
    }
}
