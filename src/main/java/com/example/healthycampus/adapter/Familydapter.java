/*
 * Shows family members as item_framily rows with an avatar, a name, a masked ID number and a
 * status label. Each row takes one of two branches based on getUserSelf. The row flagged "0" is
 * the account holder: its ID comes from the idCard passed to the constructor, and its remove icon
 * is hidden. Every other row takes its ID and verification status from its bean and shows the
 * remove icon, whose taps go to the listener set through setBaseOnItemClick.
 */
package com.example.healthycampus.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.healthycampus.R;
import com.example.healthycampus.base.BaseOnItemClick;
import com.example.healthycampus.bean.FramilyBean;
import com.example.healthycampus.until.GlideRounded;

import java.util.List;

public class Familydapter extends RecyclerView.Adapter<Familydapter.BaseViewHodler> {

    private Context context;
    private List<FramilyBean>list;
    private BaseOnItemClick onItemClick;
    private String idCard;

    /**
     * idCard is read only when binding a row whose getUserSelf is "0". Its length() is called
     * there, so it must be non-null whenever such a row exists.
     */
    public Familydapter(Context context,List<FramilyBean>list,String idCard) {
        this.context = context;
        this.list = list;
        this.idCard = idCard;
    }

    @NonNull
    @Override
    public BaseViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHodler(LayoutInflater.from(context).inflate(R.layout.item_framily,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHodler holder, @SuppressLint("RecyclerView") int position) {
        GlideRounded.setGlidePhoto(context,list.get(position).getAvatarUrl(),holder.iv_photo);
        holder.tv_name.setText(list.get(position).getFamilyName());
        // The null check runs first, so a bean without the flag falls into the other-member branch
        // instead of throwing. The self row is labelled 本人 ("self") in yellow.
        if (list.get(position).getUserSelf()!= null&&list.get(position).getUserSelf().equals("0")){
            holder.iv_clear.setVisibility(View.GONE);
            holder.tv_status.setText("本人");
            holder.tv_status.setTextColor(Color.parseColor("#FFC300"));
            // Keeps the first 3 and last 4 characters with nine x's between them. An 18-character
            // ID becomes 3 + 9 + 4 = 16 characters. With 10 or fewer characters this row's ID text
            // is cleared.
            if (idCard.length()>10){
                holder.tv_carId.setText(idCard.substring(0,3)+"xxxxxxxxx"+idCard.substring(idCard.length()-4));
            }else {
                holder.tv_carId.setText("");
            }
        }else {
            holder.iv_clear.setVisibility(View.VISIBLE);
            // For an ID of exactly 4 characters, such as ABCD, the two substrings below overlap,
            // giving ABCxxxxxxxxxABCD.
            holder.tv_carId.setText(list.get(position).getIdCard());
            // Same 3 + 9 + 4 masking, applied only when the bean's ID has at least 4
            // characters; a shorter ID is shown as set above.
            if (list.get(position).getIdCard().length()>=4){
                holder.tv_carId.setText(list.get(position).getIdCard().substring(0,3)+"xxxxxxxxx"+list.get(position).getIdCard().substring(list.get(position).getIdCard().length()-4));
            }
            // Status "1" shows 待验证 (awaiting verification) and "3" shows 已拒绝 (rejected). Any other
            // value, including codes not listed here, shows 已通过 (approved).
            if (list.get(position).getStatus().equals("1")){
                holder.tv_status.setText("待验证");
            }else if (list.get(position).getStatus().equals("3")){
                holder.tv_status.setText("已拒绝");
            }else
            {
                holder.tv_status.setText("已通过");
            }
            // The listener is attached only in this branch. A recycled holder reused for the self
            // row may still hold a listener from an earlier bind, but that row's icon is GONE and
            // gets no touches.
            holder.iv_clear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClick.onItemClick(view,position);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class BaseViewHodler extends RecyclerView.ViewHolder{


        private ImageView iv_photo,iv_clear;
        private TextView tv_name,tv_carId,tv_status;
        public BaseViewHodler(@NonNull View itemView) {
            super(itemView);
            iv_photo = itemView.findViewById(R.id.iv);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_carId = itemView.findViewById(R.id.tv_carId);
            tv_status = itemView.findViewById(R.id.tv_status);
            iv_clear = itemView.findViewById(R.id.iv_clear);
        }
    }

    public void setBaseOnItemClick(BaseOnItemClick onItemClick){

        this.onItemClick = onItemClick;
    }

}
