/*
 * Lists MessageBean messages in one of three layouts, chosen by the type string given at
 * construction. Type "0" shows the title with a fixed icon. Type "1" shows the content with
 * another icon plus an audit-status label. Any other value picks the icon from the bean's own type
 * and renders its content as HTML. Every row shows the creation time and an unread dot. Taps on
 * the title area and on the delete area both go to the same BaseOnItemClick with the row position,
 * so the receiver tells them apart by the clicked view.
 */
package com.example.healthycampus.adapter;

import android.content.Context;
import android.text.Html;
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

public class NoticeAdapter extends RecyclerView.Adapter<NoticeAdapter.BaseViewHodler> {
    private List<MessageBean> list;
    private Context context;
    private BaseOnItemClick onItemClick;
    private String type;

    public NoticeAdapter(Context context, List<MessageBean> list, String type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    @NonNull
    @Override
    public BaseViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHodler hodler = new BaseViewHodler(LayoutInflater.from(context).inflate(R.layout.item_notice, parent, false));
        return hodler;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHodler hodler, int position) {

        hodler.tv_time.setText(list.get(position).getCreateTime());
        // A readStatus of "0" shows the dot, and any other value hides it. INVISIBLE is used, so
        // the row keeps the dot's space. readStatus must not be null, because equals is called on
        // it.
        if (list.get(position).getReadStatus().equals("0")) {// 未读
            hodler.iv_point.setVisibility(View.VISIBLE);
        } else {
            hodler.iv_point.setVisibility(View.INVISIBLE);
        }
        // type is fixed for the adapter's life, so every row takes the same branch. It must not be
        // null.
        if (type.equals("0")) {
            hodler.iv_tubiao.setImageResource(R.mipmap.gonggao);
            hodler.tv_content.setText(list.get(position).getTitle());
        } else if (type.equals("1")) {
            hodler.iv_tubiao.setImageResource(R.mipmap.tishi);
            hodler.tv_content.setText(list.get(position).getContent());
            // An audit status of "0" gives a red label and "1" gives a label in the theme colour.
            // A null or other value clears the label text.
            if (list.get(position).getAuditStatus() != null) {

                if (list.get(position).getAuditStatus().equals("0")) {
                    hodler.tv_state.setText("未审核");
                    hodler.tv_state.setTextColor(context.getResources().getColor(R.color.red));
                } else if (list.get(position).getAuditStatus().equals("1")) {
                    hodler.tv_state.setText("已审核");
                    hodler.tv_state.setTextColor(context.getResources().getColor(R.color.app_color_theme_6));
                } else {
                    hodler.tv_state.setText("");
                }
            } else {
                hodler.tv_state.setText("");
            }


        } else {
            // Bean types "1" to "8" each pick their own icon. Any other value sets no icon here,
            // so the ImageView keeps whatever image it already had. getType must not be null.
            if (list.get(position).getType().equals("1")) {
                hodler.iv_tubiao.setImageResource(R.mipmap.nn3);
            } else if (list.get(position).getType().equals("2")) {
                hodler.iv_tubiao.setImageResource(R.mipmap.nn4);
            } else if (list.get(position).getType().equals("3")) {
                hodler.iv_tubiao.setImageResource(R.mipmap.nn6);
            } else if (list.get(position).getType().equals("4")) {
                hodler.iv_tubiao.setImageResource(R.mipmap.nn5);
            } else if (list.get(position).getType().equals("5")) {
                hodler.iv_tubiao.setImageResource(R.mipmap.nn7);
            } else if (list.get(position).getType().equals("6")) {
                hodler.iv_tubiao.setImageResource(R.mipmap.nn8);
            } else if (list.get(position).getType().equals("7")) {
                hodler.iv_tubiao.setImageResource(R.mipmap.nn9);
            } else if (list.get(position).getType().equals("8")) {
                hodler.iv_tubiao.setImageResource(R.mipmap.nn10);
            }
            // Null or empty content clears the text. Otherwise Html.fromHtml turns the markup into
            // styled text.
            if (list.get(position).getContent() == null || list.get(position).getContent().isEmpty()) {
                hodler.tv_content.setText("");
            } else {
                hodler.tv_content.setText(Html.fromHtml(list.get(position).getContent()));
            }


        }
        // The title area reports the position captured at bind time.
        hodler.ll_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onItemClick.onItemClick(v, position);
            }
        });
        // The delete area uses the same callback and position, so only the view's id separates a
        // delete tap from an open tap.
        hodler.ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onItemClick.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the row's three texts, two tap areas and two images from item_notice.
     */
    class BaseViewHodler extends RecyclerView.ViewHolder {
        private TextView tv_content, tv_time, tv_state;
        private LinearLayout ll_title, ll_delete;
        private ImageView iv_point, iv_tubiao;

        public BaseViewHodler(@NonNull View itemView) {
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

    /**
     * Has to be called before any row is tapped, because both listeners call onItemClick directly.
     */
    public void setBaseOnItemClick(BaseOnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }


}
