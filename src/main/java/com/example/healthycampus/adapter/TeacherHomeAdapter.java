/*
 * Shows teacher notices (MessageBean) in a single row layout: a fixed notice icon, the title, the
 * creation time, and an unread dot. Both the title area and the delete area send taps to the same
 * BaseOnItemClick with the row position. The receiver can tell them apart by the view passed in.
 * setBaseOnItemClick must be called before any tap.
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
import com.example.healthycampus.bean.MessageBean;

import java.util.List;

/**
 * Declared with the base ViewHolder type, so onBindViewHolder has to cast to the concrete holder.
 */
public class TeacherHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<MessageBean> list;
    private Context context;
    private BaseOnItemClick onItemClick;

    public TeacherHomeAdapter(Context context, List<MessageBean> list) {
        this.context=context;
        this.list=list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view=LayoutInflater.from(context).inflate(R.layout.item_taecher_notice,parent,false);
            return new BaseContentViewHodler(view);
    }

    @Override
    public void onBindViewHolder( @NonNull RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder returns only BaseContentViewHodler, whatever
        // the viewType.
        BaseContentViewHodler hodler= (BaseContentViewHodler) holder;
            hodler.iv_tubiao.setImageResource(R.mipmap.gonggao);
            hodler.tv_content.setText(list.get(position).getTitle());
            hodler.tv_time.setText(list.get(position).getCreateTime());
        // Read status "0" shows the dot. Any other value makes it INVISIBLE rather than GONE, so
        // the row layout keeps the dot's space.
        if(list.get(position).getReadStatus().equals("0")){
            hodler.iv_point.setVisibility(View.VISIBLE);
        }else {
            hodler.iv_point.setVisibility(View.INVISIBLE);
        }
            clickAction(hodler.ll_title,position);
            clickAction(hodler.ll_delete,position);
    }


    /**
     * Both clickable areas share this helper. The callback receives the tapped view, which is how
     * the receiver distinguishes a title tap from a delete tap at the same position.
     */
    private void clickAction(LinearLayout linearLayout, final int position){
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClick.onItemClick(view,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Both sides of the ternary give list.size(), so this is simply the list size.
        return list.size()==0?0:list.size();
    }

    public void setBaseOnItemClick(BaseOnItemClick onItemClick){
        this.onItemClick=onItemClick;
    }

    class BaseContentViewHodler extends RecyclerView.ViewHolder {
        private ImageView iv_tubiao,iv_point;
        private TextView tv_content, tv_time,tv_state;
        private LinearLayout ll_title, ll_delete;

        public BaseContentViewHodler(@NonNull View itemView) {
            super(itemView);
            iv_tubiao = itemView.findViewById(R.id.iv_tubiao);
            iv_point = itemView.findViewById(R.id.iv_point);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_state = itemView.findViewById(R.id.tv_state);
            ll_title = itemView.findViewById(R.id.ll_title);
            ll_delete = itemView.findViewById(R.id.ll_delete);
        }
    }
}
