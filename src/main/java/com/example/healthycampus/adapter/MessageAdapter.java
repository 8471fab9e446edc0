/*
 * Lists messages of three kinds picked by the type field: "1" shows an audit status tag, "0" shows
 * plain content, and any other value, including null, renders the content as HTML under a third
 * header text. The header's colour first reflects readStatus and may be overridden afterwards for
 * unread messages of the third kind, so the order of those two steps matters. Taps on ll_title go
 * to the BaseOnItemClick given through setBaseOnItemClick, which has to be set before the first
 * tap.
 */
package com.example.healthycampus.adapter;

import android.content.Context;
import android.graphics.Color;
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

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.BaseViewHodler> {
    private Context context;
    private List<MessageBean> list;
    private BaseOnItemClick onItemClick;

    public MessageAdapter(Context context, List<MessageBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public BaseViewHodler onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new BaseViewHodler(LayoutInflater.from(context).inflate(R.layout.item_message, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHodler hodler, final int i) {
        // Read status "0" gives the dark #333333 header and any other value the light #cccccc;
        // this runs for every kind before the kind-specific branch.
        if (list.get(i).getReadStatus().equals("0"))
            hodler.tv_messageState.setTextColor(Color.parseColor("#333333"));
        else hodler.tv_messageState.setTextColor(Color.parseColor("#cccccc"));
        // The null check comes first, so a message with no type skips this branch instead of
        // calling equals on null.
        if (list.get(i).getType() != null && list.get(i).getType().equals("1")){
            // Audit status "1" and "0" each show tv_state with their own text and colour, and any
            // other value hides it; because every branch sets it, a recycled row never keeps an
            // earlier tag.
            if (list.get(i).getAuditStatus().equals("1")){
                hodler.tv_state.setVisibility(View.VISIBLE);
                hodler.tv_state.setText("已审核");
                hodler.tv_state.setTextColor(context.getResources().getColor(R.color.home_bg));
            }else if (list.get(i).getAuditStatus().equals("0")){
                hodler.tv_state.setText("未审核");
                hodler.tv_state.setTextColor(context.getResources().getColor(R.color.red));
                hodler.tv_state.setVisibility(View.VISIBLE);
            }else hodler.tv_state.setVisibility(View.GONE);
            hodler.tv_messageContent.setText(list.get(i).getContent());
            hodler.tv_messageState.setText("验证通知");
            hodler.iv_state.setImageResource(R.mipmap.icon_lock);
        }else {
            // Written as "0".equals, so a null type, which already failed the check above, lands
            // in the HTML branch below rather than throwing.
            if ("0".equals(list.get(i).getType())){
                hodler.tv_messageState.setText("公告通知");
                hodler.tv_messageContent.setText(list.get(i).getContent());
                hodler.tv_state.setVisibility(View.GONE);
                hodler.iv_state.setImageResource(R.mipmap.icon_lock);
            }else {
                // Content of this kind is parsed as HTML, so markup in it is shown as styled text
                // rather than literally.
                hodler.tv_messageContent.setText(Html.fromHtml(list.get(i).getContent()));
                hodler.tv_messageState.setText("预警通知");
                // Overrides the colour set at the top: an unread message of this kind gets a
                // #dd2c00 header, while a read one keeps #cccccc.
                if (list.get(i).getReadStatus().equals("0"))
                    hodler.tv_messageState.setTextColor(Color.parseColor("#dd2c00"));
                hodler.tv_state.setVisibility(View.GONE);
                hodler.iv_state.setImageResource(R.mipmap.iconlock);
            }
        }
        hodler.ll_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick.onItemClick(v,i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class BaseViewHodler extends RecyclerView.ViewHolder {
        private TextView tv_messageState,tv_state;
        private TextView tv_messageContent;
        private ImageView iv_state;
        LinearLayout ll_title;
        public BaseViewHodler(@NonNull View itemView) {
            super(itemView);
            tv_messageState = itemView.findViewById(R.id.tv_messageState);
            tv_state = itemView.findViewById(R.id.tv_state);
            tv_messageContent = itemView.findViewById(R.id.tv_messageContent);
            iv_state = itemView.findViewById(R.id.iv_state);
            ll_title = itemView.findViewById(R.id.ll_title);
        }
    }

    public void setBaseOnItemClick(BaseOnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

}
