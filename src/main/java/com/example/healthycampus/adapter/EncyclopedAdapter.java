/*
 * Lists TableFoodBean encyclopedia entries as rows from table_health_headlines, each with a cover
 * image, a name and a creation time. Tapping a row's ll_heath container reports the tapped view
 * and the row's position to the callback set through setBaseOnItemClick, so the caller can index
 * the same list it passed in. The list is read directly by position, never copied.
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

public class EncyclopedAdapter extends RecyclerView.Adapter<EncyclopedAdapter.BaseViewHodler> {

    private Context context;
    private List<TableFoodBean> list;

    private BaseOnItemClick onItemClick;

    public EncyclopedAdapter(Context context, List<TableFoodBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public BaseViewHodler onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.table_health_headlines, viewGroup, false);
        return new BaseViewHodler(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHodler viewHodler, int position) {

        // Cover loading is delegated to GlideRounded with this row's URL. The same ImageView is
        // reused across recycled rows.
        GlideRounded.setGlideRounded2(context,list.get(position).getCoverUrl(),viewHodler.iv_photo);
        viewHodler.tv_title.setText(list.get(position).getEncyclopediaName());
        viewHodler.tv_time.setText(list.get(position).getCreateTime());
        // A new listener replaces the previous one on each bind, so a recycled row never reports
        // the position it showed before.
        viewHodler.ll_heath.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback is invoked without a null check, so setBaseOnItemClick must be
                // called before the first tap; the position is the one captured when this row was
                // bound.
                onItemClick.onItemClick(view,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setBaseOnItemClick(BaseOnItemClick onItemClick){
        this.onItemClick = onItemClick;
    }

    class BaseViewHodler extends RecyclerView.ViewHolder{
        private ImageView iv_photo;
        private TextView tv_title,tv_content,tv_time;

        private LinearLayout ll_heath;
        public BaseViewHodler(@NonNull View itemView) {
            super(itemView);
            // All child views are resolved once per holder from the ids in table_health_headlines,
            // then reused for every position the holder shows.
            iv_photo = itemView.findViewById(R.id.iv_photo);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_time = itemView.findViewById(R.id.tv_time);
            ll_heath = itemView.findViewById(R.id.ll_heath);
        }
    }
}
