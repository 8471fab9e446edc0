/*
 * Shows history rows for MoveBean records: each record's numeric type code is mapped to a name and
 * icon, and its measure time and duration are split and formatted into separate text views. Empty
 * strings from the bean are replaced by a placeholder label rather than left blank.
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
import com.example.healthycampus.bean.MoveBean;

import java.util.List;

public class MoveAdapter extends RecyclerView.Adapter<MoveAdapter.BaseViewHodler> {
    private Context context;
    private List<MoveBean> list;
    private BaseOnItemClick onItemClick;

    public MoveAdapter(Context context, List<MoveBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public BaseViewHodler onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new BaseViewHodler(LayoutInflater.from(context).inflate(R.layout.item_histoy_move, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHodler hodler, int i) {
        // The raw type, or the placeholder when it is empty, is written first; codes "1" to "12"
        // then overwrite it with a name and image, so an unlisted code such as "13" keeps showing
        // the raw code text.
        hodler.tv_type.setText(list.get(i).getType().isEmpty()?"暂无":list.get(i).getType());
        // Each code is compared as an exact string, so a value like "01" or " 1" does not match
        // "1".
        if (list.get(i).getType().equals("1")){
            hodler.tv_type.setText("快走");
            hodler.iv_photo.setImageResource(R.mipmap.kuai);
        }else if (list.get(i).getType().equals("2")){
            hodler.tv_type.setText("跑步");
            hodler.iv_photo.setImageResource(R.mipmap.pao);
        } else if (list.get(i).getType().equals("3")) {
            hodler.tv_type.setText("太极拳");
            hodler.iv_photo.setImageResource(R.mipmap.tai);
        }else if (list.get(i).getType().equals("4")){
            hodler.tv_type.setText("跳舞");
            hodler.iv_photo.setImageResource(R.mipmap.tiao);
        }else if (list.get(i).getType().equals("5")){
            hodler.tv_type.setText("游泳");
            hodler.iv_photo.setImageResource(R.mipmap.you);
        }else if (list.get(i).getType().equals("6")){
            hodler.tv_type.setText("散步");
            hodler.iv_photo.setImageResource(R.mipmap.sanbu);
        }else if (list.get(i).getType().equals("7")){
            hodler.tv_type.setText("爬山");
            hodler.iv_photo.setImageResource(R.mipmap.pai);
        }else if (list.get(i).getType().equals("8")){
            hodler.tv_type.setText("羽毛球");
            hodler.iv_photo.setImageResource(R.mipmap.yu);
        }else if (list.get(i).getType().equals("9")){
            hodler.tv_type.setText("跳绳");
            hodler.iv_photo.setImageResource(R.mipmap.tiaos);
        }else if (list.get(i).getType().equals("10")){
            hodler.tv_type.setText("瑜伽");
            hodler.iv_photo.setImageResource(R.mipmap.yunjia);
        }else if (list.get(i).getType().equals("11")){
            hodler.tv_type.setText("骑车");
            hodler.iv_photo.setImageResource(R.mipmap.qiche);
        }else if (list.get(i).getType().equals("12")){
            hodler.tv_type.setText("健身操");
            hodler.iv_photo.setImageResource(R.mipmap.jinshen);
        }
        // Only the text before the first space is shown here; for a value with one space, the part
        // before it goes to tv_time and the part after it to tv_min. An empty measure time shows
        // the placeholder instead.
        hodler.tv_time.setText(list.get(i).getMeasureTime().isEmpty()?"暂无":list.get(i).getMeasureTime().split(" ")[0]);
        // Duration is shown with "min" appended, so "30" becomes "30min"; an empty duration shows
        // the placeholder without the suffix.
        hodler.tv_during.setText(list.get(i).getDuration().isEmpty()?"暂无":list.get(i).getDuration()+"min");
        // measure time is "date time"; the time part may be missing
        String[] measureParts = list.get(i).getMeasureTime().split(" ");
        // For an empty measure time, split yields one empty element, so this also falls back to
        // the placeholder.
        hodler.tv_min.setText(measureParts.length > 1 ? measureParts[1] : "暂无");
    }

    @Override
    public int getItemCount() {
        // The list must not be null here.
        return list.size();
    }

    class BaseViewHodler extends RecyclerView.ViewHolder {
        private ImageView iv_photo;
        /**
         * tv_time holds the date part of the measure time and tv_min the part after the first
         * space.
         */
        private TextView tv_time,tv_type,tv_during,tv_min;
        public BaseViewHodler(@NonNull View itemView) {
            super(itemView);
            iv_photo = itemView.findViewById(R.id.iv);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_type = itemView.findViewById(R.id.tv_type);
            tv_during = itemView.findViewById(R.id.tv_during);
            tv_min = itemView.findViewById(R.id.tv_min);
        }
    }

    public void setBaseOnItemClick(BaseOnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

}
