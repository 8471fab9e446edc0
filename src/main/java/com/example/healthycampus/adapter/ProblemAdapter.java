/*
 * Renders question-and-answer rows as chat-style bubbles: each ProblemBean's type picks the bubble
 * side and text. Its child beans, if any, go into a nested list driven by a new
 * ProblemChildAdapter on each bind. Child clicks are sent to the hosting Context cast to
 * BaseProblemChildClick, so the Context given to the constructor must implement that interface.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.healthycampus.R;
import com.example.healthycampus.base.BaseProblemChildClick;
import com.example.healthycampus.bean.ProblemBean;
import com.example.healthycampus.bean.ProblemChildBean;

import java.util.List;

//常见问题
public class ProblemAdapter extends RecyclerView.Adapter<ProblemAdapter.BaseViewHodler> {


    private Context context;
    private List<ProblemBean> list;
    private List<ProblemChildBean> childBeans;
    /**
     * Reassigned on each bind that has children, so it refers only to the nested adapter of the
     * row bound last.
     */
    private ProblemChildAdapter adapter;

    public ProblemAdapter(Context context, List<ProblemBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public BaseViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHodler(LayoutInflater.from(context).inflate(R.layout.item_consult, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHodler hodler, int position) {
        // Type 1 is a right bubble with the question text. Type 2 is a left bubble with a fixed
        // prompt pointing to the links below. Any other type is a left bubble with its text
        // hidden. Every branch sets the visibility of the text and both side icons plus the bubble
        // background, so a recycled holder keeps none of these from its previous row.
        if (list.get(position).getType() == 1) {
            hodler.tv_content.setText(list.get(position).getProblem());
            hodler.tv_content.setVisibility(View.VISIBLE);
            hodler.iv_left.setVisibility(View.INVISIBLE);
            hodler.iv_right.setVisibility(View.VISIBLE);
            hodler.ll_content.setBackgroundResource(R.mipmap.rightico);
        } else if (list.get(position).getType() == 2) {
            hodler.tv_content.setText("请点击下方链接查看回复内容");
            hodler.tv_content.setVisibility(View.VISIBLE);
            hodler.iv_left.setVisibility(View.VISIBLE);
            hodler.iv_right.setVisibility(View.INVISIBLE);
            hodler.ll_content.setBackgroundResource(R.mipmap.leftico);
        } else {
            hodler.tv_content.setVisibility(View.GONE);
            hodler.iv_left.setVisibility(View.VISIBLE);
            hodler.iv_right.setVisibility(View.INVISIBLE);
            hodler.ll_content.setBackgroundResource(R.mipmap.leftico);
        }

        // The nested list shows only for a non-null, non-empty child list. The row position and
        // type are passed on so child clicks can name their outer row and the child adapter can
        // pick how to draw its entries.
        if (list.get(position).getBeans() != null && list.get(position).getBeans().size() != 0) {
            hodler.ry_shuju.setVisibility(View.VISIBLE);
            adapter = new ProblemChildAdapter(context, list.get(position).getBeans(), position, list.get(position).getType());
            // If the Context does not implement BaseProblemChildClick, this cast throws
            // ClassCastException.
            adapter.setBaseOnItemClick((BaseProblemChildClick) context);
            hodler.ry_shuju.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            hodler.ry_shuju.setVisibility(View.GONE);
        }
    }



    @Override
    public int getItemCount() {
        return list.size() == 0 ? 0 : list.size();
    }

    class BaseViewHodler extends RecyclerView.ViewHolder {
        private TextView tv_content;
        private TextView tv_title;
        private ImageView iv_left;
        private ImageView iv_right;
        private RecyclerView ry_shuju;
        private LinearLayout ll_content;

        public BaseViewHodler(@NonNull View view) {
            super(view);
            tv_content = view.findViewById(R.id.tv_content);
            tv_title = view.findViewById(R.id.tv_title);
            iv_left = view.findViewById(R.id.iv_left);
            iv_right = view.findViewById(R.id.iv_right);
            ry_shuju = view.findViewById(R.id.ry_shuju);
            ll_content = view.findViewById(R.id.ll_content);
            ry_shuju.setLayoutManager(new LinearLayoutManager(context));
        }
    }


}
