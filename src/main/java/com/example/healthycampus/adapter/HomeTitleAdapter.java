/*
 * Shows HomeListData entries as image-and-title cells in a RecyclerView, each inflated from
 * item_home_title. The caller passes the list to the constructor and registers a HomeOnItemClick
 * through setHomeOnItemClick. Taps on a cell's image are then forwarded to that listener with the
 * position the cell was bound at. The adapter keeps the caller's list reference, so the count and
 * contents always follow that list.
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
import com.example.healthycampus.base.HomeOnItemClick;
import com.example.healthycampus.bean.HomeListData;

import java.util.List;

public class HomeTitleAdapter extends RecyclerView.Adapter<HomeTitleAdapter.BaseViewHodler> {

    private Context context;
    private List<HomeListData> list ;
    /**
     * Set through setHomeOnItemClick; it has to be registered before any image can be tapped,
     * because every bind installs a listener that calls it.
     */
    private HomeOnItemClick baseOnItemClick;

    public HomeTitleAdapter(Context context,List<HomeListData> list){
        this.context=context;
        this.list=list;
    }

    @NonNull
    @Override
    public BaseViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHodler(LayoutInflater.from(context).inflate(R.layout.item_home_title, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHodler holder, final  int position) {
        // getHomeImage is used directly as a drawable resource id, while getHomeTitle supplies the
        // text.
        holder.area_img.setImageResource(list.get(position).getHomeImage());
        holder.tv_title.setText(list.get(position).getHomeTitle());
        // Only the image carries the click listener, so taps on the title text are not forwarded.
        // The position captured here is the one at bind time.
        holder.area_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                baseOnItemClick.onHomeItemClick(view,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setHomeOnItemClick(HomeOnItemClick baseOnItemClick){
        this.baseOnItemClick=baseOnItemClick;
    }

    class BaseViewHodler extends RecyclerView.ViewHolder {

        private ImageView area_img;
        private TextView tv_title;

        public BaseViewHodler(@NonNull View itemView) {
            super(itemView);
            area_img = (ImageView) itemView.findViewById(R.id.iv_title);
            tv_title=itemView.findViewById(R.id.tv_title);
        }
    }
}
