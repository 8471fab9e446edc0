/*
 * Turns a list of FramilyBean records into rows of the item_framily_information layout, each
 * showing a family member's name, relationship and phone number. onCreateViewHolder inflates a
 * row, and its holder looks up the child views once; onBindViewHolder then fills them from the
 * list entry at that position. Taps on the phone icon go to the listener passed to
 * setBaseOnItemClick, which is called directly and so must be set before the user can tap. The
 * list is kept by reference, not copied, and getItemCount reads its current size.
 */
package com.example.healthycampus.adapter;

import android.annotation.SuppressLint;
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
import com.example.healthycampus.bean.FramilyBean;

import java.util.List;

public class FamilyInformationdapter extends RecyclerView.Adapter<FamilyInformationdapter.BaseViewHodler> {

    private Context context;
    private List<FramilyBean>list;
    private BaseOnItemClick onItemClick;
    private String idCard;

    public FamilyInformationdapter(Context context,List<FramilyBean>list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public BaseViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHodler(LayoutInflater.from(context).inflate(R.layout.item_framily_information,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHodler holder, @SuppressLint("RecyclerView") int position) {
        holder.tv_familyName.setText(list.get(position).getFamilyName());
        holder.tv_familyRelationship.setText(list.get(position).getRelationship());
        // An empty number hides the phone icon, so it cannot be tapped, and clears the text. The
        // text is cleared explicitly because a recycled holder would otherwise still show the
        // number of the row it last displayed.
        if (list.get(position).getPhoneNo().isEmpty()){
            holder.iv_familyPhone.setVisibility(View.GONE);
            holder.tv_familyPhone.setText("");
        }else {
            holder.tv_familyPhone.setText(list.get(position).getPhoneNo());
            holder.iv_familyPhone.setVisibility(View.VISIBLE);
        }

        // A new listener replaces the old one on every bind, so a recycled holder reports the
        // position it was most recently bound to.
        holder.iv_familyPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClick.onItemClick(view,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class BaseViewHodler extends RecyclerView.ViewHolder{


        private TextView tv_familyNumber,tv_familyName,tv_familyRelationship,tv_familyPhone;
        private ImageView iv_familyPhone;

        public BaseViewHodler(@NonNull View itemView) {
            super(itemView);
           tv_familyNumber = itemView.findViewById(R.id.tv_familyNumber);
            tv_familyName = itemView.findViewById(R.id.tv_familyName);
            tv_familyRelationship = itemView.findViewById(R.id.tv_familyRelationship);
            tv_familyPhone = itemView.findViewById(R.id.tv_familyPhone);
            iv_familyPhone = itemView.findViewById(R.id.iv_familyPhone);
        }
    }

    /**
     * Stores the callback that receives the tapped view and position from the phone icon.
     */
    public void setBaseOnItemClick(BaseOnItemClick onItemClick){

        this.onItemClick = onItemClick;
    }

}
