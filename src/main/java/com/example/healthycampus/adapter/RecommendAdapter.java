/*
 * Shows a feed of posts, each with a fixed avatar, an author name, a release time, text and a
 * nested three-column grid of its images rendered by ImageGAdapter. The four-argument constructor
 * with type 1 makes every row show one given user name instead of each post's own name; the
 * two-argument constructor leaves type at 0. Each holder's inner image grid gets a spacing
 * decoration once, when the holder is created.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.healthycampus.R;
import com.example.healthycampus.base.BaseOnItemClick;
import com.example.healthycampus.bean.RecommendBean;
import com.example.healthycampus.until.RecyclerViewSpacesItemDecoration;

import java.util.HashMap;
import java.util.List;

public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.BaseViewHodler> {

    private Context context;
    private List<RecommendBean> list;
    /**
     * Only 1 changes behavior: every row then shows userName. Any other value uses the name stored
     * on each post.
     */
    private int type = 0;
    private String userName;

    public RecommendAdapter(Context context, List<RecommendBean> list) {
        this.context = context;
        this.list = list;
    }


    public RecommendAdapter(Context context, List<RecommendBean> list, int type, String userName) {
        this.context = context;
        this.list = list;
        this.type = type;
        this.userName = userName;
    }

    @NonNull
    @Override
    public BaseViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHodler(LayoutInflater.from(context).inflate(R.layout.item_commend, parent, false));

    }

    /**
     * Replaced with a new ImageGAdapter on each bind that has images, so it holds only the last
     * one created.
     */
    private ImageGAdapter adapter;

    @Override
    public void onBindViewHolder(@NonNull BaseViewHodler hodler, int position) {
        // getImages() must be non-null. A post without images gets a null adapter, so a recycled
        // holder does not keep showing the previous post's pictures.
        if (list.get(position).getImages().size() > 0) {
            // A new three-column GridLayoutManager is assigned on each bind that has images.
            hodler.ry_image.setLayoutManager(new GridLayoutManager(context, 3));
            adapter = new ImageGAdapter(context, list.get(position).getImages());
            hodler.ry_image.setAdapter(adapter);
        } else {
            hodler.ry_image.setAdapter(null);
        }
        hodler.iv_photo.setImageResource(R.mipmap.photo2x);
        if (type == 1) {
            hodler.tv_name.setText(userName);
        } else {
            hodler.tv_name.setText(list.get(position).getUserName());
        }
        hodler.tv_time.setText(list.get(position).getReleaseTime());
        hodler.tv_chakan.setText(list.get(position).getContent());
    }

    /**
     * Adds to the given list a RecyclerViewSpacesItemDecoration built from a map naming top,
     * bottom, left and right spacing, each set to 15. Each call adds one more decoration. Called
     * from the holder constructor it runs once per holder, whereas calling it from
     * onBindViewHolder would pile up decorations on every rebind.
     */
    public void setIntegerHashMap(RecyclerView view) {
        HashMap<String, Integer> integerHashMap = new HashMap<>();
        integerHashMap.put("top_decoration", 15);
        integerHashMap.put("bottom_decoration", 15);
        integerHashMap.put("left_decoration", 15);
        integerHashMap.put("right_decoration", 15);
        view.addItemDecoration(new RecyclerViewSpacesItemDecoration(integerHashMap));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class BaseViewHodler extends RecyclerView.ViewHolder {

        private ImageView iv_photo;
        private TextView tv_name;
        private TextView tv_time;
        private ImageView iv_big_image;
        private TextView tv_chakan;
        private TextView tv_praise;
        private LinearLayout ll_chakan;
        private LinearLayout ll_praise;
        private ImageView iv_clear;
        private RecyclerView ry_image;

        public BaseViewHodler(@NonNull View view) {
            super(view);
            iv_photo = view.findViewById(R.id.iv_photo);
            tv_name = view.findViewById(R.id.tv_name);
            tv_time = view.findViewById(R.id.tv_time);
            iv_big_image = view.findViewById(R.id.iv_big_image);
            tv_chakan = view.findViewById(R.id.tv_chakan);
            tv_praise = view.findViewById(R.id.tv_praise);
            ll_chakan = view.findViewById(R.id.ll_chakan);
            ll_praise = view.findViewById(R.id.ll_praise);
            iv_clear = view.findViewById(R.id.iv_clear);
            ry_image = view.findViewById(R.id.ry_image);
            setIntegerHashMap(ry_image);
        }
    }

    private BaseOnItemClick onItemClick;

    public void setBaseOnItemClick(BaseOnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

}
